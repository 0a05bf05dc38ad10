// Plain stand-in for the Minecraft interface of that name.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	// nothing to bake here: models and textures are not loaded
	class Context {
	}
}
