/*
 * Renderer for CeremonialAtarEntityEntity whose only override returns one fixed texture path in
 * the mob_pets namespace. The same texture is used for every instance.
 */
package cle.mobpets.client.renderer;

import cle.mobpets.entity.CeremonialAtarEntityEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CeremonialAtarEntityRenderer extends EntityRenderer<CeremonialAtarEntityEntity> {
	public CeremonialAtarEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(CeremonialAtarEntityEntity entity) {
		return new ResourceLocation("mob_pets:textures/entities/ceremonial_atar_entity.png");
	}
}
