/*
 * Reports the stack's hasMob flag; MobContainerItem's client-side m_5812_ returns it directly.
 */
package cle.mobpets.procedures;

import net.minecraft.world.item.ItemStack;

public class HasMobProcedure {
	public static boolean execute(ItemStack itemstack) {
		return (itemstack.m_41784_().m_128471_("hasMob"));
	}
}
