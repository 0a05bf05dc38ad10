/*
 * Maps the stack's hasMob flag to a number: 1 when set, 0 otherwise.
 */
package cle.mobpets.procedures;

import net.minecraft.world.item.ItemStack;

public class HasMobIntProcedure {
	public static double execute(ItemStack itemstack) {
		return (itemstack.m_41784_().m_128471_("hasMob") ? 1 : 0);
	}
}
