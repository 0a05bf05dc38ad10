// Plain stand-in for the Minecraft class of that name: air and the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	public static final Block f_50016_ = block();
	public static final Block f_50060_ = block();
	public static final Block f_50268_ = block();
	public static final Block f_220855_ = block();
	public static final Block f_220857_ = block();

	private static Block block() {
		return new Block(BlockBehaviour.Properties.m_284310_());
	}
}
