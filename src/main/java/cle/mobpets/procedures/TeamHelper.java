package cle.mobpets.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;

class TeamHelper {
	/**
	 * The team is created on first use, and its collision rule is set only then, so an existing
	 * team keeps its own rule. Players join under their scoreboard name, m_6302_(); other entities
	 * join under m_20149_().
	 */
	public void addEntToTeam(Entity entity, String team) {
		Scoreboard score = entity.m_9236_().m_6188_();
		PlayerTeam scoreTeam = score.m_83489_(team);
		if (scoreTeam == null) {
			scoreTeam = score.m_83492_(team);
			scoreTeam.m_83344_(Team.CollisionRule.PUSH_OTHER_TEAMS);
		}
		String name = entity.m_20149_();
		if (entity instanceof Player)
			name = entity.m_6302_();
		score.m_6546_(name, scoreTeam);
	}
}
