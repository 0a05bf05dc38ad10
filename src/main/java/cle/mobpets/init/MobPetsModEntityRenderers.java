/*
 * Client-only mod-bus listener that binds the CEREMONIAL_ATAR_ENTITY and SPAWNING_SOUL entity
 * types to their renderer constructors when renderers are registered. Both .get() calls rely on
 * those entity types already being registered when this event fires.
 */
package cle.mobpets.init;

import cle.mobpets.client.renderer.CeremonialAtarEntityRenderer;
import cle.mobpets.client.renderer.SpawningSoulRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MobPetsModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(MobPetsModEntities.CEREMONIAL_ATAR_ENTITY.get(), CeremonialAtarEntityRenderer::new);
		event.registerEntityRenderer(MobPetsModEntities.SPAWNING_SOUL.get(), SpawningSoulRenderer::new);
	}
}
