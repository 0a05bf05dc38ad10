package cle.mobpets.procedures;

import cle.mobpets.init.MobPetsModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Puts a ceremonial altar entity on a tame altar block that was just placed. It stands at the
 * block's centre, inside the block, so CAtickProcedure finds the altar at its own position.
 */
public class AltarEntitySpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level) {
			Entity entityToSpawn = MobPetsModEntities.CEREMONIAL_ATAR_ENTITY.get().m_20615_(_level);
			entityToSpawn.m_7678_(x + 0.5, y, z + 0.5, 0, 0);
			_level.m_7967_(entityToSpawn);
		}
	}
}
