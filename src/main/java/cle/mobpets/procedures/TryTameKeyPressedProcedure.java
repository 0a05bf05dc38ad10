package cle.mobpets.procedures;

import cle.mobpets.network.MobPetsModVariables;

import net.minecraft.world.entity.Entity;

/**
 * Sets ttPreesed to true and syncs it. TryTameKeyReleasedProcedure sets it back to false.
 */
public class TryTameKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean _setval = (true);
		entity.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ttPreesed = _setval;
			capability.syncPlayerVariables(entity);
		});
	}
}
