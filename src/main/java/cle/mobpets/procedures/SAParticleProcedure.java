/*
 * Spawns four particles of one type at a square's corners around a point.
 */
package cle.mobpets.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.LevelAccessor;

public class SAParticleProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Each velocity points 0.02 back toward the centre and 0.1 up; for x = 10, particles start
		// at 10.4 and 9.6 and drift inward.
		world.m_7106_(ParticleTypes.f_123745_, x + 0.4, y + 0.4, z + 0.4, -0.02, +0.1, -0.02);
		world.m_7106_(ParticleTypes.f_123745_, x - 0.4, y + 0.4, z + 0.4, +0.02, +0.1, -0.02);
		world.m_7106_(ParticleTypes.f_123745_, x - 0.4, y + 0.4, z - 0.4, +0.02, +0.1, +0.02);
		world.m_7106_(ParticleTypes.f_123745_, x + 0.4, y + 0.4, z - 0.4, -0.02, +0.1, +0.02);
	}
}
