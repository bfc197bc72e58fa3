// Stand-in for Minecraft's Blocks: the blocks that the stand-ins place.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248();
	public static final class_2248 field_10219 = new class_2248();
	public static final class_2248 field_10566 = new class_2248();
	public static final class_2248 field_10477 = new class_2248();
	public static final class_2248 field_10295 = new class_2248();
	public static final class_2248 field_10460 = new class_2248();
}
