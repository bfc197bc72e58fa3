// Stand-in for Minecraft's World: a dimension with its clocks, weather, game rules, biomes, blocks
// and random.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft", "overworld"));
	public static final class_5321<class_1937> field_25180 = new class_5321<>(new class_2960("minecraft", "the_nether"));
	private static final class_5455 REGISTRIES = new class_5455();

	private final class_5321<class_1937> key;
	private final class_1928 gameRules = new class_1928();
	private final class_5819 random = new class_5819();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private long time;
	private long timeOfDay;
	private boolean raining;
	private boolean thundering;
	private int rainTime;

	protected class_1937(class_5321<class_1937> key) {
		this.key = key;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public MinecraftServer method_8503() {
		return null;
	}

	public long method_8510() {
		return time;
	}

	public long method_8532() {
		return timeOfDay;
	}

	public void method_29199(long timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	/**
	 * One tick of the world's clocks.
	 */
	public void method_18765(BooleanSupplier shouldKeepTicking) {
		time++;
		timeOfDay++;
	}

	public boolean method_8419() {
		return raining;
	}

	public boolean method_8546() {
		return thundering;
	}

	/**
	 * The rain time that the last weather change set; the stand-in's own reading of it.
	 */
	public int getRainTime() {
		return rainTime;
	}

	public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
		this.rainTime = rainDuration;
		this.raining = raining;
		this.thundering = thundering;
	}

	public class_1928 method_8450() {
		return gameRules;
	}

	public class_5819 method_8409() {
		return random;
	}

	public class_5455 method_30349() {
		return REGISTRIES;
	}

	/**
	 * The nether is nether wastes; the overworld is snowy plains west of x = 0 and desert from it on.
	 */
	@Override
	public class_6880<class_1959> method_23753(class_2338 pos) {
		String biome = field_25180.equals(key) ? "nether_wastes" : pos.method_10263() < 0 ? "snowy_plains" : "desert";
		return new class_6880<>(Optional.of(new class_5321<>(new class_2960("minecraft", biome))));
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	@Override
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		blocks.put(pos, state);
		return true;
	}
}
