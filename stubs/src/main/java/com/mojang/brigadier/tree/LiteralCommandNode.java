// Stand-in for Brigadier's LiteralCommandNode: a node that takes its own name as a word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
	public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
		super(literal, requirement, command);
	}

	@Override
	public boolean matches(String word) {
		return getName().equals(word);
	}

	@Override
	public void parse(String word, CommandContext<S> context) {
	}
}
