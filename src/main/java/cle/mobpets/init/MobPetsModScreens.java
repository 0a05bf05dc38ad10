/*
 * On client setup, binds the MP_MAIN menu type to MpMainScreen::new through MenuScreens.m_96206_.
 * The binding runs inside enqueueWork so it happens on the main thread.
 */
package cle.mobpets.init;

import cle.mobpets.client.gui.MpMainScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MobPetsModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(MobPetsModMenus.MP_MAIN.get(), MpMainScreen::new);
		});
	}
}
