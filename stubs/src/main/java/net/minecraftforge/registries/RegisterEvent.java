// Plain stand-in for the Forge class of that name: posted on the mod bus once for each registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
	private final ForgeRegistry<?> registry;

	public RegisterEvent(ForgeRegistry<?> registry) {
		this.registry = registry;
	}

	public ResourceKey<? extends Registry<?>> getRegistryKey() {
		return registry.getRegistryKey();
	}

	/** Posts one event for each registry, in Minecraft's order, so blocks exist before their items. */
	public static void postAll(net.minecraftforge.eventbus.api.IEventBus bus) {
		for (IForgeRegistry<?> r : ForgeRegistries.ORDER)
			bus.post(new RegisterEvent((ForgeRegistry<?>) r));
	}

	ForgeRegistry<?> registry() {
		return registry;
	}
}
