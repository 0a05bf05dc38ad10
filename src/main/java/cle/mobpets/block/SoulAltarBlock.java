/*
 * Altar block whose m_6227_ override passes the block coordinates and the clicking player to
 * SoulAltarEntitySpawnProcedure. Its client-only m_214162_ override asks SAParticleProcedure for
 * particles each time it is called.
 */
package cle.mobpets.block;

import cle.mobpets.procedures.SAParticleProcedure;
import cle.mobpets.procedures.SoulAltarEntitySpawnProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class SoulAltarBlock extends Block {
	public SoulAltarBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60978_(2f).m_60955_());
	}

	/**
	 * Each soul rune held turns into a spawning soul on this block.
	 */
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		SoulAltarEntitySpawnProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
		// SUCCESS is returned whatever the procedure did, and the result of the superclass call
		// above is discarded.
		return InteractionResult.SUCCESS;
	}

	/**
	 * The particles sit around the block's centre.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void m_214162_(BlockState blockstate, Level world, BlockPos pos, RandomSource random) {
		super.m_214162_(blockstate, world, pos, random);
		// The integer block coordinates are shifted by 0.5 on each axis, so a block at (10, 64,
		// -3) gives (10.5, 64.5, -2.5).
		SAParticleProcedure.execute(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
	}
}
