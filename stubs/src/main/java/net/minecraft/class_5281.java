// Stand-in for Minecraft's StructureWorldAccess: the world that world generation places into.
package net.minecraft;

public interface class_5281 extends class_5425 {
}
