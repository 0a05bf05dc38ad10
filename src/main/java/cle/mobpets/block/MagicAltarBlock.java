/*
 * Tame altar block sharing the altar properties and m_6807_ body. Once the superclass has run,
 * AltarEntitySpawnProcedure receives its integer coordinates and, on a server level only, spawns a
 * ceremonial altar entity at it.
 */
package cle.mobpets.block;

import cle.mobpets.procedures.AltarEntitySpawnProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MagicAltarBlock extends Block {
	public MagicAltarBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60978_(2f).m_60955_());
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		AltarEntitySpawnProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}
}
