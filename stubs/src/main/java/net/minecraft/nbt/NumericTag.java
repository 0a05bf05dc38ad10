// Plain stand-in for Minecraft's numeric tags (double, int and the byte that holds a boolean), kept in one class.
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {
	public Tag m_6426_() {
		return this;
	}
}
