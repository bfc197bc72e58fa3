// Stand-in for Minecraft's ServerCommandSource: who runs a command, in which world, at which
// permission level, and where its feedback and errors go.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
	private final class_2165 output;
	private final class_3218 world;
	private final int level;

	public class_2168(class_2165 output, class_3218 world, int level) {
		this.output = output;
		this.world = world;
		this.level = level;
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public class_3218 method_9225() {
		return world;
	}

	public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
		output.method_43496(feedbackSupplier.get());
	}

	public void method_9213(class_2561 message) {
		output.method_43496(message);
	}
}
