/*
 * Registers the setowner command, gated by s.m_6761_(2). It takes a ToSet entity argument followed
 * by an Owner entity argument and hands the parsed context to SetOwnerCommandProcedure, always
 * together with a non-null entity.
 */
package cle.mobpets.command;

import cle.mobpets.procedures.SetOwnerCommandProcedure;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetOwnerCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("setowner").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("ToSet", EntityArgument.m_91460_()).then(Commands.m_82129_("Owner", EntityArgument.m_91449_()).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					// When the source has no entity, a Forge fake player for the source's level is
					// used instead, so the procedure always receives an entity.
					if (entity == null) {
						entity = FakePlayerFactory.getMinecraft(world);
					}
					SetOwnerCommandProcedure.execute(arguments, entity);
					// 0 is returned whatever the procedure did.
					return 0;
				}))));
	}
}
