/*
 * Checks that loading the mod and joining a player leaves the expected mod-namespaced entries in
 * each Forge registry. It also checks that the client has the try_tame key mapping and renderers
 * for both mod entities.
 */
package cle.mobpets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cle.mobpets.init.MobPetsModEntities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

import standin.Host;

public class LoadTest {
	private static <V> List<String> ids(IForgeRegistry<V> registry) {
		// Keeps registry iteration order and drops entries outside the mob_pets namespace. The
		// block and entity lists below are compared in that order.
		return registry.getValues().stream().map(v -> registry.getKey(v).toString()).filter(id -> id.startsWith("mob_pets:")).toList();
	}

	@Test
	public void loadingRegistersEveryBlockItemEntityEnchantmentAttributeAndMenu() {
		Host.load();
		Host.startServer();
		Host.join("Steve");
		assertEquals(List.of("mob_pets:conquer_altar", "mob_pets:magic_altar", "mob_pets:life_altar", "mob_pets:echo_altar", "mob_pets:soul_altar"), ids(ForgeRegistries.BLOCKS));
		// Only the number of items is checked, not their ids or order.
		assertEquals(18, ids(ForgeRegistries.ITEMS).size());
		assertEquals(List.of("mob_pets:ceremonial_atar_entity", "mob_pets:spawning_soul"), ids(ForgeRegistries.ENTITY_TYPES));
		assertEquals(List.of("mob_pets:tame_enhance"), ids(ForgeRegistries.ENCHANTMENTS));
		assertEquals(List.of("mob_pets:tame_capacity"), ids(ForgeRegistries.ATTRIBUTES));
		assertEquals(List.of("mob_pets:mp_main"), ids(ForgeRegistries.MENU_TYPES));
		assertTrue(Minecraft.m_91087_().keyMappings.containsKey("key.mob_pets.try_tame"));
		assertTrue(Minecraft.m_91087_().entityRenderers.keySet().containsAll(List.of(MobPetsModEntities.CEREMONIAL_ATAR_ENTITY.get(), MobPetsModEntities.SPAWNING_SOUL.get())));
	}
}
