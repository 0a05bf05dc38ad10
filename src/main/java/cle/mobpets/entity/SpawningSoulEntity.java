package cle.mobpets.entity;

import cle.mobpets.procedures.SpawnDiedPetsProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Made from a soul rune on the soul altar. It counts its ticks in SpawnDiedPetsProcedure until the
 * stored pet comes back.
 */
public class SpawningSoulEntity extends PathfinderMob {
	public SpawningSoulEntity(EntityType<SpawningSoulEntity> type, Level world) {
		super(type, world);
		this.m_21530_();
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		SpawnDiedPetsProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		return builder;
	}
}
