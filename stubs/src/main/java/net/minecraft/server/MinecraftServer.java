// Stand-in for Minecraft's dedicated server: an overworld and a nether, the command manager, the
// console's command source, and the lifecycle, world and tick events that Fabric API fires.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer {
	private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
	private class_2170 commandManager;

	public MinecraftServer() {
		worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
		worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
	}

	/**
	 * Builds the commands, then fires what a starting server fires before its first tick.
	 */
	public void start() {
		commandManager = new class_2170(class_2170.class_5364.field_25420, new class_7157());
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
		worlds.values().forEach(world -> ServerWorldEvents.LOAD.invoker().onWorldLoad(this, world));
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public void tick() {
		ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
		worlds.values().forEach(world -> world.method_18765(() -> true));
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}

	public class_3218 method_3847(class_5321<class_1937> key) {
		return worlds.get(key);
	}

	public class_3218 method_30002() {
		return method_3847(class_1937.field_25179);
	}

	public Iterable<class_3218> method_3738() {
		return worlds.values();
	}

	public class_2170 method_3734() {
		return commandManager;
	}

	/**
	 * The console: permission level 4, in the overworld, printing what it is told.
	 */
	public class_2168 method_3739() {
		return new class_2168(message -> System.out.println(message.getString()), method_30002(), 4);
	}
}
