// Plain stand-in for the Minecraft class of that name.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EntitySelector {
	private final String playerName;
	private final UUID entityUUID;
	private final boolean currentEntity;
	private final ResourceLocation type;

	public EntitySelector(String playerName, UUID entityUUID, boolean currentEntity, ResourceLocation type) {
		this.playerName = playerName;
		this.entityUUID = entityUUID;
		this.currentEntity = currentEntity;
		this.type = type;
	}

	public List<Entity> findEntities(CommandSourceStack source) {
		List<Entity> found = new ArrayList<>();
		// For @e, names and UUIDs this stub looks only in the source's own level, while Minecraft
		// searches every level of the server.
		Iterable<Entity> candidates = currentEntity ? (source.m_81373_() == null ? List.of() : List.of(source.m_81373_())) : source.m_81372_().m_8583_();
		for (Entity entity : candidates) {
			if (playerName != null && !(entity instanceof Player && playerName.equals(entity.m_5446_().getString())))
				continue;
			if (entityUUID != null && !entityUUID.toString().equals(entity.m_20149_()))
				continue;
			if (type != null && !type.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())))
				continue;
			found.add(entity);
		}
		return found;
	}

	public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
		List<Entity> found = findEntities(source);
		if (found.isEmpty())
			throw new CommandSyntaxException("No entity was found");
		if (found.size() > 1)
			throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
		return found.get(0);
	}
}
