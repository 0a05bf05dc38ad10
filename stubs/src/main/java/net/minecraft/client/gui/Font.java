// Plain stand-in for the Minecraft class of that name (no glyphs here).
package net.minecraft.client.gui;

public class Font {
}
