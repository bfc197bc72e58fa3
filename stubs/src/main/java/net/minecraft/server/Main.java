// Stand-in for Minecraft's dedicated server main: it starts the server, then runs each console line
// as a command, ticks once and prints the overworld's state, until "stop" or the end of the input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import jaggwagg.frozen_apocalypse.FrozenApocalypse;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		// The phase and the day are the mod's own reading of the overworld.
		Class<?> cycle = Class.forName("com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController");
		Method frozenPhase = cycle.getMethod("isFrozenPhaseActive", MinecraftServer.class);
		Method day = cycle.getMethod("currentWorldDay", class_1937.class);
		MinecraftServer server = new MinecraftServer();
		server.start();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
			System.out.println("> " + line);
			server.method_3734().method_44252(server.method_3739(), line);
			server.tick();
			class_3218 overworld = server.method_30002();
			System.out.printf("day %d, %s phase, raining %b, thundering %b, doWeatherCycle %b, Frozen Apocalypse level %d%n",
				day.invoke(null, overworld), (boolean) frozenPhase.invoke(null, server) ? "frozen" : "solar",
				overworld.method_8419(), overworld.method_8546(), overworld.method_8450().method_20746(class_1928.field_19406).method_20753(),
				FrozenApocalypse.apocalypseLevel.getApocalypseLevel());
		}
		server.stop();
	}
}
