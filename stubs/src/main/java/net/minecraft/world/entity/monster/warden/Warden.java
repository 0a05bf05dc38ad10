// Plain stand-in for the Minecraft class of that name: the anger it is given is recorded.
package net.minecraft.world.entity.monster.warden;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Warden extends PathfinderMob {
	public final List<Entity> angerAt = new ArrayList<>();

	public Warden(EntityType<? extends Warden> type, Level level) {
		super(type, level);
	}

	public void m_219428_(Entity entity) {
		angerAt.add(entity);
	}
}
