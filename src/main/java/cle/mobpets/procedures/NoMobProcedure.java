/*
 * Inverse of HasMobIntProcedure: 0 when the stack's hasMob flag is set, 1 otherwise.
 */
package cle.mobpets.procedures;

import net.minecraft.world.item.ItemStack;

public class NoMobProcedure {
	public static double execute(ItemStack itemstack) {
		return (itemstack.m_41784_().m_128471_("hasMob") ? 0 : 1);
	}
}
