// Plain stand-in for the Forge class of that name.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Registries.key("sound_event"));
	public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registries.key("block"));
	public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(Registries.key("enchantment"));
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registries.f_256939_);
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.key("item"));
	public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(Registries.key("menu"));
	public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(Registries.key("attribute"));
	/** Filled in this order when the mod loads; vanilla keeps no creative tab entries of its own here. */
	static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);
	/**
	 * Only these eight registries get a RegisterEvent; Forge posts one for every registry, vanilla
	 * and modded.
	 */
	static final IForgeRegistry<?>[] ORDER = {SOUND_EVENTS, BLOCKS, ENCHANTMENTS, ENTITY_TYPES, ITEMS, MENU_TYPES, ATTRIBUTES, CREATIVE_MODE_TABS};
}
