// Stand-in for Brigadier's RootCommandNode: the nameless root of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.context.CommandContext;

public class RootCommandNode<S> extends CommandNode<S> {
	public RootCommandNode() {
		super("", source -> true, null);
	}

	@Override
	public boolean matches(String word) {
		return false;
	}

	@Override
	public void parse(String word, CommandContext<S> context) {
	}
}
