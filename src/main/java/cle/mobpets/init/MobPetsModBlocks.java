/*
 * Holds the deferred block register for the mob_pets namespace with five altar blocks. Each
 * supplier constructs its block only when the registry fires. MobPetsModItems reuses each
 * RegistryObject's id to give every one of these blocks a matching block item.
 */
package cle.mobpets.init;

import cle.mobpets.block.ConquerAltarBlock;
import cle.mobpets.block.EchoAltarBlock;
import cle.mobpets.block.LifeAltarBlock;
import cle.mobpets.block.MagicAltarBlock;
import cle.mobpets.block.SoulAltarBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MobPetsModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "mob_pets");
	/**
	 * Names must be unique within the register, because registering the same name twice fails.
	 */
	public static final RegistryObject<Block> CONQUER_ALTAR = REGISTRY.register("conquer_altar", () -> new ConquerAltarBlock());
	public static final RegistryObject<Block> MAGIC_ALTAR = REGISTRY.register("magic_altar", () -> new MagicAltarBlock());
	public static final RegistryObject<Block> LIFE_ALTAR = REGISTRY.register("life_altar", () -> new LifeAltarBlock());
	public static final RegistryObject<Block> ECHO_ALTAR = REGISTRY.register("echo_altar", () -> new EchoAltarBlock());
	public static final RegistryObject<Block> SOUL_ALTAR = REGISTRY.register("soul_altar", () -> new SoulAltarBlock());
}
