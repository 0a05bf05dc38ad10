/*
 * Pops the most recently stored entity from an item filled by StackContainProcedure. It reads the
 * "ettid<emax>" type and "enttag<emax>" data, builds the entity, lowers "emax" by one and places
 * it centred one block above x, y, z. Nothing happens when "emax" is 0 or less, and spawning only
 * happens on a server level.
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

public class StackSpawnProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;
        if ((itemstack.m_41784_().m_128459_("emax")) <= 0)
            return;
        if (entity instanceof LivingEntity _entity)
            _entity.m_21011_(InteractionHand.MAIN_HAND, true);
        if (world instanceof ServerLevel _level) {
            // pop the most recently stored entity off the item's stack
            EntityType<?> itype = (ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation((itemstack.m_41784_().m_128461_("ettid" + (int) itemstack.m_41784_().m_128459_("emax"))))));
            // An unknown type returns before emax is lowered, so the same entry stays on top and
            // each later use stops at the same point.
            if (itype == null)
                return;
            Entity entityToSpawn = itype.m_20615_(_level);
            entityToSpawn.m_20258_(itemstack.m_41784_().m_128469_("enttag" + (int) itemstack.m_41784_().m_128459_("emax")));
            // Example: with emax 3, entry 3 is spawned and emax becomes 2. The "ettid3" and
            // "enttag3" keys stay in the tag until the next push overwrites them.
            itemstack.m_41784_().m_128347_("emax", (itemstack.m_41784_().m_128459_("emax") - 1));
            entityToSpawn.m_6021_(x + 0.5, y + 1, z + 0.5);
            _level.m_7967_(entityToSpawn);
        }
    }
}
