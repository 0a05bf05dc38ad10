// Plain stand-in for the Minecraft enum of that name.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public enum EnchantmentCategory {
	BREAKABLE;

	public boolean canEnchant(ItemStack stack) {
		return stack.m_41720_().m_8120_(stack);
	}
}
