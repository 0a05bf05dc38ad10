// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class PlayerTeam extends Team {
	final Set<String> players = new LinkedHashSet<>();
	public CollisionRule collisionRule = CollisionRule.ALWAYS;

	@Override
	public Collection<String> m_6809_() {
		return players;
	}

	public void m_83344_(CollisionRule rule) {
		collisionRule = rule;
	}
}
