// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world.scores;

import java.util.Collection;

public abstract class Team {
	public abstract Collection<String> m_6809_();

	public enum CollisionRule {
		ALWAYS, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM
	}
}
