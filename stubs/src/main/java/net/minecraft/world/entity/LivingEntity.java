// Plain stand-in for the Minecraft class of that name: health, attributes and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
	public float f_20884_;
	public float f_20886_;
	private final Map<Attribute, Double> attributes = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	public InteractionHand swingingArm;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		if (DefaultAttributes.m_22297_(type) != null)
			attributes.putAll(DefaultAttributes.m_22297_(type).base);
		health = attributes.getOrDefault(Attributes.f_22276_, 1.0).floatValue();
	}

	/** The base value plus the modifiers that the main-hand item adds (ItemAttributeModifierEvent, slot MAINHAND). */
	public double m_21133_(Attribute attribute) {
		Double base = attributes.get(attribute);
		if (base == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
		ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(m_21205_(), EquipmentSlot.MAINHAND);
		if (!m_21205_().m_41619_())
			MinecraftForge.EVENT_BUS.post(event);
		double add = base, multiplyBase = 0, multiplyTotal = 1;
		for (Map.Entry<Attribute, AttributeModifier> e : event.getModifiers())
			if (e.getKey() == attribute)
				switch (e.getValue().operation()) {
					case ADDITION -> add += e.getValue().amount();
					case MULTIPLY_BASE -> multiplyBase += e.getValue().amount();
					case MULTIPLY_TOTAL -> multiplyTotal *= 1 + e.getValue().amount();
				}
		return attribute.m_6740_((add + add * multiplyBase) * multiplyTotal);
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(m_21233_(), health));
	}

	/**
	 * No LivingHealEvent is posted here, unlike Forge, whose heal posts it first and heals by the
	 * amount the event ends with.
	 */
	public void m_5634_(float amount) {
		if (m_21223_() > 0)
			m_21153_(m_21223_() + amount);
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}

	public MobType m_6336_() {
		return MobType.DEFAULT;
	}

	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public void m_21011_(InteractionHand hand, boolean updateSelf) {
		// Only the hand is recorded in this stub; Minecraft also starts the swing animation state
		// and sends it to the players watching.
		swingingArm = hand;
	}

	public InteractionHand m_7655_() {
		// The hand is fixed here, whereas Minecraft reports the hand the entity is actually using.
		return InteractionHand.MAIN_HAND;
	}

	/** Forge posts LivingTickEvent at the start of each living entity's tick. */
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
	}

	/** Death: LivingDeathEvent is posted, and unless it is cancelled the entity is gone. */
	public void die() {
		// Minecraft's death takes a damage source, drops loot and keeps the body for a death
		// animation before removal; this stub zeroes health and removes the entity at once.
		m_21153_(0);
		if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this)))
			m_146870_();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128350_("Health", health);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128441_("Health"))
			m_21153_(tag.m_128457_("Health"));
	}
}
