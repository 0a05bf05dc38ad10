/*
 * Deferred enchantment register for mob_pets holding tame_enhance, whose supplier calls the
 * varargs constructor with no slots.
 */
package cle.mobpets.init;

import cle.mobpets.enchantment.TameEnhanceEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MobPetsModEnchantments
{
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "mob_pets");
    public static final RegistryObject<Enchantment> TAME_ENHANCE = REGISTRY.register("tame_enhance", () -> new TameEnhanceEnchantment());
}
