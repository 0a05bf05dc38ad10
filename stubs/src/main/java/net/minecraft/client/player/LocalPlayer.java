// Plain stand-in for the Minecraft class of that name: the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import standin.Host;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, String name, UUID uuid) {
		super(level, name, uuid);
	}

	/** Closes the screen, and the menu on the server as the close packet does. */
	@Override
	public void m_6915_() {
		super.m_6915_();
		Host.player(m_20148_()).m_6915_();
		Minecraft.m_91087_().setScreen(null);
	}
}
