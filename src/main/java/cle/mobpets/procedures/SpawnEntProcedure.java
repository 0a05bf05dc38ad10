/*
 * Releases a single mob stored in an item's tag. If "hasMob" is true on a server level, it builds
 * an entity of the type named by "ettid", loads the saved "enttag" into it, places it and adds it
 * to the level. "hasMob" is then false and "ename" is emptied, so the same stored mob is not
 * released twice.
 */
package cle.mobpets.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SpawnEntProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;
        // The main-hand m_21011_ call happens before any check on the item, so it runs even when
        // nothing is stored or the level is not a server level.
        if (entity instanceof LivingEntity _entity)
            _entity.m_21011_(InteractionHand.MAIN_HAND, true);
        if ((itemstack.m_41784_().m_128471_("hasMob"))) {
            if (world instanceof ServerLevel _level) {
                EntityType<?> itype = (ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation((itemstack.m_41784_().m_128461_("ettid")))));
                // An unknown type returns before "hasMob" is cleared, so the item keeps its stored
                // mob.
                if (itype == null)
                    return;
                Entity entityToSpawn = itype.m_20615_(_level);
                entityToSpawn.m_20258_(itemstack.m_41784_().m_128469_("enttag"));
                itemstack.m_41784_().m_128379_("hasMob", (false));
                // The position is reset after the saved tag is loaded, centred on the block and
                // one block up, and only then is the mob added to the level.
                entityToSpawn.m_6021_(x + 0.5, y + 1, z + 0.5);
                _level.m_7967_(entityToSpawn);
                itemstack.m_41784_().m_128359_("ename", "");
            }
        }
    }
}
