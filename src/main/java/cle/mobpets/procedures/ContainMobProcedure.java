/*
 * Stores an owned mob inside an empty mob container when its owner right-clicks it. The
 * interaction handler forwards the player as the source and the clicked entity as the target, and
 * the source's m_20149_() string must equal the target's persistent "Owner" string. The main hand
 * is tried first, then the off hand. A container that takes the mob gets the mob's type id,
 * display name, saved data and a true hasMob written to its tag, and on the server the mob is
 * hidden from players and removed.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ContainMobProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Skips events whose hand differs from the player's m_7655_() hand, so the other hand's
		// event does nothing.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		ItemStack itm = ItemStack.f_41583_;
		// Owner gate: a mob whose Owner names another source is left alone, whatever the player
		// holds.
		if (((sourceentity.m_20149_()).equals((entity.getPersistentData().m_128461_("Owner"))))) {
			if ((((sourceentity instanceof LivingEntity _livEnt) ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == MobPetsModItems.MOB_CONTAINER.get())) {
				if (sourceentity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				itm = ((sourceentity instanceof LivingEntity _livEnt) ? _livEnt.m_21205_() : ItemStack.f_41583_);
				// Only an empty container takes a mob; one whose hasMob is already true keeps its
				// stored mob, and this hand does nothing more.
				if (!(itm.m_41784_().m_128471_("hasMob"))) {
					// Non-living targets are skipped, though m_21011_ above has already run.
					if (entity instanceof LivingEntity) {
						itm.m_41784_().m_128359_("ettid", ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());

						itm.m_41784_().m_128359_("ename", entity.m_5446_().getString());
						itm.m_41784_().m_128379_("hasMob", (true));
						// ct is filled by the target's m_20223_ and kept under enttag beside the
						// type id in ettid.
						CompoundTag ct = new CompoundTag();
						entity.m_20223_(ct);
						itm.m_41784_().m_128365_("enttag", ct);

						if (!world.m_5776_()) {
							// stop every player from seeing the stored entity before removing it
							for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
								entity.m_6452_((ServerPlayer) entityiterator);
							}
							if (!entity.m_9236_().m_5776_())
								entity.m_146870_();
						}
					}
				}
			}
			if ((((sourceentity instanceof LivingEntity _livEnt) ? _livEnt.m_21206_() : ItemStack.f_41583_)
					.m_41720_() == MobPetsModItems.MOB_CONTAINER.get())) {
				if (sourceentity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.OFF_HAND, true);
				itm = ((sourceentity instanceof LivingEntity _livEnt) ? _livEnt.m_21206_() : ItemStack.f_41583_);
				if (!(itm.m_41784_().m_128471_("hasMob"))) {
					// a mob the main hand has just stored and removed is not stored again
					if (entity instanceof LivingEntity && !entity.m_213877_()) {
						itm.m_41784_().m_128359_("ettid", ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());
						itm.m_41784_().m_128359_("ename", entity.m_5446_().getString());
						itm.m_41784_().m_128379_("hasMob", (true));
						CompoundTag ct = new CompoundTag();
						entity.m_20223_(ct);
						itm.m_41784_().m_128365_("enttag", ct);
						if (!world.m_5776_()) {
							for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
								entity.m_6452_((ServerPlayer) entityiterator);
							}
							if (!entity.m_9236_().m_5776_())
								entity.m_146870_();
						}
					}
				}
			}
		}
	}
}
