// Stand-in for Minecraft's Registries: the feature registry, with vanilla's disk feature.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_3031<?>> field_41144 = new class_2378<>();

	static {
		class_2378.method_10230(field_41144, new class_2960("minecraft", "disk"), new class_3011());
	}
}
