// Stand-in for Minecraft's WorldAccess: the biomes and blocks of a world.
package net.minecraft;

public interface class_1936 {
	class_6880<class_1959> method_23753(class_2338 pos);

	class_2680 method_8320(class_2338 pos);

	boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
