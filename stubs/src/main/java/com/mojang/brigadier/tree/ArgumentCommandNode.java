// Stand-in for Brigadier's ArgumentCommandNode: a node that parses a word with its argument type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
	private final ArgumentType<T> type;

	public ArgumentCommandNode(String name, ArgumentType<T> type, Predicate<S> requirement, Command<S> command) {
		super(name, requirement, command);
		this.type = type;
	}

	/**
	 * Any word matches here; Brigadier matches only words the argument type parses.
	 */
	@Override
	public boolean matches(String word) {
		return true;
	}

	@Override
	public void parse(String word, CommandContext<S> context) throws CommandSyntaxException {
		context.withArgument(getName(), type.parse(word));
	}
}
