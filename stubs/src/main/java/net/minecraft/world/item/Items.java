// Plain stand-in for the Minecraft class of that name: the vanilla items the mod names.
package net.minecraft.world.item;

public class Items {
	public static final Item f_41852_ = new Item(new Item.Properties());
	public static final Item f_42407_ = new Item(new Item.Properties().m_41487_(1));
	public static final Item f_42686_ = new Item(new Item.Properties());
}
