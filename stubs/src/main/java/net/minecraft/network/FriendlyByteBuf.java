// Plain stand-in for the Minecraft class of that name: it wraps a netty buffer instead of extending it.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
	private final ByteBuf source;
	// tags do not go through the bytes: a copy of each written tag waits here for m_130260_
	private final Deque<CompoundTag> tags = new ArrayDeque<>();

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public FriendlyByteBuf writeInt(int value) {
		source.writeInt(value);
		return this;
	}

	public int readInt() {
		return source.readInt();
	}

	public FriendlyByteBuf writeByte(int value) {
		source.writeByte(value);
		return this;
	}

	public byte readByte() {
		return source.readByte();
	}

	// x, y and z as three ints (vanilla packs them in one long)
	public FriendlyByteBuf m_130064_(BlockPos pos) {
		source.writeInt(pos.m_123341_());
		source.writeInt(pos.m_123342_());
		source.writeInt(pos.m_123343_());
		return this;
	}

	public BlockPos m_130135_() {
		return new BlockPos(source.readInt(), source.readInt(), source.readInt());
	}

	// the bytes hold vanilla's tag id: 0 for no tag, 10 for a compound
	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		source.writeByte(tag == null ? 0 : 10);
		if (tag != null)
			tags.add(tag.m_6426_());
		return this;
	}

	public CompoundTag m_130260_() {
		return source.readByte() == 0 ? null : tags.remove();
	}
}
