// Plain stand-in for the Minecraft interface of that name: only a type for registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
