// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final Attribute f_22276_ = new RangedAttribute("f_22276_", 20, 1, 1024);
}
