/*
 * Clears a pet mob's attack target when that target must not be attacked. The handler passes the
 * event's original target, not the mob changing target, so the checks run on the mob being
 * targeted, and only when it is a Mob whose persistent "Owner" resolves to a loaded entity. Its
 * current target is dropped when the target fails m_6084_(), is the owner, or shares that owner
 * (these two also need m_5912_()). It is also dropped when the pet has NotAtk, or when the target
 * is a player while the owner's "PetsTarget" resolves to nothing.
 */
package cle.mobpets.procedures;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NoAtkMobsProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Entity tgt = null;
		Entity owner = null;
		if (!(entity instanceof Mob)
				|| (new Object() {
					// Same lookup as in JoinOwnerTeamProcedure: null when no entity's m_20149_()
					// matches or the level type is unknown.
					public Entity get(LevelAccessor _world, String _uuid) {
						try {
							Stream<Entity> _entities;
							if (_world instanceof ClientLevel _level) {
								_entities = StreamSupport.stream(_level.m_104735_().spliterator(), false);
							} else if (_world instanceof ServerLevel _level) {
								_entities = StreamSupport.stream(_level.m_8583_().spliterator(), false);
							} else {
								return null;
							}
							return _entities.filter(_e -> _e.m_20149_().equals(_uuid)).findFirst().get();
						} catch (Exception e) {
							return null;
						}
					}
				}.get(world, (entity.getPersistentData().m_128461_("Owner")))) == null)
			return;

		{

			{

				// Looks up the same owner a second time. The early return means the owner was just
				// found, and the "PetsTarget" read on owner further down relies on that.
				owner = (new Object() {

					public Entity get(LevelAccessor _world, String _uuid) {
						try {
							Stream<Entity> _entities;
							if (_world instanceof ClientLevel _level) {
								_entities = StreamSupport.stream(_level.m_104735_().spliterator(), false);
							} else if (_world instanceof ServerLevel _level) {
								_entities = StreamSupport.stream(_level.m_8583_().spliterator(), false);
							} else {
								return null;
							}
							return _entities.filter(_e -> _e.m_20149_().equals(_uuid)).findFirst().get();
						} catch (Exception e) {
							return null;
						}
					}
				}.get(world, (entity.getPersistentData().m_128461_("Owner"))));
			}

			// A target that fails m_6084_() is cleared first, so the checks below see either null
			// or a target that passed.
			if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) != null
					&& !((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)).m_6084_()) {
				((Mob) entity).m_6710_(null);
			}
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null && ((Mob) entity).m_5912_()) {

				// Reference comparison with the entity the lookup returned; both come from the
				// same level, so a match means the pet targets its own owner.
				if ((owner) == ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null))) {
					((Mob) entity).m_6710_(null);
				}
				// Re-read after the possible clear above; if the target became null, the
				// shared-owner check is skipped.
				tgt = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);

				// Example: pets A and B share owner P; when A targets B, B's Owner resolves to P,
				// equal to A's owner, so A's target is cleared.
				if ((tgt) != null && (owner) == ((new Object() {
					public Entity get(LevelAccessor _world, String _uuid) {
						try {
							Stream<Entity> _entities;
							if (_world instanceof ClientLevel _level) {
								_entities = StreamSupport.stream(_level.m_104735_().spliterator(), false);
							} else if (_world instanceof ServerLevel _level) {
								_entities = StreamSupport.stream(_level.m_8583_().spliterator(), false);
							} else {
								return null;
							}
							return _entities.filter(_e -> _e.m_20149_().equals(_uuid)).findFirst().get();
						} catch (Exception e) {
							return null;
						}
					}
				}.get(world, (tgt.getPersistentData().m_128461_("Owner")))))) {
					((Mob) entity).m_6710_(null);
				}
			}

			// NotAtk overrides the earlier rules: a flagged pet ends this step with no target.
			if ((entity.getPersistentData().m_128471_("NotAtk"))) {
				((Mob) entity).m_6710_(null);
			}
			// owner is non-null here because of the early return; this rule keeps a player target
			// only while the owner's PetsTarget names an entity this level can find.
			if ((new Object() {
				public Entity get(LevelAccessor _world, String _uuid) {
					try {
						Stream<Entity> _entities;
						if (_world instanceof ClientLevel _level) {
							_entities = StreamSupport.stream(_level.m_104735_().spliterator(), false);
						} else if (_world instanceof ServerLevel _level) {
							_entities = StreamSupport.stream(_level.m_8583_().spliterator(), false);
						} else {
							return null;
						}
						return _entities.filter(_e -> _e.m_20149_().equals(_uuid)).findFirst().get();
					} catch (Exception e) {
						return null;
					}
				}
			}.get(world, (owner.getPersistentData().m_128461_("PetsTarget")))) == null
					&& (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) != null
							&& (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) instanceof Player))) {
				((Mob) entity).m_6710_(null);
			}
		}
	}
}
