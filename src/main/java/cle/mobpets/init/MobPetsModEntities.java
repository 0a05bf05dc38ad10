/*
 * Declares the mod's two entity types in a deferred register for the mob_pets namespace, and
 * supplies their attribute maps on the mod bus. MobPetsMod attaches REGISTRY to that bus.
 * registerAttributes reads each RegistryObject with get(), so it relies on registration having
 * filled them before EntityAttributeCreationEvent fires.
 */
package cle.mobpets.init;

import cle.mobpets.entity.CeremonialAtarEntityEntity;
import cle.mobpets.entity.SpawningSoulEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MobPetsModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mob_pets");
	/**
	 * Both types are MISC. They are built with sizes 0.6 by 0.6 here and 0.6 by 1.8 for the soul,
	 * and the string passed to m_20712_ matches each registry name.
	 */
	public static final RegistryObject<EntityType<CeremonialAtarEntityEntity>> CEREMONIAL_ATAR_ENTITY = REGISTRY.register("ceremonial_atar_entity",
			() -> EntityType.Builder.<CeremonialAtarEntityEntity>m_20704_(CeremonialAtarEntityEntity::new, MobCategory.MISC).m_20699_(0.6f, 0.6f).m_20712_("ceremonial_atar_entity"));
	public static final RegistryObject<EntityType<SpawningSoulEntity>> SPAWNING_SOUL = REGISTRY.register("spawning_soul",
			() -> EntityType.Builder.<SpawningSoulEntity>m_20704_(SpawningSoulEntity::new, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("spawning_soul"));

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each living entity type registered above needs its attribute map put here. The maps come
		// from each entity class's createAttributes builder.
		event.put(CEREMONIAL_ATAR_ENTITY.get(), CeremonialAtarEntityEntity.createAttributes().m_22265_());
		event.put(SPAWNING_SOUL.get(), SpawningSoulEntity.createAttributes().m_22265_());
	}
}
