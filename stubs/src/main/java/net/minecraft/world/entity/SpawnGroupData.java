// Plain stand-in for the Minecraft interface of that name.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
