/*
 * Deferred item register for mob_pets that holds standalone items, among them the six tame wands.
 * Through block() it also adds a block item for each of the five altars in MobPetsModBlocks.
 * During client setup, clientLoad attaches two numeric item properties to MOB_CONTAINER. Their
 * values are computed from the stack being drawn by HasMobIntProcedure and NoMobProcedure.
 */
package cle.mobpets.init;

import cle.mobpets.item.AlterNoteItem;
import cle.mobpets.item.ContainStackItem;
import cle.mobpets.item.DiamondTameWandItem;
import cle.mobpets.item.GoldenTameWandItem;
import cle.mobpets.item.HealthWandItem;
import cle.mobpets.item.IronTameWandItem;
import cle.mobpets.item.MobContainerItem;
import cle.mobpets.item.NetheriteTameWandItem;
import cle.mobpets.item.PetsCollecterItem;
import cle.mobpets.item.SoulRuneItem;
import cle.mobpets.item.StoneTameWandItem;
import cle.mobpets.item.TameNoteItem;
import cle.mobpets.item.WoodTameWandItem;
import cle.mobpets.procedures.HasMobIntProcedure;
import cle.mobpets.procedures.NoMobProcedure;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Dist.CLIENT only limits which event methods are subscribed automatically. The static
 * RegistryObject fields are ordinary Java and are read from common code as well, for example by
 * TameEnhanceEnchantment.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MobPetsModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "mob_pets");
	public static final RegistryObject<Item> PETS_COLLECTER = REGISTRY.register("pets_collecter", () -> new PetsCollecterItem());
	public static final RegistryObject<Item> WOOD_TAME_WAND = REGISTRY.register("wood_tame_wand", () -> new WoodTameWandItem());
	public static final RegistryObject<Item> STONE_TAME_WAND = REGISTRY.register("stone_tame_wand", () -> new StoneTameWandItem());
	public static final RegistryObject<Item> IRON_TAME_WAND = REGISTRY.register("iron_tame_wand", () -> new IronTameWandItem());
	public static final RegistryObject<Item> GOLDEN_TAME_WAND = REGISTRY.register("golden_tame_wand", () -> new GoldenTameWandItem());
	public static final RegistryObject<Item> DIAMOND_TAME_WAND = REGISTRY.register("diamond_tame_wand", () -> new DiamondTameWandItem());
	public static final RegistryObject<Item> NETHERITE_TAME_WAND = REGISTRY.register("netherite_tame_wand", () -> new NetheriteTameWandItem());
	public static final RegistryObject<Item> TAME_NOTE = REGISTRY.register("tame_note", () -> new TameNoteItem());
	/**
	 * Block items come from block(), so each item id equals its block id, for example
	 * conquer_altar for both the block and the item.
	 */
	public static final RegistryObject<Item> CONQUER_ALTAR = block(MobPetsModBlocks.CONQUER_ALTAR);
	public static final RegistryObject<Item> MAGIC_ALTAR = block(MobPetsModBlocks.MAGIC_ALTAR);
	public static final RegistryObject<Item> LIFE_ALTAR = block(MobPetsModBlocks.LIFE_ALTAR);
	public static final RegistryObject<Item> ALTER_NOTE = REGISTRY.register("alter_note", () -> new AlterNoteItem());
	public static final RegistryObject<Item> HEALTH_WAND = REGISTRY.register("health_wand", () -> new HealthWandItem());
	public static final RegistryObject<Item> ECHO_ALTAR = block(MobPetsModBlocks.ECHO_ALTAR);
	public static final RegistryObject<Item> MOB_CONTAINER = REGISTRY.register("mob_container", () -> new MobContainerItem());
	public static final RegistryObject<Item> CONTAIN_STACK = REGISTRY.register("contain_stack", () -> new ContainStackItem());
	public static final RegistryObject<Item> SOUL_RUNE = REGISTRY.register("soul_rune", () -> new SoulRuneItem());
	public static final RegistryObject<Item> SOUL_ALTAR = block(MobPetsModBlocks.SOUL_ALTAR);

	/**
	 * The item id is the block's id passed through m_135815_(). The supplier captures the block's
	 * RegistryObject and calls get() only when the item registry fires, so the block must be
	 * registered by then. Each block item gets default Item.Properties.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork runs both property registrations on the main thread instead of the setup
		// event's thread.
		event.enqueueWork(() -> {
			// The world, entity and id arguments are ignored, so the value depends on the stack
			// alone. It is recomputed each time it is asked for and cast to float because property
			// functions return float.
			ItemProperties.register(MOB_CONTAINER.get(), new ResourceLocation("mob_pets:mob_container_hasmob"), (itemStackToRender, clientWorld, livingEntity, itemEntityId) ->
				(float) HasMobIntProcedure.execute(itemStackToRender)
			);
			// The second property, a separate name, reads NoMobProcedure the same way, so both
			// values are available side by side.
			ItemProperties.register(MOB_CONTAINER.get(), new ResourceLocation("mob_pets:mob_container_nomob"), (itemStackToRender, clientWorld, livingEntity, itemEntityId) ->
				(float) NoMobProcedure.execute(itemStackToRender)
			);
		});
	}
}
