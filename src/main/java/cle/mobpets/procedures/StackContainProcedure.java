/*
 * Stores right-clicked living entities in a CONTAIN_STACK item as a numbered stack in the item's
 * tag, through Forge entity-interact events or direct calls. The counter "emax" is raised, then
 * the entity's registry key and saved data are written under "ettid<n>" and "enttag<n>".
 * StackSpawnProcedure reads these back from the top down. Off the client, the entity is then
 * passed to m_6452_ for each player in the level and removed. The main hand is handled first, then
 * the off hand, each only when it holds the item.
 */
package cle.mobpets.procedures;

import cle.mobpets.init.MobPetsModItems;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class StackContainProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Events for any hand other than the one m_7655_ returns are ignored, so one click leads
		// to one run.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getTarget(), event.getEntity());
	}

	/**
	 * Entry point without an event; the private body never reads the event, so both paths behave
	 * alike.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		ItemStack itm = ItemStack.f_41583_;
		if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == MobPetsModItems.CONTAIN_STACK.get())) {
			if (sourceentity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			itm = (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
			// a player is never stored
			if (entity instanceof LivingEntity && !(entity instanceof Player)) {
				// push the entity's type and data onto the stack stored in the item
				itm.m_41784_().m_128347_("emax", (itm.m_41784_().m_128459_("emax") + 1));
				// Example: an item with emax 2 gets emax 3 and the keys "ettid3" and "enttag3".
				// Math.round and the (int) cast give the same n because emax only changes by whole
				// steps here and in StackSpawnProcedure.
				itm.m_41784_().m_128359_("ettid" + Math.round(itm.m_41784_().m_128459_("emax")),
						ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());
				CompoundTag ct = new CompoundTag();
				entity.m_20223_(ct);
				itm.m_41784_().m_128365_("enttag" + (int) itm.m_41784_().m_128459_("emax"), ct);
				if (!world.m_5776_()) {
					// hide the entity from every player before removing it
					for (Entity entityiterator : new ArrayList<>(world.m_6907_()))
						entity.m_6452_((ServerPlayer) entityiterator);
					if (!entity.m_9236_().m_5776_())
						entity.m_146870_();
				}
			}
		}
		// The off-hand gets the same push as the main hand, unless the main hand has already
		// stored and removed this entity.
		if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == MobPetsModItems.CONTAIN_STACK.get())) {
			if (sourceentity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.OFF_HAND, true);
			itm = (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_);
			if (entity instanceof LivingEntity && !(entity instanceof Player) && !entity.m_213877_()) {
				// This is the off-hand item's own counter, separate from the main-hand item's
				// counter.
				itm.m_41784_().m_128347_("emax", (itm.m_41784_().m_128459_("emax") + 1));
				itm.m_41784_().m_128359_("ettid" + Math.round(itm.m_41784_().m_128459_("emax")),
						ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());
				CompoundTag ct = new CompoundTag();
				entity.m_20223_(ct);
				itm.m_41784_().m_128365_("enttag" + (int) itm.m_41784_().m_128459_("emax"), ct);
				if (!world.m_5776_()) {
					for (Entity entityiterator : new ArrayList<>(world.m_6907_()))
						entity.m_6452_((ServerPlayer) entityiterator);
					if (!entity.m_9236_().m_5776_())
						entity.m_146870_();
				}
			}
		}
	}
}
