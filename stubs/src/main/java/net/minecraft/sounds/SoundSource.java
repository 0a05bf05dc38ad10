// Plain stand-in for the Minecraft enum of that name.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, BLOCKS, NEUTRAL
}
