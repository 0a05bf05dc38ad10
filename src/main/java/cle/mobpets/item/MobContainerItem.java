/*
 * Defines the mob container item, whose client-side m_5812_ answer follows the stack's hasMob flag
 * and whose use on a block hands off to SpawnEntProcedure.
 */
package cle.mobpets.item;

import cle.mobpets.procedures.HasMobProcedure;
import cle.mobpets.procedures.SpawnEntProcedure;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class MobContainerItem extends Item {
	public MobContainerItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean m_5812_(ItemStack itemstack) {
		return (HasMobProcedure.execute(itemstack));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		// Passes the context's level, the three coordinates of m_8083_(), the player and the
		// stack; SUCCESS is returned whatever the procedure did, and super's result is dropped.
		SpawnEntProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(),
				context.m_43723_(), context.m_43722_());
		return InteractionResult.SUCCESS;
	}
}
