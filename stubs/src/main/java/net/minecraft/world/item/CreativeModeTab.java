// Plain stand-in for the Minecraft class of that name.
package net.minecraft.world.item;

public class CreativeModeTab {
	public interface Output {
		void m_246326_(net.minecraft.world.level.ItemLike item);
	}
}
