/*
 * Forge-bus death listener. When an entity with a non-empty Owner string in its persistent data
 * dies on the server, it builds a soul rune whose tag records the entity type id, the display name
 * and a full save of the entity. The rune is dropped at the death position. The public execute
 * overload runs the same check without an event.
 */
package cle.mobpets.procedures;

import cle.mobpets.init.MobPetsModItems;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A pet that dies drops a soul rune holding it, under the keys SoulAltarEntitySpawnProcedure reads.
 */
@Mod.EventBusSubscriber
public class SoulRuneDropProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// An entity never given an Owner returns an empty string and drops nothing. On the client
		// side nothing is dropped either.
		if (!world.m_5776_() && !(entity.getPersistentData().m_128461_("Owner")).equals("")) {
			ItemStack rune = new ItemStack(MobPetsModItems.SOUL_RUNE.get());
			rune.m_41784_().m_128359_("ettid", ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());
			rune.m_41784_().m_128359_("ename", entity.m_5446_().getString());
			CompoundTag ct = new CompoundTag();
			// ct is filled by the entity first, so the Health put in just below replaces whatever
			// value the save held at death.
			entity.m_20223_(ct);
			// The pet comes back at full health.
			if (entity instanceof LivingEntity _livEnt)
				ct.m_128350_("Health", _livEnt.m_21233_());
			// The saved entity sits under enttag, beside ettid and ename, in the rune's own tag.
			rune.m_41784_().m_128365_("enttag", ct);
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, rune);
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
		}
	}
}
