// Plain stand-in for the Minecraft class of that name.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private static final Map<ResourceLocation, Advancement> LOADED = new HashMap<>();
	private final ResourceLocation id;
	final Set<String> criteria;

	private Advancement(ResourceLocation id, Set<String> criteria) {
		this.id = id;
		this.criteria = criteria;
	}

	public static Advancement of(ResourceLocation id, Set<String> criteria) {
		// Repeat ids reuse the first object and its criteria, but Minecraft's class keeps no such
		// cache.
		return LOADED.computeIfAbsent(id, k -> new Advancement(id, Set.copyOf(criteria)));
	}
}
