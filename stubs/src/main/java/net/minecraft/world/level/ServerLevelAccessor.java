// Plain stand-in for the Minecraft interface of that name.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
