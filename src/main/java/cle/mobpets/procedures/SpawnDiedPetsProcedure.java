/*
 * Advances a soul entity's "spawnCount" by one on each call and charges its player one experience
 * level every 20 counts. Once the count passes "maxhealth", it releases the stored mob. The player
 * is found anew each time by scanning all entities in the level for one whose id string equals the
 * soul's "player" value. If no entity is found, or the entity's f_36078_ is 0 when payment is due,
 * the soul is removed. On release it plays a level-up sound and spawns a lightning bolt. It then
 * recreates an entity of type "ettid" from the saved "enttag" one block above and removes the
 * soul.
 */
package cle.mobpets.procedures;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SpawnDiedPetsProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // The lookup yields null when the level is neither a ClientLevel nor a ServerLevel, or
        // when no entity matches, because findFirst().get() throws and the catch turns that into
        // null.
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
                    return _entities.filter(_e -> _e.m_20149_().equals(_uuid))
                            .findFirst().get();
                } catch (Exception e) {
                    return null;
                }
            }
        }.get(world, (entity.getPersistentData().m_128461_("player")))) == null) {
            // Removal is only requested when m_5776_ is false; otherwise a missing player leaves
            // the soul in place.
            if (!entity.m_9236_().m_5776_())
                entity.m_146870_();
        } else {
            // The count is kept as a double. Example with maxhealth 140: counts 20, 40 … 140 each
            // charge a level, seven in all, and the release happens on the call that makes the
            // count 141.
            entity.getPersistentData().m_128347_("spawnCount", (entity.getPersistentData().m_128459_("spawnCount") + 1));
            // every 20 ticks the player pays one experience level
            if ((entity.getPersistentData().m_128459_("spawnCount")) % 20 == 0) {
                // An entity that is found but is not a Player counts as 0 levels, so the soul is
                // removed just as for a Player with none.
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
                            return _entities.filter(_e -> _e.m_20149_().equals(_uuid))
                                    .findFirst().get();
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }.get(world, (entity.getPersistentData().m_128461_("player"))) instanceof Player _plr ? _plr.f_36078_ : 0) == 0)) {
                    if (!entity.m_9236_().m_5776_())
                        entity.m_146870_();
                } else {
                    // The player is looked up again here; the level is only taken when the lookup
                    // yields a Player, whose f_36078_ the check above found to be not 0.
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
                                return _entities.filter(_e -> _e.m_20149_().equals(_uuid))
                                        .findFirst().get();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                    }.get(world, (entity.getPersistentData().m_128461_("player"))) instanceof Player _player)) {
                        _player.m_6749_(-1);
                    }
                }
            }
            // The comparison is strict, so the release comes one call after the count reaches
            // maxhealth, not on it.
            if ((entity.getPersistentData().m_128459_("spawnCount")) > (entity.getPersistentData().m_128459_("maxhealth"))) {
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        // The non-client and client branches use different level calls with the
                        // same sound and the same 2 and 0.6f values.
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                ForgeRegistries.SOUND_EVENTS
                                        .getValue(new ResourceLocation("entity.player.levelup")),
                                SoundSource.BLOCKS, 2, 0.6f);
                    } else {
                        _level.m_7785_(x, y, z,
                                ForgeRegistries.SOUND_EVENTS
                                        .getValue(new ResourceLocation("entity.player.levelup")),
                                SoundSource.BLOCKS, 2, 0.6f, false);
                    }
                }
                if (world instanceof ServerLevel _level) {
                    // The bolt is created with m_20874_ set to true and placed from the block
                    // position containing x, y, z.
                    LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
                    entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
                    entityToSpawn.m_20874_(true);
                    _level.m_7967_(entityToSpawn);
                }
                if (world instanceof ServerLevel _level) {
                    // The type is looked up in the Forge entity registry, using the "ettid" string
                    // as the key.
                    EntityType<?> itype = (ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation((entity.getPersistentData().m_128461_("ettid")))));
                    // An unknown "ettid" removes the soul and returns here, after the sound and
                    // lightning above have already happened.
                    if (itype == null) {
                        entity.m_146870_();
                        return;
                    }
                    Entity entityToSpawn = itype.m_20615_(_level);
                    // The saved "enttag" data is loaded before the mob is added to the level, and
                    // the position is set again afterwards.
                    entityToSpawn.m_20258_(entity.getPersistentData().m_128469_("enttag"));
                    // The mob appears one block above y at the given x and z, without the +0.5
                    // centring used by the other spawners.
                    entityToSpawn.m_6021_(x, y + 1, z);
                    _level.m_7967_(entityToSpawn);
                }
                // This removal covers the normal release; the unknown-type path above removes the
                // soul itself before returning.
                if (!entity.m_9236_().m_5776_())
                    entity.m_146870_();
            }
        }
    }
}
