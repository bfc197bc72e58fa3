// Stand-in for Minecraft's ServerWorld: a world of a server, and vanilla's weather durations.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
	public static final class_6017 field_41749 = new class_6017(12000, 180000);
	public static final class_6017 field_41750 = new class_6017(12000, 24000);
	public static final class_6017 field_41751 = new class_6017(3600, 15600);

	private final MinecraftServer server;

	public class_3218(MinecraftServer server, class_5321<class_1937> key) {
		super(key);
		this.server = server;
	}

	@Override
	public MinecraftServer method_8503() {
		return server;
	}

	@Override
	public class_3218 method_8410() {
		return this;
	}
}
