// Stand-in for Minecraft's GameRules: a world's rules, each made from its key's default on first use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
	public static final class_4313<class_4310> field_19406 = new class_4313<>(() -> new class_4310(true));

	private final Map<class_4313<?>, Object> rules = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T method_20746(class_4313<T> key) {
		return (T) rules.computeIfAbsent(key, ignored -> key.defaultRule.get());
	}

	public static final class class_4313<T> {
		private final Supplier<T> defaultRule;

		public class_4313(Supplier<T> defaultRule) {
			this.defaultRule = defaultRule;
		}
	}

	public static class class_4310 {
		private boolean value;

		public class_4310(boolean value) {
			this.value = value;
		}

		public boolean method_20753() {
			return value;
		}

		/**
		 * The server argument is ignored in this stub; Minecraft's boolean rule also uses it to
		 * run the rule's change callback.
		 */
		public void method_20758(boolean value, MinecraftServer server) {
			this.value = value;
		}
	}

	public static class class_4312 {
		private int value;

		public class_4312(int value) {
			this.value = value;
		}

		public int method_20763() {
			return value;
		}

		/**
		 * The server argument is ignored here too; Minecraft's integer rule runs its change
		 * callback with it.
		 */
		public void method_35236(int value, MinecraftServer server) {
			this.value = value;
		}
	}
}
