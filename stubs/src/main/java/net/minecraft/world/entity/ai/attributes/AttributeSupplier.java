// Plain stand-in for the Minecraft class of that name: an entity type's attributes and their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	public final Map<Attribute, Double> base;

	private AttributeSupplier(Map<Attribute, Double> base) {
		this.base = base;
	}

	public static Builder m_22244_() {
		return new Builder();
	}

	public static class Builder {
		private final Map<Attribute, Double> base = new LinkedHashMap<>();

		public Builder m_22268_(Attribute attribute, double value) {
			base.put(attribute, value);
			return this;
		}

		public Builder m_22266_(Attribute attribute) {
			return m_22268_(attribute, attribute.m_22082_());
		}

		public AttributeSupplier m_22265_() {
			return new AttributeSupplier(new LinkedHashMap<>(base));
		}
	}
}
