/*
 * PathfinderMob whose tick override hands its level and itself to CAtickProcedure after the
 * superclass tick has run. MobPetsModEntities uses the static createAttributes builder to give the
 * type its attributes.
 */
package cle.mobpets.entity;

import cle.mobpets.procedures.CAtickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Stands on a tame altar block and runs its taming session every tick.
 */
public class CeremonialAtarEntityEntity extends PathfinderMob {
	public CeremonialAtarEntityEntity(EntityType<CeremonialAtarEntityEntity> type, Level world) {
		super(type, world);
		this.m_21530_();
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		CAtickProcedure.execute(this.m_9236_(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Starts from Mob's default attribute set and replaces this one attribute's base value
		// with 10.
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		return builder;
	}
}
