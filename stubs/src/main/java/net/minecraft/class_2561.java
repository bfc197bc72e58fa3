// Stand-in for Minecraft's Text: a literal text, or a translatable one shown by its key.
package net.minecraft;

public interface class_2561 {
	String getString();

	static class_2561 method_43470(String literal) {
		return () -> literal;
	}

	static class_2561 method_43471(String key) {
		return () -> key;
	}
}
