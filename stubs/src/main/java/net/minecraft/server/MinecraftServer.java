// Plain stand-in for the Minecraft class of that name: one level, its scoreboard, advancements and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
	public final Scoreboard scoreboard = new Scoreboard();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	public final ServerLevel level = new ServerLevel(this);

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}
}
