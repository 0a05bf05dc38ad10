/*
 * Adds a tame-capacity bonus to tame wands held in the main hand. Forge calls addAttributeModifier
 * for each item attribute query, and execute totals a base value from the wand's material plus two
 * per tame-enhance level. When the total is positive and the slot is the main hand, it adds one
 * ADDITION modifier.
 */
package cle.mobpets.procedures;

import cle.mobpets.init.MobPetsModAttributes;
import cle.mobpets.init.MobPetsModEnchantments;
import cle.mobpets.init.MobPetsModItems;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//给抑制之杖添加属性修饰词的地方，物品在主手时按抑制之杖种类及抑制增强附魔等级加上抑制属性
@Mod.EventBusSubscriber
public class TameWandsAttributesProcedure {//抑制之杖
	@SubscribeEvent
	public static void addAttributeModifier(ItemAttributeModifierEvent event) {
		execute(event, event.getItemStack());
	}

	public static void execute(ItemStack itemstack) {
		execute(null, itemstack);
	}

	private static void execute(@Nullable Event event,ItemStack itemstack) {
		double addNum=0;
		
		if(itemstack.m_41720_() == MobPetsModItems.WOOD_TAME_WAND.get()) {addNum+=5;}
		if(itemstack.m_41720_() == MobPetsModItems.STONE_TAME_WAND.get()) {addNum+=10;}
		if(itemstack.m_41720_() == MobPetsModItems.IRON_TAME_WAND.get()) {addNum+=20;}
		if(itemstack.m_41720_() == MobPetsModItems.DIAMOND_TAME_WAND.get()) {addNum+=30;}
		if(itemstack.m_41720_() == MobPetsModItems.NETHERITE_TAME_WAND.get()) {addNum+=40;}
		if(itemstack.m_41720_() == MobPetsModItems.GOLDEN_TAME_WAND.get()) {addNum+=30;}
		
		if(EnchantmentHelper.m_44843_(MobPetsModEnchantments.TAME_ENHANCE.get(), itemstack) != 0) {
			// Each tame-enhance level adds 2: an iron wand at level 3 gives 20 + 6 = 26.
			addNum += itemstack.getEnchantmentLevel(MobPetsModEnchantments.TAME_ENHANCE.get())*2;
		}
		
		// Items that match no wand and lack the enchantment stay at 0 and get no modifier.
		if (addNum > 0.0) {
			// Other slots, such as the off hand or armor, get no bonus.
			if (event instanceof ItemAttributeModifierEvent _ieml && _ieml.getSlotType() == EquipmentSlot.MAINHAND) {
				// The fixed UUID gives every such modifier the same identity across events.
				_ieml.addModifier(MobPetsModAttributes.TAMECAPACITY.get(),
						new AttributeModifier(UUID.fromString("7c88ba81-7280-41d1-b37b-ac4218b34fc1"), "TameWand", addNum, AttributeModifier.Operation.ADDITION));
			}
		}
	}
}
