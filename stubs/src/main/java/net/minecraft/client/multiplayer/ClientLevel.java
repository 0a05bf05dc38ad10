// Plain stand-in for the Minecraft class of that name: the client's view of the one server level, sharing its blocks.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel(ServerLevel server) {
		super(true, server.blocks(), server.m_6188_());
	}

	public Iterable<Entity> m_104735_() {
		return new java.util.ArrayList<>(entities);
	}
}
