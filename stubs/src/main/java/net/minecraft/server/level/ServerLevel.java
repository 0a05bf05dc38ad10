// Plain stand-in for the Minecraft class of that name.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false, null, server.scoreboard);
		this.server = server;
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	public Iterable<Entity> m_8583_() {
		return new ArrayList<>(entities);
	}

	public DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance();
	}

	/** A server level shows no particles of its own; those it sends to its players are recorded. */
	@Override
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
	}

	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(particle + " " + x + " " + y + " " + z + " x" + count);
		return count;
	}

	/** One tick: each entity still in the level ticks once. */
	public void tick() {
		List<Entity> snapshot = new ArrayList<>(entities);
		for (Entity e : snapshot)
			if (!e.m_213877_())
				e.m_8119_();
	}

	public java.util.Map<BlockPos, net.minecraft.world.level.block.state.BlockState> blocks() {
		return blocks;
	}
}
