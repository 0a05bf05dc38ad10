// Plain stand-in for the Minecraft class of that name: teams and their members.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new HashMap<>();
	private final Map<String, PlayerTeam> teamOf = new HashMap<>();

	public PlayerTeam m_83489_(String name) {
		return teams.get(name);
	}

	public PlayerTeam m_83492_(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		PlayerTeam team = new PlayerTeam();
		teams.put(name, team);
		return team;
	}

	/** A member is in one team at a time: joining a team leaves the old one. */
	public boolean m_6546_(String member, PlayerTeam team) {
		PlayerTeam old = teamOf.put(member, team);
		if (old != null)
			old.players.remove(member);
		team.players.add(member);
		return true;
	}
}
