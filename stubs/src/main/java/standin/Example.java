// The start: does the host's part for one run. It loads the mod through the loader stand-in,
// starts a server level with one player, and prints what the mod registered.
package standin;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Example {
	public static void main(String[] args) {
		Host.load();
		Host.startServer();
		ServerPlayer player = Host.join("Steve");
		System.out.println("Loaded mob_pets; " + player.m_5446_().getString() + " joined the server level.");
		Map<String, IForgeRegistry<?>> registries = new java.util.LinkedHashMap<>();
		registries.put("blocks", ForgeRegistries.BLOCKS);
		registries.put("items", ForgeRegistries.ITEMS);
		registries.put("entity types", ForgeRegistries.ENTITY_TYPES);
		registries.put("enchantments", ForgeRegistries.ENCHANTMENTS);
		registries.put("attributes", ForgeRegistries.ATTRIBUTES);
		registries.put("menu types", ForgeRegistries.MENU_TYPES);
		registries.forEach((name, registry) -> {
			var ids = registry.getValues().stream().map(v -> key(registry, v)).filter(id -> id.m_135827_().equals("mob_pets")).toList();
			System.out.println(ids.size() + " " + name + ": " + ids);
		});
	}

	@SuppressWarnings("unchecked")
	private static <V> ResourceLocation key(IForgeRegistry<V> registry, Object value) {
		return registry.getKey((V) value);
	}
}
