/*
 * Declares one ranged attribute, tame_capacity, and attaches its deferred register to the mod bus
 * during mod construction. When attribute modifications are collected, it adds the attribute to
 * EntityType.f_20532_. TAMECAPACITY.get() in addAttributes only resolves because the register was
 * attached before the attribute registry fired.
 */
package cle.mobpets.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MobPetsModAttributes {
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "mob_pets");
	/**
	 * The default is 0 and values are bounded to the range 0 to 32767, which RangedAttribute
	 * enforces by clamping, so for example 40000 becomes 32767.
	 */
	public static final RegistryObject<Attribute> TAMECAPACITY = ATTRIBUTES.register("tame_capacity", () -> new RangedAttribute("attribute.mob_pets.tame_capacity", 0, 0, 32767).m_22084_(true));

	@SubscribeEvent
	public static void register(FMLConstructModEvent event) {
		// enqueueWork defers the attach, and the lambda reads the mod bus from
		// FMLJavaModLoadingContext when it actually runs.
		event.enqueueWork(() -> ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus()));
	}

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		event.add(EntityType.f_20532_, TAMECAPACITY.get());
	}
}
