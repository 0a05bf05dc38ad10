/*
 * Forge-bus listener on right-clicking an entity. It acts only on the server, for a player whose
 * ttPreesed flag is set, on a living non-player target whose type is not blacklisted. It either
 * tames the target directly, writing Owner and NotAtk into its persistent data, or marks the
 * nearest idle altar entity with the target's and the player's m_20149_ strings.
 */
package cle.mobpets.procedures;

import cle.mobpets.configuration.MobBlacklistConfiguration;
import cle.mobpets.entity.CeremonialAtarEntityEntity;
import cle.mobpets.init.MobPetsModAttributes;
import cle.mobpets.network.MobPetsModVariables;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * R held plus a right-click: a mob within the player's tame capacity is tamed at once for half its
 * max health in levels; a stronger one is handed to the nearest free ceremonial altar within 8
 * blocks, whose CAtickProcedure then runs the session.
 */
@Mod.EventBusSubscriber
public class TryTameProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// The event can fire once per hand; only the call whose hand equals m_7655_() passes, so
		// one click runs the body at most once.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || !(sourceentity instanceof Player _player) || world.m_5776_())
			return;
		// ttPreesed is the server copy set by the key-press message; without the capability the
		// default false ends here.
		if (!(_player.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MobPetsModVariables.PlayerVariables())).ttPreesed)
			return;
		if (!(entity instanceof LivingEntity _livEnt) || entity instanceof Player)
			return;
		// The config holds one comma-separated string of entity ids that can't be tamed.
		if (Arrays.stream(MobBlacklistConfiguration.ENTBLACKLIST.get().split(",")).map(String::trim).anyMatch(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString()::equals))
			return;
		// Max health is compared with the player's TAMECAPACITY attribute, and an equal value
		// still counts as within capacity.
		if (_livEnt.m_21233_() <= _player.m_21133_(MobPetsModAttributes.TAMECAPACITY.get())) {
			// The cost is half the max health rounded up, so 20 gives 10 and 25 gives ceil(12.5) =
			// 13.
			int cost = (int) Math.ceil(_livEnt.m_21233_() / 2);
			// When the f_35937_ flag is set the cost is skipped. Otherwise, an f_36078_ below the
			// cost aborts the tame without any message.
			if (!_player.m_150110_().f_35937_) {
				if (_player.f_36078_ < cost)
					return;
				_player.m_6749_(-cost);
			}
			entity.getPersistentData().m_128359_("Owner", _player.m_20149_());
			// NotAtk stores the inverse of the PROACTIVELYATTACKING option at the moment of
			// taming, and later config changes do not rewrite it.
			entity.getPersistentData().m_128379_("NotAtk", !MobBlacklistConfiguration.PROACTIVELYATTACKING.get());
			_player.m_5661_(Component.m_237113_(Component.m_237115_("text.mob_pets.tame_mob").getString() + entity.m_5446_().getString()), true);
			// A name already ending in ')' is left alone, so a mob named "Zombie" becomes
			// "Zombie(" + player name + ")" only once.
			if (!entity.m_5446_().getString().endsWith(")"))
				entity.m_6593_(Component.m_237113_(entity.m_5446_().getString() + "(" + _player.m_5446_().getString() + ")"));
		} else {
			Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
			// The box is grown by 8 around the target. The filter then keeps altars with an empty
			// tameent whose squared distance is under 64, so strictly closer than 8 blocks.
			List<CeremonialAtarEntityEntity> _altars = world.m_6443_(CeremonialAtarEntityEntity.class, new AABB(_center, _center).m_82400_(8),
					e -> e.getPersistentData().m_128461_("tameent").equals("") && e.m_20238_(_center) < 64).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(_center))).toList();
			// Sorting by distance makes get(0) the nearest altar. With no free altar in range
			// nothing is written and no message is sent.
			if (!_altars.isEmpty()) {
				_altars.get(0).getPersistentData().m_128359_("tameent", entity.m_20149_());
				_altars.get(0).getPersistentData().m_128359_("plr", _player.m_20149_());
			}
		}
	}
}
