/*
 * Entry point for the mob_pets mod. Its constructor attaches the deferred registers for blocks,
 * items, entities, enchantments, tabs and menus to the mod event bus. It then registers the COMMON
 * blacklist config and the two network messages on one shared channel. The channel is a static
 * field, so it exists before the constructor registers messages on it.
 */
package cle.mobpets;

import cle.mobpets.configuration.MobBlacklistConfiguration;
import cle.mobpets.init.MobPetsModBlocks;
import cle.mobpets.init.MobPetsModEnchantments;
import cle.mobpets.init.MobPetsModEntities;
import cle.mobpets.init.MobPetsModItems;
import cle.mobpets.init.MobPetsModMenus;
import cle.mobpets.init.MobPetsModTabs;
import cle.mobpets.network.MobPetsModVariables;
import cle.mobpets.network.TryTameMessage;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("mob_pets")
public class MobPetsMod {
	/**
	 * Both the client and the server predicate compare the peer's version string with this value,
	 * so a peer reporting any other value is not accepted.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("mob_pets", "mob_pets"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public MobPetsMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		MobPetsModBlocks.REGISTRY.register(bus);
		MobPetsModItems.REGISTRY.register(bus);
		MobPetsModEntities.REGISTRY.register(bus);
		MobPetsModEnchantments.REGISTRY.register(bus);
		MobPetsModTabs.REGISTRY.register(bus);
		MobPetsModMenus.REGISTRY.register(bus);
		// MobPetsModAttributes attaches its own register on FMLConstructModEvent.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MobBlacklistConfiguration.SPEC);
		// Ids 0 and 1 are the discriminators written on the wire, so both sides must register each
		// class under the same id. TryTameMessage is encoded by buffer and decoded by its
		// FriendlyByteBuf constructor.
		PACKET_HANDLER.registerMessage(0, TryTameMessage.class, TryTameMessage::buffer, TryTameMessage::new, TryTameMessage::handler);
		PACKET_HANDLER.registerMessage(1, MobPetsModVariables.PlayerVariablesSyncMessage.class, MobPetsModVariables.PlayerVariablesSyncMessage::buffer, MobPetsModVariables.PlayerVariablesSyncMessage::new,
				MobPetsModVariables.PlayerVariablesSyncMessage::handler);
	}
}
