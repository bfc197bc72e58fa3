// Stand-in for Minecraft's FeatureContext: the world and the origin that a feature is placed at.
package net.minecraft;

public class class_5821<FC> {
	private final class_5281 world;
	private final class_2338 origin;

	public class_5821(class_5281 world, class_2338 origin) {
		this.world = world;
		this.origin = origin;
	}

	public class_5281 method_33652() {
		return world;
	}

	public class_2338 method_33655() {
		return origin;
	}
}
