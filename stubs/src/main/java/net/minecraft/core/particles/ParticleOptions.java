// Plain stand-in for the Minecraft interface of that name.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
