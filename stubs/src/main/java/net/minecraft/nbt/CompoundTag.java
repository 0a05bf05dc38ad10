// Plain stand-in for the Minecraft class of that name: a map with typed getters and their defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public Set<String> m_128431_() {
		return tags.keySet();
	}

	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	public Tag m_128365_(String key, Tag value) {
		return tags.put(key, value);
	}

	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	public void m_128359_(String key, String value) {
		tags.put(key, new StringTag(value));
	}

	public void m_128347_(String key, double value) {
		tags.put(key, new NumericTag(value));
	}

	public void m_128405_(String key, int value) {
		tags.put(key, new NumericTag(value));
	}

	public void m_128350_(String key, float value) {
		tags.put(key, new NumericTag(value));
	}

	public void m_128379_(String key, boolean value) {
		tags.put(key, new NumericTag((byte) (value ? 1 : 0)));
	}

	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag s ? s.value() : "";
	}

	public double m_128459_(String key) {
		return tags.get(key) instanceof NumericTag n ? n.value().doubleValue() : 0;
	}

	public int m_128451_(String key) {
		return tags.get(key) instanceof NumericTag n ? n.value().intValue() : 0;
	}

	public float m_128457_(String key) {
		return tags.get(key) instanceof NumericTag n ? n.value().floatValue() : 0;
	}

	public boolean m_128471_(String key) {
		return tags.get(key) instanceof NumericTag n && n.value().byteValue() != 0;
	}

	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		// Prints Java's map form with record names, not the SNBT text such as {a:1} that
		// Minecraft's CompoundTag gives.
		return tags.toString();
	}
}
