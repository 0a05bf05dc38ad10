// Plain stand-in for the Minecraft class of that name.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
	private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

	public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
		PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
	}

	// host: the value a model override reads, for a stack with no level or holder, clamped to 0..1 as Minecraft does
	public static float get(ItemStack stack, ResourceLocation name) {
		ClampedItemPropertyFunction property = PROPERTIES.getOrDefault(stack.m_41720_(), Map.of()).get(name);
		if (property == null)
			throw new IllegalArgumentException("no item property " + name + " on " + stack.m_41720_());
		return Math.max(0, Math.min(1, property.m_142187_(stack, null, null, 0)));
	}
}
