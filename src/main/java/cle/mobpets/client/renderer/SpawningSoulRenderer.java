/*
 * Renderer for SpawningSoulEntity whose only override returns one fixed texture path under
 * mob_pets. The path is the same for every instance.
 */
package cle.mobpets.client.renderer;

import cle.mobpets.entity.SpawningSoulEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SpawningSoulRenderer extends EntityRenderer<SpawningSoulEntity> {
	public SpawningSoulRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(SpawningSoulEntity entity) {
		return new ResourceLocation("mob_pets:textures/entities/spawning_soul.png");
	}
}
