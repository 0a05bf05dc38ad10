// Plain stand-in for the Minecraft class of that name: position, motion, name and persistent data, saved and loaded through CompoundTag.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraft.resources.ResourceLocation;

public class Entity {
	private final EntityType<?> type;
	private Level level;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot, xRot;
	public float f_19859_;
	public float f_19860_;
	private Component customName;
	private CompoundTag persistentData = new CompoundTag();
	private boolean removed;
	private boolean noGravity;
	private final List<ICapabilityProvider> capabilities = new ArrayList<>();
	private final List<ResourceLocation> capabilityKeys = new ArrayList<>();
	private boolean capsValid = true;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
		MinecraftForge.EVENT_BUS.post(event);
		event.getCapabilities().forEach((k, v) -> {
			capabilityKeys.add(k);
			capabilities.add(v);
		});
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public void m_20084_(UUID uuid) {
		this.uuid = uuid;
	}

	public String m_20149_() {
		return uuid.toString();
	}

	public String m_6302_() {
		return m_20149_();
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	public void m_20219_(Vec3 pos) {
		m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public boolean m_20068_() {
		return noGravity;
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public void m_5618_(float yBodyRot) {
	}

	public void m_5616_(float yHeadRot) {
	}

	/** The unit vector the entity looks along, from its pitch and yaw. */
	public Vec3 m_20154_() {
		double f = xRot * Math.PI / 180, g = -yRot * Math.PI / 180;
		return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
	}

	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		double eyeY = anchor == EntityAnchorArgument.Anchor.EYES ? y + m_20206_() * 0.85 : y;
		double dx = target.f_82479_ - x, dy = target.f_82480_ - eyeY, dz = target.f_82481_ - z;
		m_146926_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180 / Math.PI));
		m_146922_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90);
	}

	public float m_20205_() {
		return type.width;
	}

	public float m_20206_() {
		return type.height;
	}

	public double m_20238_(Vec3 pos) {
		return new Vec3(x, y, z).m_82557_(pos);
	}

	public Component m_5446_() {
		return customName != null ? customName : Component.m_237115_(type.m_20675_());
	}

	public void m_6593_(Component name) {
		this.customName = name;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_213877_() {
		return removed;
	}

	public void m_146870_() {
		removed = true;
		capsValid = false;
		if (level != null)
			level.removeEntity(this);
	}

	/** Forge: brings a removed entity back, with its capabilities. */
	public void revive() {
		removed = false;
		capsValid = true;
	}

	public void m_6452_(ServerPlayer player) {
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (capsValid)
			for (ICapabilityProvider p : capabilities) {
				LazyOptional<T> found = p.getCapability(cap, side);
				if (found.isPresent())
					return found;
			}
		return LazyOptional.empty();
	}

	/** One tick: the base tick, then the motion is applied and slowed. */
	public void m_8119_() {
		m_6075_();
		// Minecraft's Entity.tick runs only the base tick, but here every entity moves by its
		// motion and slows by 0.91 each tick, with no gravity or collision.
		m_6034_(x + deltaMovement.f_82479_, y + deltaMovement.f_82480_, z + deltaMovement.f_82481_);
		deltaMovement = new Vec3(deltaMovement.f_82479_ * 0.91, deltaMovement.f_82480_ * 0.91, deltaMovement.f_82481_ * 0.91);
	}

	public void m_6075_() {
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	public boolean m_20223_(CompoundTag tag) {
		tag.m_128359_("id", String.valueOf(EntityType.m_20613_(type)));
		m_20240_(tag);
		// Always true here, while Minecraft returns false and writes nothing for a removed entity.
		return true;
	}

	public CompoundTag m_20240_(CompoundTag tag) {
		// Unlike Minecraft, which stores the UUID as an int array and position, motion and
		// rotation as lists named Pos, Motion and Rotation, this writes separate keys and no
		// motion at all.
		tag.m_128359_("UUID", m_20149_());
		tag.m_128347_("PosX", x);
		tag.m_128347_("PosY", y);
		tag.m_128347_("PosZ", z);
		tag.m_128350_("Yaw", yRot);
		tag.m_128350_("Pitch", xRot);
		if (customName != null)
			tag.m_128359_("CustomName", customName.getString());
		tag.m_128379_("NoGravity", noGravity);
		tag.m_128365_("ForgeData", persistentData.m_6426_());
		CompoundTag caps = new CompoundTag();
		for (int i = 0; i < capabilities.size(); i++)
			if (capabilities.get(i) instanceof ICapabilitySerializable<?> s)
				caps.m_128365_(capabilityKeys.get(i).toString(), s.serializeNBT());
		tag.m_128365_("ForgeCaps", caps);
		m_7380_(tag);
		return tag;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void m_20258_(CompoundTag tag) {
		if (tag.m_128441_("UUID"))
			uuid = UUID.fromString(tag.m_128461_("UUID"));
		m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
		yRot = tag.m_128457_("Yaw");
		xRot = tag.m_128457_("Pitch");
		customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
		noGravity = tag.m_128471_("NoGravity");
		persistentData = tag.m_128469_("ForgeData").m_6426_();
		CompoundTag caps = tag.m_128469_("ForgeCaps");
		for (int i = 0; i < capabilities.size(); i++)
			if (capabilities.get(i) instanceof ICapabilitySerializable s && caps.m_128441_(capabilityKeys.get(i).toString()))
				s.deserializeNBT(caps.m_128423_(capabilityKeys.get(i).toString()));
		m_7378_(tag);
	}

	protected void m_7380_(CompoundTag tag) {
	}

	protected void m_7378_(CompoundTag tag) {
	}
}
