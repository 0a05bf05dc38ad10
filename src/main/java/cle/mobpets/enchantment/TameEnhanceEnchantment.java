/*
 * Enchantment of UNCOMMON rarity in the BREAKABLE category whose enchanting-table check accepts
 * only the six tame wand items from MobPetsModItems; m_6586_ returns the constant 5.
 */
package cle.mobpets.enchantment;

import cle.mobpets.init.MobPetsModItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class TameEnhanceEnchantment extends Enchantment {
    /**
     * The slot array comes from the caller; MobPetsModEnchantments passes no arguments, so it is
     * empty there.
     */
    public TameEnhanceEnchantment(EquipmentSlot... slots) {
        super(Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, slots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
        // A new Ingredient and six stacks are built on every call, and the stack is matched by
        // item against the six wands, so every other item, including other breakable tools, is
        // rejected.
        return Ingredient.m_43927_(new ItemStack(MobPetsModItems.WOOD_TAME_WAND.get()), new ItemStack(MobPetsModItems.STONE_TAME_WAND.get()), new ItemStack(MobPetsModItems.IRON_TAME_WAND.get()), new ItemStack(MobPetsModItems.DIAMOND_TAME_WAND.get()),
                new ItemStack(MobPetsModItems.NETHERITE_TAME_WAND.get()), new ItemStack(MobPetsModItems.GOLDEN_TAME_WAND.get())).test(itemstack);
    }
}
