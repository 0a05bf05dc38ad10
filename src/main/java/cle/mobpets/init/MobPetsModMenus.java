/*
 * Registers the single menu type mp_main through IForgeMenuType.create. This factory form rebuilds
 * MpMainMenu on the client from the extra buffer the server sends when opening the menu, which
 * TameNoteItem fills with a block position.
 */
package cle.mobpets.init;

import cle.mobpets.world.inventory.MpMainMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MobPetsModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mob_pets");
	public static final RegistryObject<MenuType<MpMainMenu>> MP_MAIN = REGISTRY.register("mp_main", () -> IForgeMenuType.create(MpMainMenu::new));
}
