// Plain stand-in for the Minecraft class of that name.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
	public Tag m_6426_() {
		return this;
	}
}
