package cle.mobpets.procedures;

import cle.mobpets.network.MobPetsModVariables;

import net.minecraft.world.entity.Entity;

/**
 * Sets ttPreesed to true and syncs it. TTbProcedure sets it back to false.
 */
public class TTaProcedure {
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
