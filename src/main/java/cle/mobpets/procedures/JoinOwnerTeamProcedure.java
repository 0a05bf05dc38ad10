/*
 * Puts a pet, and also its owner when loaded, into a scoreboard team via TeamHelper; the team is
 * named from the pet's persistent "Owner" string plus "Pts".
 */
package cle.mobpets.procedures;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class JoinOwnerTeamProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Entity owner = null;
		owner = (new Object() {
			// Scans every entity the level exposes for one whose m_20149_() equals the given
			// string. No match makes findFirst().get() throw, which the catch turns into null, as
			// it does for any level that is neither client nor server.
			public Entity get(LevelAccessor _world, String _uuid) {
				try {
					Stream<Entity> _entities;
					if (_world instanceof ClientLevel _level) {
						_entities = StreamSupport.stream(_level.m_104735_().spliterator(), false);
					} else if (_world instanceof ServerLevel _level) {
						_entities = StreamSupport.stream(_level.m_8583_().spliterator(), false);
					} else {
						return null;
					}
					return _entities.filter(_e -> _e.m_20149_().equals(_uuid)).findFirst().get();
				} catch (Exception e) {
					return null;
				}
			}
		}.get(world, (entity.getPersistentData().m_128461_("Owner"))));
		String teamName = (entity.getPersistentData().m_128461_("Owner")) + ("Pts");
		TeamHelper teams = new TeamHelper();
		teams.addEntToTeam(entity, teamName);
		if (owner != null)
			teams.addEntToTeam(owner, teamName);
	}
}
