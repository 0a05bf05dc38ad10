// Plain stand-in for the Brigadier class of that name.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		Command<S> command = parse(root, new StringReader(input), source, arguments);
		return command.run(new CommandContext<>(source, arguments));
	}

	// Matches the next word against the node's children visible to the source, backtracking on failure.
	private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		CommandSyntaxException error = null;
		int start = reader.getCursor();
		// Children are tried in insertion order and the first that parses wins. Brigadier instead
		// prefers a literal that matches the word over argument nodes, so here an argument added
		// earlier can shadow a literal.
		for (CommandNode<S> child : node.getChildren()) {
			if (!child.canUse(source))
				continue;
			Map<String, Object> parsed = new HashMap<>(arguments);
			try {
				if (child.parse(reader, parsed)) {
					Command<S> command = child.getCommand();
					if (reader.canRead()) {
						if (reader.peek() != ' ')
							throw new CommandSyntaxException("Expected whitespace to end one argument");
						reader.skip();
						if (!reader.canRead())
							throw new CommandSyntaxException("Incorrect argument for command");
						command = parse(child, reader, source, parsed);
					} else if (command == null) {
						throw new CommandSyntaxException("Unknown or incomplete command");
					}
					arguments.putAll(parsed);
					return command;
				}
			} catch (CommandSyntaxException e) {
				error = e;
			}
			reader.setCursor(start);
		}
		throw error != null ? error : new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command");
	}
}
