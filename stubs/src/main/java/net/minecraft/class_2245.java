// Stand-in for Minecraft's TimeArgumentType: a time in ticks, written as 600, 600t, 30s or 1d, and
// no less than its minimum.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2245 implements ArgumentType<Integer> {
	private final int minimum;

	private class_2245(int minimum) {
		this.minimum = minimum;
	}

	public static class_2245 method_48287(int minimum) {
		return new class_2245(minimum);
	}

	/**
	 * Errors here carry plain English messages, where Minecraft's own time argument reports
	 * translatable ones.
	 */
	@Override
	public Integer parse(String word) throws CommandSyntaxException {
		char unit = word.isEmpty() ? ' ' : word.charAt(word.length() - 1);
		int ticksPerUnit = unit == 'd' ? 24000 : unit == 's' ? 20 : 1;
		String amount = Character.isLetter(unit) ? word.substring(0, word.length() - 1) : word;
		if (Character.isLetter(unit) && "tsd".indexOf(unit) < 0) {
			throw new CommandSyntaxException("Invalid unit: " + word);
		}
		int ticks;
		try {
			ticks = Math.round(Float.parseFloat(amount) * ticksPerUnit);
		} catch (NumberFormatException exception) {
			throw new CommandSyntaxException("Expected a time: " + word);
		}
		if (ticks < minimum) {
			throw new CommandSyntaxException("Tick count must not be less than " + minimum + ", found " + ticks);
		}
		return ticks;
	}
}
