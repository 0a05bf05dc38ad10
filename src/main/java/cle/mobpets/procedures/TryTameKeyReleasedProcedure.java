package cle.mobpets.procedures;

import cle.mobpets.network.MobPetsModVariables;

import net.minecraft.world.entity.Entity;

/**
 * Sets ttPreesed to false and syncs it. It undoes TryTameKeyPressedProcedure's true.
 */
public class TryTameKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean _setval = (false);
		entity.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ttPreesed = _setval;
			capability.syncPlayerVariables(entity);
		});
	}
}
