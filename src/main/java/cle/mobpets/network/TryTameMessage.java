/*
 * Two-int message sent to the server. On receipt, its handler runs pressAction on the main thread
 * for the sending player. pressAction runs TryTameKeyPressedProcedure for type 0 and
 * TryTameKeyReleasedProcedure for type 1.
 */
package cle.mobpets.network;

import cle.mobpets.procedures.TryTameKeyPressedProcedure;
import cle.mobpets.procedures.TryTameKeyReleasedProcedure;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the R key: type 0 on press, type 1 on release with the held time in pressedms.
 */
public class TryTameMessage {
	int type, pressedms;

	public TryTameMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public TryTameMessage(FriendlyByteBuf buffer) {
		// The read order must match buffer's write order, type first and then pressedms, or the
		// two values swap.
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(TryTameMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(TryTameMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// Any type other than 0 or 1 falls through both checks and does nothing.
		if (type == 0) {
			TryTameKeyPressedProcedure.execute(entity);
		}
		if (type == 1) {
			TryTameKeyReleasedProcedure.execute(entity);
		}
	}
}
