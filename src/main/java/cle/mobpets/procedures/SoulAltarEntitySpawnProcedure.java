/*
 * When the given entity holds a SOUL_RUNE item in its main hand, its off hand or both, this spawns
 * one SPAWNING_SOUL entity per such hand and shrinks that hand's stack by one. Each soul carries
 * the rune's "ettid" and "enttag" data, the user's id under "player" and a "maxhealth" of 140.
 * These are the same keys that SpawnDiedPetsProcedure reads from its entity. The two hand checks
 * are independent, so runes in both hands spawn two souls and use two runes.
 */
package cle.mobpets.procedures;

import cle.mobpets.init.MobPetsModEntities;
import cle.mobpets.init.MobPetsModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class SoulAltarEntitySpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		ItemStack itemToPut = ItemStack.f_41583_;
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == MobPetsModItems.SOUL_RUNE.get())) {
			itemToPut = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
			// On a level that is not a ServerLevel no soul is spawned, but the rune is still
			// shrunk below, outside this block.
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = MobPetsModEntities.SPAWNING_SOUL.get().m_20615_(_level);
				// The soul is placed at the centre of the block column, x + 0.5 and z + 0.5, at
				// height y.
				entityToSpawn.m_7678_(x + 0.5, y, z + 0.5, world.m_213780_().m_188501_() * 360, 0);
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				// 140 is the count the soul's "spawnCount" must pass before SpawnDiedPetsProcedure
				// releases the stored mob.
				entityToSpawn.getPersistentData().m_128347_("maxhealth", (140));
				entityToSpawn.getPersistentData().m_128359_("player", (entity.m_20149_()));
				// The rune's tag is only read here, not cleared, so the data leaves the player's
				// hand only through the shrink below.
				entityToSpawn.getPersistentData().m_128359_("ettid", (itemToPut.m_41784_().m_128461_("ettid")));
				entityToSpawn.getPersistentData().m_128365_("enttag", (itemToPut.m_41784_().m_128423_("enttag")));
				_level.m_7967_(entityToSpawn);
			}
			(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
		}
		// The off hand is checked on its own stack after the main-hand shrink, so a rune in each
		// hand yields two souls.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == MobPetsModItems.SOUL_RUNE.get())) {
			itemToPut = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = MobPetsModEntities.SPAWNING_SOUL.get().m_20615_(_level);
				entityToSpawn.m_7678_(x + 0.5, y, z + 0.5, world.m_213780_().m_188501_() * 360, 0);
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				entityToSpawn.getPersistentData().m_128347_("maxhealth", (140));
				entityToSpawn.getPersistentData().m_128359_("player", (entity.m_20149_()));
				entityToSpawn.getPersistentData().m_128359_("ettid", (itemToPut.m_41784_().m_128461_("ettid")));
				entityToSpawn.getPersistentData().m_128365_("enttag", (itemToPut.m_41784_().m_128423_("enttag")));
				_level.m_7967_(entityToSpawn);
			}
			(entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41774_(1);
		}
	}
}
