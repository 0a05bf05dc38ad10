// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world;

public class DifficultyInstance {
}
