package com.ixvitor.frozenfleshflicker;

import com.ixvitor.frozenfleshflicker.config.FrozenFleshFlickerConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

/**
 * The game around a test: the mod's config file, and stand-in servers and client worlds on a day.
 */
public final class TestGame {
	public static final Path CONFIG = Path.of("config", "frozenfleshflicker.json");

	private TestGame() {
	}

	public static void config(String json) {
		try {
			Files.writeString(CONFIG, json);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		FrozenFleshFlickerConfig.load();
	}

	/**
	 * A started server whose worlds are all on the day.
	 */
	public static MinecraftServer server(int day) {
		MinecraftServer server = new MinecraftServer();
		setDay(server, day);
		server.start();
		return server;
	}

	public static void setDay(MinecraftServer server, int day) {
		server.method_3738().forEach(world -> world.method_29199(day * 24000L));
	}

	/**
	 * An overworld on the day, shown by the client.
	 */
	public static class_638 clientWorld(int day) {
		class_638 world = new class_638(class_1937.field_25179);
		world.method_29199(day * 24000L);
		class_310.method_1551().field_1687 = world;
		return world;
	}

	public static int command(class_3218 world, int permissionLevel, List<String> messages, String command) {
		class_2168 source = new class_2168(message -> messages.add(message.getString()), world, permissionLevel);
		return world.method_8503().method_3734().method_44252(source, command);
	}
}
