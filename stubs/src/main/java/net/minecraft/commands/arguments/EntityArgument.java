// Plain stand-in for the Minecraft class of that name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class EntityArgument implements ArgumentType<EntitySelector> {
	// The single form differs only when read: m_91452_ refuses a selector that matched several.
	public static EntityArgument m_91449_() {
		return new EntityArgument();
	}

	public static EntityArgument m_91460_() {
		return new EntityArgument();
	}

	public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return context.getArgument(name, EntitySelector.class).findSingleEntity(context.getSource());
	}

	public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<Entity> entities = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
		if (entities.isEmpty())
			throw new CommandSyntaxException("No entity was found");
		return entities;
	}

	// One word: a player's name, a UUID, @s or @e, the selectors optionally with [type=<id>].
	@Override
	public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		String word = reader.getString().substring(start, reader.getCursor());
		if (!word.startsWith("@")) {
			try {
				return new EntitySelector(null, UUID.fromString(word), false, null);
			} catch (IllegalArgumentException e) {
				if (word.isEmpty() || word.length() > 16)
					throw new CommandSyntaxException("Invalid name or UUID");
				return new EntitySelector(word, null, false, null);
			}
		}
		// Unlike Minecraft, which also knows @p, @a and @r and options such as limit, sort,
		// distance and tag, this stub accepts only @s and @e, with type as their one option.
		String kind = word.length() < 2 ? word : word.substring(0, 2);
		if (!kind.equals("@s") && !kind.equals("@e"))
			throw new CommandSyntaxException("Unknown selector type '" + kind + "'");
		String options = word.substring(2);
		ResourceLocation type = null;
		if (!options.isEmpty()) {
			if (!options.startsWith("[") || !options.endsWith("]"))
				throw new CommandSyntaxException("Expected end of options");
			for (String option : options.substring(1, options.length() - 1).split(",")) {
				if (option.isEmpty())
					continue;
				if (!option.startsWith("type="))
					throw new CommandSyntaxException("Unknown option '" + option + "'");
				type = new ResourceLocation(option.substring(5));
			}
		}
		return new EntitySelector(null, null, kind.equals("@s"), type);
	}
}
