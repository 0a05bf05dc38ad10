/*
 * Places the mod's altar blocks, notes and tools into three existing vanilla creative tabs as
 * those tabs are filled, and holds a deferred register for creative tabs under the "mob_pets"
 * namespace.
 */
package cle.mobpets.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MobPetsModTabs {
	/**
	 * Deferred register keyed to the creative-tab registry; nothing in this class adds entries to
	 * it.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "mob_pets");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Each if compares the event's tab key with one vanilla key using ==, so a tab whose key
		// matches none of the three gets nothing from this mod; matching tabs get the entries in
		// the order listed.
		if (tabData.getTabKey() == CreativeModeTabs.f_256788_) {
			// Altars are blocks, so each is passed as m_5456_() of the registered block rather
			// than as an item object.
			tabData.m_246326_(MobPetsModBlocks.CONQUER_ALTAR.get().m_5456_());
			tabData.m_246326_(MobPetsModBlocks.MAGIC_ALTAR.get().m_5456_());
			tabData.m_246326_(MobPetsModBlocks.LIFE_ALTAR.get().m_5456_());
			tabData.m_246326_(MobPetsModBlocks.ECHO_ALTAR.get().m_5456_());
			tabData.m_246326_(MobPetsModBlocks.SOUL_ALTAR.get().m_5456_());
		}
		if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			tabData.m_246326_(MobPetsModItems.TAME_NOTE.get());
			tabData.m_246326_(MobPetsModItems.ALTER_NOTE.get());
		}
		if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			tabData.m_246326_(MobPetsModItems.PETS_COLLECTER.get());
			tabData.m_246326_(MobPetsModItems.WOOD_TAME_WAND.get());
			tabData.m_246326_(MobPetsModItems.STONE_TAME_WAND.get());
			tabData.m_246326_(MobPetsModItems.IRON_TAME_WAND.get());
			tabData.m_246326_(MobPetsModItems.GOLDEN_TAME_WAND.get());
			tabData.m_246326_(MobPetsModItems.DIAMOND_TAME_WAND.get());
			tabData.m_246326_(MobPetsModItems.NETHERITE_TAME_WAND.get());
			tabData.m_246326_(MobPetsModItems.HEALTH_WAND.get());
			tabData.m_246326_(MobPetsModItems.MOB_CONTAINER.get());
			tabData.m_246326_(MobPetsModItems.CONTAIN_STACK.get());
		}
	}
}
