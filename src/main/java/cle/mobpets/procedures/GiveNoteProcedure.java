/*
 * Hands a player one tame note when they join a level on the server while their hasGivenNote
 * capability flag is still false; with the capability present, the flag is then set and synced, so
 * later joins give nothing. The join event fires for every entity, so non-players drop out at the
 * instanceof check.
 */
package cle.mobpets.procedures;

import cle.mobpets.init.MobPetsModItems;
import cle.mobpets.network.MobPetsModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber
public class GiveNoteProcedure {
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		execute(event, event.getLevel(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!world.m_5776_()) {
			if ((entity instanceof Player) && !(entity.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MobPetsModVariables.PlayerVariables())).hasGivenNote) {
				{
					boolean _setval = true;
					entity.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(given -> {
						given.hasGivenNote = _setval;
						given.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player) {
					// One tame note; ItemHandlerHelper.giveItemToPlayer puts it in the inventory
					// or, if it does not fit, drops it at the player.
					ItemStack _setstack = new ItemStack(MobPetsModItems.TAME_NOTE.get());
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
	}
}
