// Stand-in for Brigadier's CommandNode: a node of the command tree with its requirement, command and
// children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final String name;
	private final Predicate<S> requirement;
	private final Command<S> command;

	protected CommandNode(String name, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.requirement = requirement;
		this.command = command;
	}

	public String getName() {
		return name;
	}

	public Command<S> getCommand() {
		return command;
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	/**
	 * A same-named child replaces the old one here; Brigadier merges its command and children into
	 * the old one.
	 */
	public void addChild(CommandNode<S> node) {
		children.put(node.getName(), node);
	}

	public abstract boolean matches(String word);

	public abstract void parse(String word, CommandContext<S> context) throws CommandSyntaxException;
}
