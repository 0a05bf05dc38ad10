/*
 * Client key binding, default R, that reports each press and release of the try-tame key to the
 * server as a TryTameMessage and also runs TryTameMessage.pressAction locally. The mapping detects
 * edges itself by comparing every new state with the previous one. A client-tick listener calls
 * m_90859_ on it whenever f_91080_ on the m_91087_() instance is null.
 */
package cle.mobpets.init;

import cle.mobpets.MobPetsMod;
import cle.mobpets.network.TryTameMessage;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MobPetsModKeyMappings {
	public static final KeyMapping TRY_TAME = new KeyMapping("key.mob_pets.try_tame", GLFW.GLFW_KEY_R, "key.categories.mobpets") {
		// Holds the last state seen; it starts false, so the first true state counts as a press.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Only a change from false to true sends type 0 with duration 0 and stamps the press
			// time; repeated true states send nothing.
			if (isDownOld != isDown && isDown) {
				MobPetsMod.PACKET_HANDLER.sendToServer(new TryTameMessage(0, 0));
				TryTameMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				TRY_TAME_LASTPRESS = System.currentTimeMillis();
			}

			if (isDownOld != isDown && !isDown) {
				// Held time in milliseconds since the stamped press; for example, a press at 1000
				// and a release at 1250 gives 250. This branch can only follow a press because
				// isDownOld starts false, and the int cast wraps only after about 24.8 days held.
				int dt = (int) (System.currentTimeMillis() - TRY_TAME_LASTPRESS);
				MobPetsMod.PACKET_HANDLER.sendToServer(new TryTameMessage(1, dt));
				TryTameMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			// The state is updated after both checks so that each change is acted on exactly once.
			isDownOld = isDown;
		}
	};

	private static long TRY_TAME_LASTPRESS = 0;

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(TRY_TAME);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// No phase is checked, so this runs for both the start and end ClientTickEvent of
			// every tick.
			if (Minecraft.m_91087_().f_91080_ == null) {
				TRY_TAME.m_90859_();
			}
		}
	}
}
