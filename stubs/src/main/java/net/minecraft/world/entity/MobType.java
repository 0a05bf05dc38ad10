// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world.entity;

public class MobType {
	/** The type of every mob that is not undead here. */
	public static final MobType DEFAULT = new MobType();
	public static final MobType f_21641_ = new MobType();
}
