/*
 * Makes one entity the owner of one or more target entities by writing owner data into each
 * target's persistent data. The "ToSet" targets are resolved once and looped over. The "Owner"
 * argument is resolved again by a fresh anonymous helper at each use; each helper catches its own
 * syntax error and returns null. For each target, the code first clears a reverse ownership link
 * on the owner. It then writes "Owner", "OwnerName" and, for a player owner, "playerOwner", and
 * adds the owner's name to the target's name.
 */
package cle.mobpets.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class SetOwnerCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		try {
			// "ToSet" and "Owner" are resolved before the loop starts. If either throws, the outer
			// catch runs and no target is changed.
			EntityArgument.m_91452_(arguments, "Owner");
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "ToSet")) {
				// an owner cannot stay owned by its own pet
				if ((new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "Owner");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity().getPersistentData().m_128461_("Owner")).equals((entityiterator.m_20149_()))) {
					// Example: if A's "Owner" holds B's id and B is now being made A's pet, A's
					// "Owner" is overwritten first, so the two never point at each other.
					new Object() {
						public Entity getEntity() {
							try {
								return EntityArgument.m_91452_(arguments, "Owner");
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return null;
						}
					}.getEntity().getPersistentData().m_128359_("Owner", "");
				}
				// The stored value is the owner's m_20149_ string, the same kind of value the
				// check above compares against, so later checks stay comparable.
				entityiterator.getPersistentData().m_128359_("Owner", new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "Owner");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity().m_20149_());
				entityiterator.getPersistentData().m_128359_("OwnerName", new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "Owner");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity().m_5446_().getString());
				// The flag is only written when the owner is a Player; otherwise whatever value
				// the target already holds is left as it is.
				if (new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "Owner");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity() instanceof Player) {
					entityiterator.getPersistentData().m_128379_("playerOwner", true);
				}
				// append the owner's name once, unless the name already ends with ")"
				if (!(entityiterator.m_5446_().getString().substring((entityiterator.m_5446_().getString()).length() - 1)).equals(")")) {
					// Example: a target named "Wolf" given owner "Alex" becomes "Wolf(Alex)"; a
					// second run finds the trailing ")" and leaves the name unchanged, even for a
					// different owner.
					entityiterator.m_6593_(Component.m_237113_(entityiterator.m_5446_().getString() + "(" + new Object() {
						public Entity getEntity() {
							try {
								return EntityArgument.m_91452_(arguments, "Owner");
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return null;
						}
					}.getEntity().m_5446_().getString() + ")"));
				}
				// Only Mob targets get m_6710_ called with null; other entity types skip this
				// step.
				if (entityiterator instanceof Mob _entity) {
					_entity.m_6710_(null);
				}
			}
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
		}
	}
}
