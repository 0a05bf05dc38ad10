/*
 * Drives one step of a taming ritual for an entity standing on an altar block, keeping its state
 * in that entity's persistent data under tameent, plr, ttime and costEXP. While the block at its
 * position carries the forge:tame_altars tag and the stored mob and player both resolve within 8
 * blocks, each call grows ttime, now and then charges the player through m_6749_(-1), and draws a
 * rising particle ring and an arc to the mob. When ttime reaches a threshold built from the mob's
 * m_21233_ and m_21223_, the mob gets an Owner tag and the state is cleared. Off a tagged block
 * the entity drops an item and removes itself.
 */
package cle.mobpets.procedures;

import cle.mobpets.configuration.MobBlacklistConfiguration;
import cle.mobpets.init.MobPetsModBlocks;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only the static execute entry point and keeps no fields, so every value that must survive
 * from one call to the next lives in the entity's persistent data.
 */
public class CAtickProcedure {
	/**
	 * Expects to be called repeatedly for the same altar entity; ttime, costEXP and particltick
	 * only advance by accumulating across calls. Every lookup of the mob or player is redone from
	 * the stored id strings at each use, so each read reflects the world at that moment rather
	 * than a cached result.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity has no persistent data or position to work with, so the call does nothing
		// at all, not even the particle counter at the end.
		if (entity == null)
			return;
		// Only assigned in the progress branch, where it becomes a fresh ArmorStand used purely as
		// a rotating pivot for placing ring particles; this method never adds it to the level.
		Entity stand = null;
		// Start (x1, y1, z1) and end (x2, y2, z2) of the particle arc; they are filled in just
		// before the arc is drawn, so these zero starting values never reach a particle.
		double x1 = 0;
		double y1 = 0;
		double z1 = 0;
		double x2 = 0;
		double y2 = 0;
		double z2 = 0;
		// slope scales the arc's rise, dense is the horizontal step between arc particles, xdir
		// and zdir are that step split into x and z, and nx and nz are the running horizontal
		// offset from the start.
		double slope = 0;
		double dense = 0;
		double xdir = 0;
		double zdir = 0;
		// nx and nz must start at 0 so the first arc particle sits exactly at the altar end; they
		// are declared per call, so the offset never carries over between calls.
		double nx = 0;
		double nz = 0;
		// Everything about taming happens only while the block at the entity's own position
		// carries the forge:tame_altars block tag; any other block sends the call to the final
		// branch, which drops an item and removes the entity.
		if ((world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_204336_(BlockTags.create(new ResourceLocation("forge:tame_altars")))) {
			// A zero vector is handed to m_20256_ on every call while on a tagged block, before
			// any other check, so it happens even when no taming is in progress.
			entity.m_20256_(new Vec3(0, 0, 0));
			// Opens the three-part guard for an active ritual: the stored mob id must resolve, the
			// stored player id must resolve, and the entity must be under 8 blocks from the mob.
			// Failing any part leads to the reset branch further down.
			if (null != new Object() {
				// Each of these anonymous lookups walks the full entity iterable of the level,
				// m_104735_ for a ClientLevel or m_8583_ for a ServerLevel, and returns the first
				// entity whose m_20149_ string equals the given id. Any other kind of
				// LevelAccessor yields null.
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
						// findFirst().get() throws when nothing matches, and the catch below turns
						// that, like any other exception in the stream, into a null result, so
						// callers only ever see an entity or null.
						return _entities.filter(_e -> _e.m_20149_().equals(_uuid)).findFirst().get();
					} catch (Exception e) {
						return null;
					}
				}
			}.get(world, entity.getPersistentData().m_128461_("tameent"))
					&& null != new Object() {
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
			}.get(world, entity.getPersistentData().m_128461_("plr"))
					&& new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
							.m_82554_(new Vec3(
									(new Object() {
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
									}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20185_(),
									(new Object() {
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
									}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20186_(),
									(new Object() {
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
									}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20189_())) < 8) {
				// Base progress is 0.25 per call while the ritual holds; the altar bonuses below
				// stack on top of it before the completion check reads ttime.
				entity.getPersistentData().m_128347_("ttime", (entity.getPersistentData().m_128459_("ttime") + 0.25));
				// A life altar with the required block directly below adds another 0.25, for 0.5
				// per tick. It also bumps costEXP an extra step, first evening out an odd count, so
				// costEXP rises by 2 per tick and reaches a multiple of 10 every 5 ticks instead of
				// every 10. Experience is charged twice as often.
				if ((MobPetsModBlocks.LIFE_ALTAR.get()) == (world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_()
						&& (Blocks.f_50268_) == (world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()) {
					entity.getPersistentData().m_128347_("ttime", (entity.getPersistentData().m_128459_("ttime") + 0.25));
					// Trace: costEXP 4 gives 4+1-0 = 5 here and 6 after the shared step below;
					// costEXP 7 gives 7+1-1 = 7 here and 8 after it. From then on each call lands
					// on an even number.
					entity.getPersistentData().m_128347_("costEXP", (entity.getPersistentData().m_128459_("costEXP") + 1 - entity.getPersistentData().m_128459_("costEXP") % 2));
				}
				// The echo bonus needs the echo altar at the entity's position plus a 3x3 floor
				// directly below it: the eight surrounding cells must all be one block type and
				// the center cell a second type. Any single mismatching cell drops the bonus for
				// that call.
				if ((MobPetsModBlocks.ECHO_ALTAR.get()) == (world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_()
						&& ((Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
								&& (Blocks.f_220857_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_())) {
					// A complete echo layout therefore yields 0.5 per call, the same rate as the
					// life altar, but without the extra costEXP step.
					entity.getPersistentData().m_128347_("ttime", (entity.getPersistentData().m_128459_("ttime") + 0.25));
				}
				// Every in-range call advances costEXP by one, after any life altar bump. The
				// charge condition that follows reads as: costEXP divisible by 10, and then either
				// a complete magic or echo layout with costEXP divisible by 30, or the position
				// not holding a complete magic layout. Because && binds tighter than ||, any block
				// other than a complete magic altar passes the last clause and is charged at every
				// multiple of 10.
				entity.getPersistentData().m_128347_("costEXP", (entity.getPersistentData().m_128459_("costEXP") + 1));
				// a complete magic altar only charges experience every 30 ticks, otherwise every 10
				if ((entity.getPersistentData().m_128459_("costEXP")) % 10 == 0 && (((MobPetsModBlocks.MAGIC_ALTAR.get()) == (world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
						&& (Blocks.f_50060_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
						|| (MobPetsModBlocks.ECHO_ALTAR.get()) == (world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
								&& (Blocks.f_220857_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
								&& (Blocks.f_220855_) == (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_())
						&& (entity.getPersistentData().m_128459_("costEXP")) % 30 == 0
						|| (MobPetsModBlocks.MAGIC_ALTAR.get()) != (world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() + 0), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() + 1)))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), entity.m_20189_()))).m_60734_()
						|| (Blocks.f_50060_) != (world.m_8055_(BlockPos.m_274561_((entity.m_20185_() - 1), (entity.m_20186_() - 1), (entity.m_20189_() - 1)))).m_60734_())) {
					// Entered only when the charge condition holds: on a complete magic altar
					// costEXP 10 and 20 fail the 30 test, so charges fall at 30, 60 and on, one
					// per 30 counts instead of 10. The charge is skipped while the resolved Player
					// has its m_150110_().f_35937_ flag set; an entity under plr that is not a
					// Player passes this test.
					if (!(new Object() {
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
					}.get(world, entity.getPersistentData().m_128461_("plr")) instanceof Player _plr && _plr.m_150110_().f_35937_)) {
						// A Player whose f_36078_ is above 0 is charged; at 0 or below, or when
						// plr is not a Player so the value reads as 0, the else branch wipes the
						// ritual instead of charging.
						if (((new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("plr")) instanceof Player _plr ? _plr.f_36078_ : 0)) > 0) {
							// Each charge takes exactly one step through m_6749_(-1) on the
							// resolved Player, whatever the altar type; only how often it happens
							// varies.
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
							}.get(world, entity.getPersistentData().m_128461_("plr")) instanceof Player _player) {
								_player.m_6749_(-1);
							}
							// Charge sounds play only when the world is not client-side, at the
							// entity's block position with volume 1 and pitch 1.3.
							if (!world.m_5776_()) {
								// An echo altar plays the orb pickup sound and also
								// block.sculk.spread; every other tagged altar plays only the
								// pickup sound.
								if ((MobPetsModBlocks.ECHO_ALTAR.get()) == (world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.experience_orb.pickup"))), SoundSource.NEUTRAL, 1, 1.3f);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.experience_orb.pickup"))), SoundSource.NEUTRAL, 1, 1.3f,
													false);
										}
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sculk.spread"))), SoundSource.NEUTRAL, 1, 1.3f);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sculk.spread"))), SoundSource.NEUTRAL, 1, 1.3f,
													false);
										}
									}
								} else {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.experience_orb.pickup"))), SoundSource.NEUTRAL, 1, 1.3f);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.experience_orb.pickup"))), SoundSource.NEUTRAL, 1, 1.3f,
													false);
										}
									}
								}
							}
						} else {
							// Failing to pay ends the ritual: clearing ttime and both ids drops
							// all progress, so a later ritual has to build ttime up again from 0.
							entity.getPersistentData().m_128347_("ttime", 0);
							entity.getPersistentData().m_128359_("tameent", "");
							entity.getPersistentData().m_128359_("plr", "");
						}
					}
				}
				// The guard is evaluated again because the charging step above may just have
				// cleared tameent and plr; the completion and drawing code below dereferences the
				// mob directly and depends on this check.
				if (null != new Object() {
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
				}.get(world, entity.getPersistentData().m_128461_("tameent"))
						&& null != new Object() {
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
				}.get(world, entity.getPersistentData().m_128461_("plr"))
						&& new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
								.m_82554_(new Vec3(
										(new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20185_(),
										(new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20186_(),
										(new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20189_())) < 8) {
					// The completion threshold is m_21233_/2 + m_21223_/2 of the mob, with -1 used
					// for each when it is not a LivingEntity, so a non-living mob completes on the
					// first in-range call. Example: values 20 and 10 give 15, which takes 60 calls
					// at 0.25 per call or 30 at 0.5. The second value is read live each call, so a
					// change to it during the ritual moves the target.
					if ((entity.getPersistentData().m_128459_("ttime")) >= ((new Object() {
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
					}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) / 2
							+ (new Object() {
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
							}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt1 ? _livEnt1.m_21223_() : -1) / 2)) {
						// Ownership and naming are written only when the world is not client-side:
						// the mob receives the resolved player's m_20149_ string under Owner in
						// its persistent data, then NotAtk from the config. The reset after this
						// block runs on both sides.
						if (!world.m_5776_()) {
							(new Object() {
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
							}.get(world, entity.getPersistentData().m_128461_("tameent"))).getPersistentData().m_128359_("Owner", (new Object() {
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
							}.get(world, entity.getPersistentData().m_128461_("plr"))).m_20149_());
							// A new pet keeps no target of its own unless the config's Active Attack is on.
							(new Object() {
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
							}.get(world, entity.getPersistentData().m_128461_("tameent"))).getPersistentData().m_128379_("NotAtk", !MobBlacklistConfiguration.PROACTIVELYATTACKING.get());
							// The completion message goes to the player only when the player's own
							// level is not client-side, with true as the second argument of
							// m_5661_; its text is the translated text.mob_pets.tame_mob string
							// followed directly by the mob's m_5446_ string.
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
							}.get(world, entity.getPersistentData().m_128461_("plr")) instanceof Player _player && !_player.m_9236_().m_5776_()) {
								_player.m_5661_(Component.m_237113_((Component.m_237115_("text.mob_pets.tame_mob").getString()
										+ (new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_5446_().getString())), true);
							}
							// The mob is renamed with the player's name in parentheses and no
							// space, so a mob shown as Zombie and a player shown as P1 give
							// Zombie(P1), but only when the current name does not already end in
							// ')'. That check keeps a repeated taming from stacking a second
							// suffix, and it also skips any name that already ends in a
							// parenthesis.
							if (!(((new Object() {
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
							}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_5446_().getString())
									.substring(((new Object() {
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
									}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_5446_().getString().length()) - 1).equals((")")))) {
								(new Object() {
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
								}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_6593_(
										Component.m_237113_((new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_5446_().getString()
												+ ("(" + (new Object() {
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
												}.get(world, entity.getPersistentData().m_128461_("plr"))).m_5446_().getString()) + ")"));
							}
						}
						// Once the threshold is met the ritual state is cleared on every side, so
						// ttime starts over from 0 for the next mob.
						entity.getPersistentData().m_128347_("ttime", 0);
						entity.getPersistentData().m_128359_("tameent", "");
						entity.getPersistentData().m_128359_("plr", "");
					} else {
						// Progress branch, run on each in-range call below the threshold. The
						// stand is built only when world is a Level and is then moved to the mob's
						// x and z at height mob y + ttime / threshold * the mob's m_20206_, so the
						// ring climbs as ttime nears the threshold: with threshold 15, ttime 7.5
						// and m_20206_ 2, the ring sits 1.0 above the mob's y.
						stand = world instanceof Level _level ? new ArmorStand(EntityType.f_20529_, _level) : null;
						// the ring rises along the mob as taming progresses
						stand.m_6021_((new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20185_(),
								(new Object() {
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
								}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20186_()
										+ (entity.getPersistentData().m_128459_("ttime")) / ((new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt2 ? _livEnt2.m_21233_() : -1) / 2
												+ (new Object() {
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
												}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt3 ? _livEnt3.m_21223_() : -1) / 2) * (new Object() {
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
												}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20206_(),
								(new Object() {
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
								}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20189_());
						if (stand instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_((new Object() {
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
							}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20185_(),
									(new Object() {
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
									}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20186_()
											+ (entity.getPersistentData().m_128459_("ttime")) / ((new Object() {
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
											}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt4 ? _livEnt4.m_21233_() : -1) / 2
													+ (new Object() {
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
													}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt5 ? _livEnt5.m_21223_() : -1) / 2) * (new Object() {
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
													}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20206_(),
									(new Object() {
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
									}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20189_(),
									stand.m_146908_(), stand.m_146909_());
						// Thirty-six passes with a 10 degree yaw step sweep the stand through a
						// full 360 degrees, one particle per step, forming a complete ring at the
						// height set above.
						for (int index0 = 0; index0 < 36; index0++) {
							{
								Entity _ent = stand;
								// The yaw grows by 10 from its current value while pitch is forced
								// to 0, keeping the facing vector horizontal and the ring flat.
								// The writes that follow copy the new yaw and pitch into the other
								// rotation setters and fields, including the two LivingEntity
								// fields, so every rotation value on the stand agrees.
								_ent.m_146922_(stand.m_146908_() + 10);
								_ent.m_146926_(0);
								_ent.m_5618_(_ent.m_146908_());
								_ent.m_5616_(_ent.m_146908_());
								_ent.f_19859_ = _ent.m_146908_();
								_ent.f_19860_ = _ent.m_146909_();
								if (_ent instanceof LivingEntity _entity) {
									_entity.f_20884_ = _entity.m_146908_();
									_entity.f_20886_ = _entity.m_146908_();
								}
							}
							// Particles go only to a ServerLevel. Each sits at the stand's
							// position pushed outward along the x and z parts of its m_20154_
							// vector by 1.15 times the mob's m_20205_, so the ring radius tracks
							// the mob's size: a value of 0.6 gives a radius of about 0.69 blocks.
							// Count 1 with zero spread and speed places each particle exactly.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_175827_, (stand.m_20185_() + (stand.m_20154_().f_82479_ * new Object() {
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
								}.get(world, entity.getPersistentData().m_128461_("tameent")).m_20205_() * 1.15)), stand.m_20186_(),
										(stand.m_20189_() + (stand.m_20154_().f_82481_ * new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent")).m_20205_() * 1.15)),
										1, 0, 0, 0, 0);
						}
						// The arc starts 1.15 above the altar entity's position and ends at the
						// mob's x and z at the same height the ring uses, so the arc meets the
						// ring.
						x1 = entity.m_20185_();
						y1 = (entity.m_20186_() + 1.15);
						z1 = entity.m_20189_();
						// These direct mob dereferences rely on the repeated guard having resolved
						// tameent earlier in this call.
						x2 = (new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("tameent")).m_20185_());
						// y2 repeats the stand's height formula exactly, so at half the threshold
						// the arc ends halfway up the mob, where the ring is.
						y2 = ((new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20186_())
								+ (entity.getPersistentData().m_128459_("ttime")) / ((new Object() {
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
								}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt6 ? _livEnt6.m_21233_() : -1) / 2
										+ (new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent")) instanceof LivingEntity _livEnt7 ? _livEnt7.m_21223_() : -1) / 2) * (new Object() {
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
										}.get(world, entity.getPersistentData().m_128461_("tameent"))).m_20206_();
						z2 = new Object() {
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
						}.get(world, entity.getPersistentData().m_128461_("tameent")).m_20189_();
						// parabolic arc of particles from the altar to the ring around the mob
						slope = ((y2 - y1) / (Math.sqrt(((x1 - x2) * (x1 - x2)) + ((z1 - z2) * (z1 - z2))) * (Math.sqrt(((x1 - x2) * (x1 - x2)) + ((z1 - z2) * (z1 - z2))))));
						// slope above is (y2 - y1) / d², with d the horizontal distance, so the
						// height at horizontal offset s is y1 + (y2 - y1) * (s / d)²: flat at the
						// altar and steepest at the mob. dense sets a 0.25 block spacing between
						// arc particles.
						dense = 0.25;
						// xdir and zdir divide the horizontal difference into d / dense steps,
						// giving a 0.25 block step pointed from the altar toward the mob. Example:
						// a mob 3 blocks east gives d = 3, xdir 0.25 and zdir 0.
						xdir = ((x2 - x1) / ((Math.sqrt(((x1 - x2) * (x1 - x2)) + ((z1 - z2) * (z1 - z2))) / dense)));
						zdir = ((z2 - z1) / ((Math.sqrt(((x1 - x2) * (x1 - x2)) + ((z1 - z2) * (z1 - z2))) / dense)));
						// The loop runs ceil(d / 0.25) times, e.g. 12 particles for d = 3 and 13
						// for d = 3.1, the last one falling short of the mob by less than a step.
						// With the mob straight above or below the altar, d is 0, the count is 0
						// and no arc is drawn, so the zero division in slope and the steps is
						// never used.
						for (int index1 = 0; index1 < (int) Math.ceil(Math.sqrt(((x1 - x2) * (x1 - x2)) + ((z1 - z2) * (z1 - z2))) / dense); index1++) {
							// nx² + nz² is the squared horizontal offset s², so this y follows the
							// parabola set up above; halfway along, the arc has risen a quarter of
							// y2 - y1.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_175827_, (x1 + nx), (y1 + slope * ((nx * nx) + (nz * nz))), (z1 + nz), 1, 0, 0, 0, 0);
							// Advancing only after spawning puts the first particle at offset 0,
							// exactly on the altar end.
							nx = (nx + xdir);
							nz = (nz + zdir);
						}
					}
				}
			} else {
				// Reached when either id no longer resolves or the mob is 8 or more blocks away:
				// all progress is discarded while the entity stays on its altar, so leaving range
				// restarts the ritual from 0. costEXP is left as it is.
				entity.getPersistentData().m_128347_("ttime", 0);
				entity.getPersistentData().m_128359_("tameent", "");
				entity.getPersistentData().m_128359_("plr", "");
			}
		} else {
			// Off any tagged block the entity breaks apart: 26 particles spread 0.5 on each axis
			// with speed 1, an item drop, and its own removal.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123770_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 26, 0.5, 0.5, 0.5, 1);
			if (world instanceof ServerLevel _level) {
				// The item drop is spawned at the entity's position only on a ServerLevel, with
				// m_32010_(10) applied before it is added to the level.
				ItemEntity _entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(Items.f_42686_));
				_entityToSpawn.m_32010_(10);
				_level.m_7967_(_entityToSpawn);
			}
			// Removal happens only when the entity's own level is not client-side; the particle
			// counter below still runs for this call.
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		}
		// particltick advances on every call that gets past the null check, on and off the altar,
		// and each tenth value emits 5 particles with a 0.2 spread and speed 0.4, e.g. at 10, 20
		// and 30.
		entity.getPersistentData().m_128347_("particltick", (entity.getPersistentData().m_128459_("particltick") + 1));
		if ((entity.getPersistentData().m_128459_("particltick")) % 10 == 0) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 5, 0.2, 0.2, 0.2, 0.4);
		}
	}
}
