/*
 * Runs one tick of pet behaviour for every living entity whose persistent data carries a non-empty
 * "Owner" string. The tick handler forwards the entity, its level and its position to execute.
 * Stored id strings are turned back into entities by an inline lookup that rescans the whole level
 * on every use. With those entities the code prunes attack targets, steers the pet by its
 * "NotAtk", "wander" and "stay" flags, copies the owner's shared "PetsTarget" onto the pet and
 * grants two advancements to a server-side owner. It also counts ticks for healing, equips one
 * item once, drives a Warden pet over nearby entities, spreads the owner across a "head" group and
 * lets a Vex inherit an owner. All state lives in NBT keys on the pet and on the owner, so every
 * pet of one owner reads and writes the same "PetsTarget" entry.
 */
package cle.mobpets.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PetsNoAtkOwnerProcedure {
	/**
	 * Forge fires LivingTickEvent for each living entity on every tick, on both the client and the
	 * server level, so execute runs for both sides. The ServerPlayer checks and the
	 * world.m_5776_() check further down decide which effects happen on only one side.
	 */
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// The entity's own m_9236_() level becomes world, and its m_20185_, m_20186_ and m_20189_
		// values become x, y and z. Those three coordinates are used later only as the centre of
		// the Warden search and the "head" group search.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event: it delegates with a null event, so its behaviour
	 * matches a tick-driven call with the same world, position and entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Applies one tick of logic to entity in a fixed order. First the owner is resolved and the
	 * monsters_master check runs, then JoinOwnerTeamProcedure, then target pruning, then NotAtk
	 * handling, shared targeting or idle movement, then the one-time head item, then the heal
	 * counter. The Warden and head-group steps follow for any entity with an Owner string, and the
	 * Vex step runs for every living entity.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any persistent data is read.
		if (entity == null)
			return;
		// owner is assigned only after the Owner string has resolved to an entity. The
		// shared-target branch further down reads and writes the owner's persistent data through
		// this variable.
		Entity owner = null;
		// tgt holds the mob's m_5448_() result for the current tick. It is consulted only on the
		// path where world.m_5776_() is false.
		Entity tgt = null;
		// Everything below requires a LivingEntity, including the later cast to LivingEntity for
		// m_5634_(1).
		if (entity instanceof LivingEntity) {
			// An entity whose Owner entry equals the empty string skips all pet logic. Only the
			// Vex step at the end can still run for it, and that step may write an Owner value
			// that lets this branch run from the next tick.
			if (!entity.getPersistentData().m_128461_("Owner").equals("")) {
				// Inline lookup repeated throughout the method. It takes the entity collection of
				// a ClientLevel (m_104735_) or a ServerLevel (m_8583_) and streams it
				// sequentially, returning the first entity whose m_20149_() string equals the
				// given text. Any other LevelAccessor yields null. When nothing matches,
				// findFirst().get() throws NoSuchElementException, which the catch turns into
				// null. Results are never cached, so each use is a fresh full scan.
				if (new Object() {
					public Entity get(LevelAccessor _world, String _uuid) {
						try {
							Stream<Entity> _entities;
							// ClientLevel and ServerLevel expose their entities through different
							// methods, so the helper branches on the concrete class before
							// wrapping the Iterable in a Stream.
							if (_world instanceof ClientLevel _level) {
								_entities = StreamSupport.stream(_level.m_104735_().spliterator(), false);
							} else if (_world instanceof ServerLevel _level) {
								_entities = StreamSupport.stream(_level.m_8583_().spliterator(), false);
							} else {
								return null;
							}
							// Because the stream is sequential, if two entities share the same
							// m_20149_() string, the first one in the level's iteration order is
							// returned.
							return _entities.filter(_e -> _e.m_20149_().equals(_uuid)).findFirst().get();
						} catch (Exception e) {
							return null;
						}
					}
				}.get(world, entity.getPersistentData().m_128461_("head")) == null) {
					// This scan only checks that the Owner string currently names some entity in
					// the level. If it names none, control goes to the else-if branch near the
					// end, which keeps only the stay behaviour.
					if (new Object() {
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
					}.get(world, entity.getPersistentData().m_128461_("Owner")) != null) {
						// The advancement gate makes three tests on separate lookups of the same
						// Owner string. The owner must be a Player. It must not be a ServerPlayer
						// whose monsters_master progress already reports m_8193_(). It must be a
						// ServerPlayer so that the award can run. On a ClientLevel the owner can
						// be a Player but never a ServerPlayer, so the grant only happens
						// server-side.
						if (new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("Owner")) instanceof Player && (!(new Object() {
							// This second scan backs the negated pattern test. A non-ServerPlayer
							// result makes the inner test false and its negation true, so the gate
							// then depends on the final instanceof test alone.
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
						}.get(world, entity.getPersistentData().m_128461_("Owner")) instanceof ServerPlayer _plr
								&& _plr.m_9236_() instanceof ServerLevel && _plr.m_8960_().m_135996_(_plr.f_8924_.m_129889_().m_136041_(new ResourceLocation("mob_pets:monsters_master"))).m_8193_()))
								&& new Object() {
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
								}.get(world, entity.getPersistentData().m_128461_("Owner")) instanceof ServerPlayer _player) {
							// The advancement is fetched again by the same ResourceLocation and
							// its progress is read fresh from the player's tracker, rather than
							// reusing the values computed in the condition.
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mob_pets:monsters_master"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							// Once m_8193_() reports true, the outer gate already fails on later
							// ticks, so the award loop runs only until the progress is complete.
							if (!_ap.m_8193_()) {
								// Each criterion name from m_8219_() is passed to m_135988_ on the
								// player's tracker, with one call per name.
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						// Called on every tick in which the Owner string resolves, before owner is
						// assigned, with the same world and pet.
						JoinOwnerTeamProcedure.execute(world, entity);
						// owner comes from yet another scan of the pet's Owner string. Later
						// comparisons against owner are reference comparisons with entities taken
						// from the same level collection.
						owner = new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("Owner"));
						// Only Mob pets get target handling. Other living pets go to the else
						// branch further down, which applies only the stay and follow movement.
						// m_21530_() is called on every tick before any target changes.
						if (entity instanceof Mob) {
							((Mob) entity).m_21530_();
							// Target pruning happens only when world.m_5776_() is false. The
							// NotAtk, shared-target and idle-movement steps after this block run
							// on both sides.
							if (!world.m_5776_()) {
								// The pattern test repeats the Mob check above. When m_5448_()
								// returns null, tgt stays null, and the instanceof test below
								// skips all pruning.
								tgt = entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null;
								// Pruning rule: a target that fails m_6084_() is dropped. A target
								// that passes it is dropped only while the pet's m_5912_() is true
								// and the target is, or belongs to, the same owner.
								if (tgt instanceof LivingEntity) {
									// The next test reads m_6084_() again on the same tgt
									// reference, so a target dropped here for failing it can never
									// also reach the owner comparisons.
									if (!tgt.m_6084_()) {
										((Mob) entity).m_6710_(null);
									}
									if (tgt.m_6084_() && ((Mob) entity).m_5912_()) {
										// The first friendly-target case: the target is the owner
										// entity itself.
										if (owner == tgt) {
											((Mob) entity).m_6710_(null);
										}
										// The second friendly-target case clears targets between
										// pets of the same owner. Two pets with equal Owner
										// strings resolve to the identical entity object, so ==
										// holds. If tgt's Owner string resolves to nothing, the
										// lookup gives null, which is unequal to a resolved owner,
										// and the target is kept.
										if (owner == new Object() {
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
										}.get(world, tgt.getPersistentData().m_128461_("Owner"))) {
											((Mob) entity).m_6710_(null);
										}
									}
								}
							}
							// NotAtk clears the pet's target on every tick, on both sides, so a
							// target set elsewhere lasts at most until the pet's next tick. While
							// NotAtk holds, the owner's PetsTarget is not consulted at all.
							if (entity.getPersistentData().m_128471_("NotAtk")) {
								((Mob) entity).m_6710_(null);
								// While wander is set, this method issues no movement to the pet.
								// The stay and follow rules below apply only to non-wandering
								// pets.
								if (!entity.getPersistentData().m_128471_("wander")) {
									// stay holds the pet at the point stored under sx, sy and sz.
									// Without stay the pet follows the owner's current position.
									if (entity.getPersistentData().m_128471_("stay")) {
										// A pet counts as grounded unless m_20068_() is true or
										// its m_6095_() is in the forge:flying_mobs tag. Grounded
										// pets get a path command through m_21573_(), and the
										// others get a direct velocity push instead.
										if (!entity.m_20068_() && !((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flying_mobs"))))) {
											// The path command toward sx, sy, sz with speed
											// argument 1 is reissued on every tick while stay
											// holds, whatever the pet's distance from the point.
											if (entity instanceof Mob _entity)
												_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy"), entity.getPersistentData().m_128459_("sz"), 1);
										} else {
											// Flying pets test against a point above the stay
											// spot: sy plus 5 plus m_20206_(). With sy 64 and
											// m_20206_() 0.9, that point is at 69.9. The push
											// starts only when m_82554_ to the point exceeds 7
											// plus m_20205_(), for example 7.6 when m_20205_() is
											// 0.6.
											if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
													.m_82554_(new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy") + 5 + entity.m_20206_(), entity.getPersistentData().m_128459_("sz"))) > 7.0f + entity.m_20205_()) {
												// The pet is turned toward the unraised stay point,
												// not the raised point used in the test. The push on
												// the next line reads m_20154_() after this m_7618_
												// call.
												entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
														new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy"), entity.getPersistentData().m_128459_("sz")));
												// The new velocity is the current m_20184_() plus
												// m_20154_() scaled by 1/8 on the two horizontal
												// axes and 1/5 on the vertical one. With m_20154_()
												// at (0.8, 0.6, 0) and zero current velocity, the
												// result is (0.1, 0.12, 0). The old velocity is
												// added to, not replaced, so successive ticks build
												// on each other while the test keeps passing.
												entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ / 8 + entity.m_20184_().m_7096_(), entity.m_20154_().f_82480_ / 5 + entity.m_20184_().m_7098_(),
														entity.m_20154_().f_82481_ / 8 + entity.m_20184_().m_7094_()));
											}
										}
									} else {
										// Following mode for grounded pets: the threshold is a
										// flat 10 with no size term, and the path target is the
										// owner's current position.
										if (!entity.m_20068_() && !((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flying_mobs"))))) {
											// Each coordinate of the owner comes from its own
											// lookup of the Owner string, so this single test
											// scans the level three times, and the path command
											// below scans it three more.
											if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
													.m_82554_(
															new Vec3(new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
																	new Object() {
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
																	}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
																	new Object() {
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
																	}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_())) > 10) {
												// A path command toward the owner is issued only
												// while m_82554_ exceeds 10. Within that range this
												// method gives the pet no new command.
												if (entity instanceof Mob _entity)
													_entity.m_21573_().m_26519_(
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_(),
															1);
											}
										} else {
											// Flying followers use a threshold of 12 plus
											// m_20205_(), so a pet whose m_20205_() is 2.0 is
											// pushed only beyond 14. The test measures to the
											// owner's own position, while the facing point below
											// is raised.
											if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
													.m_82554_(new Vec3(
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_())) > 12.0f + entity.m_20205_()) {
												// The facing point is the owner's position lifted by
												// 5 plus the pet's own m_20206_(). With an owner at
												// y 70 and m_20206_() 1.5, the pet faces y 76.5.
												entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
														new Vec3(
																new Object() {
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
																}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
																new Object() {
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
																}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_() + 5 + entity.m_20206_(),
																new Object() {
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
																}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_()));
												// This is the same additive 1/8, 1/5, 1/8 push as in
												// the stay case. It repeats each tick while the pet
												// stays beyond 12 plus m_20205_() from the owner.
												entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ / 8 + entity.m_20184_().m_7096_(), entity.m_20154_().f_82480_ / 5 + entity.m_20184_().m_7098_(),
														entity.m_20154_().f_82481_ / 8 + entity.m_20184_().m_7094_()));
											}
										}
									}
								}
							} else if (new Object() {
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
							}.get(world, owner.getPersistentData().m_128461_("PetsTarget")) != null) {
								// A resolved target that fails m_6084_() triggers neither branch
								// below. PetsTarget is then left unchanged and is checked again on
								// later ticks.
								if (new Object() {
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
								}.get(world, owner.getPersistentData().m_128461_("PetsTarget")).m_6084_()) {
									// When the shared target is this pet itself, the pet does not
									// attack it.
									if (new Object() {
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
									}.get(world, owner.getPersistentData().m_128461_("PetsTarget")) == entity) {
										// The owner's PetsTarget is overwritten with an empty
										// string. This change is seen by every pet of that owner
										// on its next tick.
										owner.getPersistentData().m_128359_("PetsTarget", "");
									} else {
										// The target is set only when the resolved entity is a
										// LivingEntity. A non-living match leaves the pet's target
										// unchanged, but the advancement check below still runs.
										if (entity instanceof Mob _entity && new Object() {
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
										}.get(world, owner.getPersistentData().m_128461_("PetsTarget")) instanceof LivingEntity _ent)
											_entity.m_6710_(_ent);
										// This is the same owner-side gate as for monsters_master,
										// here for creature_attack. The grant is attempted on
										// every tick in which the pet receives the shared target,
										// until the progress reports m_8193_().
										if (new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("Owner")) instanceof Player && (!(new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("Owner")) instanceof ServerPlayer _plr2
												&& _plr2.m_9236_() instanceof ServerLevel && _plr2.m_8960_().m_135996_(_plr2.f_8924_.m_129889_().m_136041_(new ResourceLocation("mob_pets:creature_attack"))).m_8193_()))
												&& new Object() {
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
												}.get(world, entity.getPersistentData().m_128461_("Owner")) instanceof ServerPlayer _player1) {
											// _player1 is the binding used here, because _plr2 is
											// declared inside a negated pattern test and is not in
											// scope in this block.
											Advancement _adv = _player1.f_8924_.m_129889_().m_136041_(new ResourceLocation("mob_pets:creature_attack"));
											AdvancementProgress _ap = _player1.m_8960_().m_135996_(_adv);
											// Each criterion from m_8219_() is passed to m_135988_
											// only while the progress does not yet report
											// m_8193_().
											if (!_ap.m_8193_()) {
												for (String criteria : _ap.m_8219_())
													_player1.m_8960_().m_135988_(_adv, criteria);
											}
										}
									}
								}
							} else {
								// This write runs on every tick in which PetsTarget resolves to no
								// entity, including ticks when the value is already empty.
								owner.getPersistentData().m_128359_("PetsTarget", "");
								// Idle movement needs both m_5912_() false and wander unset. A pet
								// whose m_5912_() is true is not steered to the stay point or the
								// owner by this method.
								if (!((Mob) entity).m_5912_() && !entity.getPersistentData().m_128471_("wander")) {
									// This uses the same stay and follow split as the NotAtk
									// branch, with identical stay point, thresholds and push. Only
									// the gate above differs.
									if (entity.getPersistentData().m_128471_("stay")) {
										// Same grounded test: m_20068_() false and not in
										// forge:flying_mobs means a path command to sx, sy, sz.
										// Otherwise the pet gets the velocity push.
										if (!entity.m_20068_() && !((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flying_mobs"))))) {
											if (entity instanceof Mob _entity)
												_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy"), entity.getPersistentData().m_128459_("sz"), 1);
										} else {
											// The test point is again sy plus 5 plus m_20206_(),
											// compared against 7 plus m_20205_(). As in the NotAtk
											// branch, the facing below uses the unraised stay
											// point.
											if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
													.m_82554_(new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy") + 5 + entity.m_20206_(), entity.getPersistentData().m_128459_("sz"))) > 7.0f + entity.m_20205_()) {
												entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
														new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy"), entity.getPersistentData().m_128459_("sz")));
												entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ / 8 + entity.m_20184_().m_7096_(), entity.m_20154_().f_82480_ / 5 + entity.m_20184_().m_7098_(),
														entity.m_20154_().f_82481_ / 8 + entity.m_20184_().m_7094_()));
											}
										}
									} else {
										// Grounded followers get a path command to the owner when
										// m_82554_ to the owner's position exceeds 10.
										if (!entity.m_20068_() && !((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flying_mobs"))))) {
											if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
													.m_82554_(
															new Vec3(new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
																	new Object() {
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
																	}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
																	new Object() {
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
																	}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_())) > 10) {
												// The owner's three coordinates are fetched by three
												// further scans, each using the pet's Owner string
												// rather than the owner variable.
												if (entity instanceof Mob _entity)
													_entity.m_21573_().m_26519_(
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_(),
															1);
											}
										} else {
											// Flying followers beyond 12 plus m_20205_() from the
											// owner's position turn toward the owner's raised
											// point and then get pushed.
											if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
													.m_82554_(new Vec3(
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
															new Object() {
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
															}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_())) > 12.0f + entity.m_20205_()) {
												// The facing point adds 5 plus the pet's m_20206_()
												// to the owner's y, matching the NotAtk branch.
												entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
														new Vec3(
																new Object() {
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
																}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
																new Object() {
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
																}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_() + 5 + entity.m_20206_(),
																new Object() {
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
																}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_()));
												// This push is built from the m_20154_() read after
												// the m_7618_ call above, added to the current
												// m_20184_().
												entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ / 8 + entity.m_20184_().m_7096_(), entity.m_20154_().f_82480_ / 5 + entity.m_20184_().m_7098_(),
														entity.m_20154_().f_82481_ / 8 + entity.m_20184_().m_7094_()));
											}
										}
									}
								}
							}
						} else {
							// Non-Mob living pets reach this branch, which has only stay and
							// follow movement and no target handling.
							if (!entity.getPersistentData().m_128471_("wander")) {
								// With stay set, the pet is held at sx, sy, sz under the same
								// grounded and flying split.
								if (entity.getPersistentData().m_128471_("stay")) {
									if (!entity.m_20068_() && !((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flying_mobs"))))) {
										if (entity instanceof Mob _entity)
											_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy"), entity.getPersistentData().m_128459_("sz"), 1);
									} else {
										// The flying test compares m_82554_ to the raised stay
										// point against 7 plus m_20205_().
										if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
												.m_82554_(new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy") + 5 + entity.m_20206_(), entity.getPersistentData().m_128459_("sz"))) > 7.0f + entity.m_20205_()) {
											// Unlike the Mob branches, the facing here uses the
											// raised point sy plus 5 plus m_20206_(), the same
											// point the test measures against.
											entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
													new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy") + 5 + entity.m_20206_(), entity.getPersistentData().m_128459_("sz")));
											entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ / 8 + entity.m_20184_().m_7096_(), entity.m_20154_().f_82480_ / 5 + entity.m_20184_().m_7098_(),
													entity.m_20154_().f_82481_ / 8 + entity.m_20184_().m_7094_()));
										}
									}
								} else {
									// Following for these pets uses the same thresholds: 10 for
									// grounded pets, and 12 plus m_20205_() for the rest.
									if (!entity.m_20068_() && !((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flying_mobs"))))) {
										if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()).m_82554_(
												new Vec3(new Object() {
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
												}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
														new Object() {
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
														}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
														new Object() {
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
														}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_())) > 10) {
											if (entity instanceof Mob _entity)
												_entity.m_21573_().m_26519_(
														new Object() {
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
														}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
														new Object() {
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
														}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
														new Object() {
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
														}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_(),
														1);
										}
									} else {
										// The flying test measures to the owner's unraised
										// position, and the facing below uses the raised one.
										if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()).m_82554_(new Vec3(
												new Object() {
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
												}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
														new Object() {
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
														}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_(),
														new Object() {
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
														}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_())) > 12.0f + entity.m_20205_()) {
											// The pet faces the owner's position lifted by 5 plus
											// its own m_20206_().
											entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(
													new Object() {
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
													}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20185_(),
													new Object() {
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
													}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20186_() + 5 + entity.m_20206_(),
													new Object() {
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
													}.get(world, entity.getPersistentData().m_128461_("Owner")).m_20189_()));
											// This is the same additive push, with factors of 1/8
											// horizontally and 1/5 vertically.
											entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ / 8 + entity.m_20184_().m_7096_(), entity.m_20154_().f_82480_ / 5 + entity.m_20184_().m_7098_(),
													entity.m_20154_().f_82481_ / 8 + entity.m_20184_().m_7094_()));
										}
									}
								}
							}
						}
						// undead pets without a helmet get a head item once
						if (entity instanceof LivingEntity _livEnt && (_livEnt.m_6336_() == MobType.f_21641_ && !entity.getPersistentData().m_128471_("hatGiven"))) {
							// The item is placed only when the head-slot stack's item equals the
							// item of ItemStack.f_41583_. A pet whose head slot holds anything
							// else is checked again on later ticks until the flag is set.
							if (ItemStack.f_41583_.m_41720_() == (entity instanceof LivingEntity _livingArmor ? _livingArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) {
								// The flag is written before equipping and is kept in persistent
								// data, so the item is placed at most once per entity, even if it
								// later leaves the slot.
								entity.getPersistentData().m_128379_("hatGiven", true);
								{
									Entity _entity = entity;
									if (_entity instanceof Player _player) {
										// A Player gets the item through list f_35975_ at index 3,
										// followed by m_6596_(). Any other living entity uses
										// m_8061_ with EquipmentSlot.HEAD.
										_player.m_150109_().f_35975_.set(3, new ItemStack(Items.f_42407_));
										_player.m_150109_().m_6596_();
									} else if (_entity instanceof LivingEntity _living) {
										_living.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
									}
								}
							}
						}
					} else if (!entity.getPersistentData().m_128471_("wander") && entity.getPersistentData().m_128471_("stay")) {
						// When the owner cannot be found, a stay pet is still held at sx, sy, sz
						// by the grounded and flying rules. A following pet gets no movement at
						// all.
						if (!entity.m_20068_() && !((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:flying_mobs"))))) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy"), entity.getPersistentData().m_128459_("sz"), 1);
						} else {
							// The flying test uses the raised point sy plus 5 plus m_20206_()
							// against 7 plus m_20205_().
							if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
									.m_82554_(new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy") + 5 + entity.m_20206_(), entity.getPersistentData().m_128459_("sz"))) > 7.0f + entity.m_20205_()) {
								// The facing uses the unraised stay point, and the push is built
								// from the resulting m_20154_().
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
										new Vec3(entity.getPersistentData().m_128459_("sx"), entity.getPersistentData().m_128459_("sy"), entity.getPersistentData().m_128459_("sz")));
								entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ / 8 + entity.m_20184_().m_7096_(), entity.m_20154_().f_82480_ / 5 + entity.m_20184_().m_7098_(),
										entity.m_20154_().f_82481_ / 8 + entity.m_20184_().m_7094_()));
							}
						}
					}
					// heal one point every 100 ticks
					entity.getPersistentData().m_128347_("healthCounter", (entity.getPersistentData().m_128459_("healthCounter") + 1));
					// The counter is a double that increments on each tick while the head entry
					// does not resolve, whether or not the owner was found. With a stored 99, the
					// next tick writes 100, 100 % 100 is 0 and m_5634_(1) runs. It runs again at
					// 200, 300 and so on.
					if (entity.getPersistentData().m_128459_("healthCounter") % 100 == 0) {
						((LivingEntity) entity).m_5634_(1);
					}
				}
				// A Warden pet triggers when NotAtk is set, or when its current m_5448_() target
				// is the resolved owner. The non-null check keeps a missing target from matching
				// an unresolved owner when both would be null.
				if (entity instanceof Warden && (entity.getPersistentData().m_128471_("NotAtk")
						|| (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) == new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("Owner")))) {
					// The centre is the x, y, z passed in, not re-read from the entity. Inflating
					// a zero-size box by 60 gives a cube 120 wide on each axis.
					Vec3 _center = new Vec3(x, y, z);
					// The e -> true filter accepts every entity in the box, which can include the
					// Warden itself and its owner. Sorting nearest-first by m_20238_ only sets the
					// order of the m_219428_ calls.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(60.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// Only living entities are passed on. The cast to Warden is valid because
						// of the instanceof test at the top of this block.
						if (entityiterator instanceof LivingEntity) {
							((Warden) entity).m_219428_(entityiterator);
						}
					}
				}
				// This step runs once per entity: when its head entry resolves and headAllSeted is
				// not yet set. It copies this entity's Owner string onto every entity grouped
				// under the same head.
				if (new Object() {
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
				}.get(world, entity.getPersistentData().m_128461_("head")) != null && !entity.getPersistentData().m_128471_("headAllSeted")) {
					Vec3 _center = new Vec3(x, y, z);
					// The search box reaches 1024 in each direction from the centre, 2048 wide in
					// all. Every iteration writes the same string, so the sort order does not
					// change the result.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1024.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// An entity is skipped only when its own head entry does not resolve to
						// this entity's head and it is not that head entity itself. Members
						// sharing the head, the head entity and this entity all receive the Owner
						// string. Each iteration costs three full scans, so the work grows with
						// the number of entities in the box times the level's entity count.
						if (new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("head")) != new Object() {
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
						}.get(world, entityiterator.getPersistentData().m_128461_("head")) && new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("head")) != entityiterator)
							continue;
						// The Owner value is copied as text, and each member later resolves the
						// owner through its own lookups on its ticks.
						entityiterator.getPersistentData().m_128359_("Owner", entity.getPersistentData().m_128461_("Owner"));
					}
					// The flag is set after the loop, so the 1024-wide search runs once. Entities
					// that join the group later are not updated by this entity again.
					entity.getPersistentData().m_128379_("headAllSeted", true);
				}
			}
			// vexes take over the owner of the mob that summoned them
			if (entity instanceof Vex && ((Vex) entity).m_19749_() != null) {
				// This check sits outside the Owner test above, so a Vex without an owner can gain
				// one here and enter the pet logic from its next tick. The string is copied only
				// when it resolves to an entity right now. Because the check repeats every tick,
				// the Vex follows any change to the Owner entry of its m_19749_() entity.
				if (new Object() {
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
				}.get(world, ((Vex) entity).m_19749_().getPersistentData().m_128461_("Owner")) != null)
					entity.getPersistentData().m_128359_("Owner", ((Vex) entity).m_19749_().getPersistentData().m_128461_("Owner"));
			}
		}
	}
}
