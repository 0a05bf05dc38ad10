// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean f_35937_;
}
