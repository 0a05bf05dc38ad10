/*
 * Defines a three-flag player record, attaches it as a capability to real players, saves it as a
 * CompoundTag and mirrors it to the owning client. On the server, login, respawn and
 * dimension-change events each push a full copy through syncPlayerVariables. clonePlayer copies
 * flags from the old player object to the new one. PlayerVariablesSyncMessage carries the tag and
 * overwrites the client's copy on the main thread. Code that changes a flag on the server must
 * call syncPlayerVariables itself, as the key procedures do.
 */
package cle.mobpets.network;

import cle.mobpets.MobPetsMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Per-player variables, kept in a capability that is saved with the player and sent to that
 * player's client whenever it changes.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MobPetsModVariables {
	/**
	 * The capability is resolved through a type token and becomes usable once init has registered
	 * PlayerVariables on the mod bus.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * This nested subscriber names no bus, so it listens on the Forge event bus, unlike the outer
	 * class on the mod bus.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players get no capability, so lookups on them yield orElse defaults or skip
			// ifPresent blocks.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("mob_pets", "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// If the capability is absent, the orElse record is a throwaway with all flags false,
			// and that default is what gets sent.
			if (!event.getEntity().m_9236_().m_5776_())
				(event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				(event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				(event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		/**
		 * The old player's capabilities are invalidated when it is removed, so it is revived
		 * before they are read. The notes' flags always carry over; ttPreesed only when the player
		 * did not die.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			event.getOriginal().revive();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// If either player lacks the capability, its fallback is a detached record, and writes
			// to it are lost.
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			clone.hasGivenNote = original.hasGivenNote;
			clone.HasGivenAlterNote = original.HasGivenAlterNote;
			// After a death the new record keeps its default false for ttPreesed until the next
			// press message sets it.
			if (!event.isWasDeath()) {
				clone.ttPreesed = original.ttPreesed;
			}
		}
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * A single LazyOptional wraps the one record for the provider's lifetime, so each lookup
		 * returns the same object that serializeNBT writes.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public boolean hasGivenNote = false;
		public boolean HasGivenAlterNote = false;
		public boolean ttPreesed = false;

		/**
		 * A send happens only for a ServerPlayer; for a client player or any other entity the call
		 * does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				MobPetsMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128379_("hasGivenNote", hasGivenNote);
			nbt.m_128379_("HasGivenAlterNote", HasGivenAlterNote);
			nbt.m_128379_("ttPreesed", ttPreesed);
			return nbt;
		}

		/**
		 * The cast fails with ClassCastException for any tag that is not a CompoundTag.
		 */
		public void readNBT(Tag Tag) {
			CompoundTag nbt = (CompoundTag) Tag;
			hasGivenNote = nbt.m_128471_("hasGivenNote");
			HasGivenAlterNote = nbt.m_128471_("HasGivenAlterNote");
			ttPreesed = nbt.m_128471_("ttPreesed");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// All three flags travel as one tag, so adding a field means updating writeNBT and
			// readNBT together.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Copies received on the server are ignored. On the client the local player's
				// record is updated field by field, so the capability object itself stays the
				// same.
				if (!context.getDirection().getReceptionSide().isServer()) {
					PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					variables.hasGivenNote = message.data.hasGivenNote;
					variables.HasGivenAlterNote = message.data.HasGivenAlterNote;
					variables.ttPreesed = message.data.ttPreesed;
				}
			});
			// The packet is marked handled at once, while the update itself runs later on the main
			// thread through enqueueWork.
			context.setPacketHandled(true);
		}
	}
}
