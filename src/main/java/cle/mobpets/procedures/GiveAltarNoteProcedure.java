/*
 * Gives a player one alter note when a player-tick end on the server finds a netherite tame wand
 * in their inventory while they pass m_6084_(). A per-player capability flag, HasGivenAlterNote,
 * records the gift and is synced to the player. When the capability is absent, a fresh
 * PlayerVariables is read for the check instead.
 */
package cle.mobpets.procedures;

import cle.mobpets.init.MobPetsModItems;
import cle.mobpets.network.MobPetsModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber
public class GiveAltarNoteProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!world.m_5776_()) {
			if ((entity instanceof Player _playerHasItem && _playerHasItem.m_150109_()
					.m_36063_(new ItemStack(MobPetsModItems.NETHERITE_TAME_WAND.get()))) && entity.m_6084_() && entity instanceof Player
					&& !(entity.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MobPetsModVariables.PlayerVariables())).HasGivenAlterNote) {
				{
					// The flag is set and synced before the note is handed out, so with the
					// capability present the next tick's check already sees it true.
					boolean _setval = true;
					entity.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(given -> {
						given.HasGivenAlterNote = _setval;
						given.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(MobPetsModItems.ALTER_NOTE.get());
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
	}
}
