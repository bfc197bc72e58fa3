// Stand-in for Minecraft's RegistryKeys: the feature registry's key.
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_3031<?>>> field_41267 = new class_5321<>(new class_2960("minecraft", "worldgen/feature"));
}
