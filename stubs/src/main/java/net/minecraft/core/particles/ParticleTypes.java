// Plain stand-in for the Minecraft class of that name: the particle types the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType f_123745_ = new SimpleParticleType("f_123745_");
	public static final SimpleParticleType f_123770_ = new SimpleParticleType("f_123770_");
	public static final SimpleParticleType f_175827_ = new SimpleParticleType("f_175827_");
}
