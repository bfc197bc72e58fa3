// Stand-in for Minecraft's CommandManager: it holds vanilla's weather and time add commands and
// those that mods register (fired here, as Fabric API does when the manager is built), runs a
// typed command and sends a parse error to the source.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
	private static final Map<String, class_6017> WEATHER_DURATIONS = Map.of("clear", class_3218.field_41749, "rain", class_3218.field_41750, "thunder", class_3218.field_41751);

	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public class_2170(class_5364 environment, class_7157 registryAccess) {
		// Only weather and time add are registered in this stub, while Minecraft's manager
		// registers all of vanilla's commands.
		LiteralArgumentBuilder<class_2168> weather = method_9247("weather");
		for (String type : WEATHER_DURATIONS.keySet()) {
			weather.then(method_9247(type)
				.executes(context -> setWeather(context.getSource(), type, -1))
				.then(method_9244("duration", class_2245.method_48287(1))
					.executes(context -> setWeather(context.getSource(), type, IntegerArgumentType.getInteger(context, "duration")))));
		}
		dispatcher.register(weather.requires(source -> source.method_9259(2)));
		dispatcher.register(method_9247("time").requires(source -> source.method_9259(2))
			.then(method_9247("add").then(method_9244("time", class_2245.method_48287(0))
				.executes(context -> addTime(context.getSource(), IntegerArgumentType.getInteger(context, "time"))))));
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
	}

	public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
		return LiteralArgumentBuilder.literal(literal);
	}

	public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<class_2168> method_9235() {
		return dispatcher;
	}

	/**
	 * Returns the command's result, or 0 when it cannot be parsed or run.
	 */
	public int method_44252(class_2168 source, String command) {
		try {
			return dispatcher.execute(command, source);
		} catch (CommandSyntaxException exception) {
			source.method_9213(class_2561.method_43470(exception.getMessage()));
			return 0;
		}
	}

	/**
	 * Vanilla's /weather sets the overworld's weather, whichever world the source is in.
	 */
	private static int setWeather(class_2168 source, String type, int duration) {
		class_3218 overworld = source.method_9225().method_8503().method_30002();
		int resolved = duration == -1 ? WEATHER_DURATIONS.get(type).method_35008(overworld.method_8409()) : duration;
		boolean clear = type.equals("clear");
		overworld.method_27910(clear ? resolved : 0, clear ? 0 : resolved, !clear, type.equals("thunder"));
		source.method_9226(() -> class_2561.method_43471("commands.weather.set." + type), true);
		return resolved;
	}

	private static int addTime(class_2168 source, int time) {
		for (class_3218 world : source.method_9225().method_8503().method_3738()) {
			world.method_29199(world.method_8532() + time);
		}
		int timeOfDay = (int) (source.method_9225().method_8532() % 24000L);
		// This stub sends literal English text, where Minecraft sends the translatable
		// commands.time.set message with the time as its argument.
		source.method_9226(() -> class_2561.method_43470("Set the time to " + timeOfDay), true);
		return timeOfDay;
	}

	public enum class_5364 {
		field_25420
	}
}
