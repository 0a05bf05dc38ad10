// Plain stand-in for the Minecraft interface of that name.
package net.minecraft.nbt;

public interface Tag {
	Tag m_6426_();
}
