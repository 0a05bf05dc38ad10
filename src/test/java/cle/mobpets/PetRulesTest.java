/*
 * Checks the per-tick rules that pets follow, using pets spawned with an "Owner" and a "NotAtk"
 * persistent flag. The rules covered are team membership, dropping forbidden targets, following or
 * holding a point, healing and helmets. It also covers the owner's attack order in "PetsTarget",
 * and the advancements granted along the way. Each case spawns mobs, sets up state, runs Host.tick
 * and asserts on targets, navigation targets, health, equipment or advancement progress.
 */
package cle.mobpets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

public class PetRulesTest {
	private ServerPlayer steve;

	@BeforeEach
	public void start() {
		Host.load();
		Host.startServer();
		steve = Host.join("Steve");
	}

	private Mob pet(String type, double x, double y, double z, boolean notAtk) {
		Mob pet = Host.spawn(type, x, y, z);
		pet.getPersistentData().m_128359_("Owner", steve.m_20149_());
		pet.getPersistentData().m_128379_("NotAtk", notAtk);
		return pet;
	}

	private boolean done(ServerPlayer p, String id) {
		// True when Steve's progress on the named advancement, looked up through the server's
		// advancement list, reports m_8193_.
		return p.m_8960_().m_135996_(p.f_8924_.m_129889_().m_136041_(new ResourceLocation(id))).m_8193_();
	}

	@Test
	public void tickedPetJoinsItsOwnersTeamAndTheOwnerBecomesMonstersMaster() {
		Mob pig = pet("minecraft:pig", 3, 0, 0, false);
		assertFalse(done(steve, "mob_pets:monsters_master"));
		Host.tick(1);
		// The team is named after the owner's m_20149_ plus "Pts", and after one tick it holds the
		// pet's id and the owner's name.
		assertEquals(Set.of(pig.m_20149_(), "Steve"), Set.copyOf(Host.level.m_6188_().m_83489_(steve.m_20149_() + "Pts").m_6809_()));
		assertTrue(done(steve, "mob_pets:monsters_master"));
		assertFalse(done(steve, "mob_pets:creature_attack"));
	}

	@Test
	public void aggressivePetDropsItsOwnerAndFellowPetsButKeepsOtherTargets() {
		Mob a = pet("minecraft:pig", 1, 0, 0, false), b = pet("minecraft:pig", 2, 0, 0, false), c = pet("minecraft:pig", 3, 0, 0, false);
		Mob zombie = Host.spawn("minecraft:zombie", 4, 0, 0);
		// All three pigs are made aggressive, so the tick must drop the owner target and the
		// fellow-pet target while keeping the zombie target.
		for (Mob m : new Mob[] { a, b, c })
			m.m_21561_(true);
		a.m_6710_(steve);
		b.m_6710_(c);
		c.m_6710_(zombie);
		assertSame(steve, a.m_5448_());
		assertSame(c, b.m_5448_());
		Host.tick(1);
		assertNull(a.m_5448_());
		assertNull(b.m_5448_());
		assertSame(zombie, c.m_5448_());
	}

	@Test
	public void groundPetPathsBeyond10FlyingPetSteersBeyond12PlusWidthAndStayingPetKeepsToItsPoint() {
		// The pig at distance 11 is past 10, so it paths to the owner at (0, 0, 0), while the pig
		// at 9 gets no path.
		Mob far = pet("minecraft:pig", 11, 0, 0, false), near = pet("minecraft:pig", 0, 0, 9, false);
		// The test name puts the bat limit at 12 plus the bat's width. The bat at 12.3 is left
		// where it is, while the bat at 13 gets positive x and y velocity and moves toward the
		// owner without a path.
		Mob batNear = pet("minecraft:bat", 0, 0, -12.3, true), batFar = pet("minecraft:bat", 0, 0, -13, true);
		Mob stay = pet("minecraft:pig", 2, 0, 0, true);
		// A staying pet paths to its stored (sx, sz) point instead of toward the owner.
		stay.getPersistentData().m_128379_("stay", true);
		stay.getPersistentData().m_128347_("sx", 30);
		stay.getPersistentData().m_128347_("sz", -30);
		Host.tick(1);
		assertEquals("[(0.0, 0.0, 0.0)]", far.m_21573_().targets.toString());
		assertTrue(near.m_21573_().targets.isEmpty());
		assertEquals(-12.3, batNear.m_20189_());
		assertTrue(batFar.m_20184_().m_7094_() > 0 && batFar.m_20184_().m_7098_() > 0 && batFar.m_20189_() > -13);
		assertTrue(batFar.m_21573_().targets.isEmpty());
		assertEquals("[(30.0, 0.0, -30.0)]", stay.m_21573_().targets.toString());
	}

	@Test
	public void petHealsOneEvery100TicksAndAnUndeadPetGetsTheHelmetOnce() {
		Mob zombie = pet("minecraft:zombie", 1, 0, 0, false), pig = pet("minecraft:pig", 2, 0, 0, false);
		zombie.m_21153_(10);
		// The first tick puts the helmet on the undead zombie only. The helmet removed next is not
		// put back later.
		Host.tick(1);
		assertSame(Items.f_42407_, zombie.m_6844_(EquipmentSlot.HEAD).m_41720_());
		assertTrue(pig.m_6844_(EquipmentSlot.HEAD).m_41619_());
		zombie.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
		// After 1 + 98 = 99 ticks the health is still 10. The 100th tick heals it to 11.
		Host.tick(98);
		assertEquals(10, zombie.m_21223_());
		Host.tick(1);
		assertEquals(11, zombie.m_21223_());
		assertTrue(zombie.m_6844_(EquipmentSlot.HEAD).m_41619_());
	}

	@Test
	public void targetingAPetMakesThatPetDropANotAtkTargetOrAPlayerTheOwnerDidNotOrder() {
		ServerPlayer alex = Host.join("Alex");
		Mob calm = pet("minecraft:pig", 1, 0, 0, true), bold = pet("minecraft:pig", 2, 0, 0, false);
		Mob zombie = Host.spawn("minecraft:zombie", 4, 0, 0);
		calm.m_6710_(zombie);
		bold.m_6710_(alex);
		assertSame(zombie, calm.m_5448_());
		// the handler works on the mob being targeted, not on the one choosing
		zombie.m_6710_(calm);
		zombie.m_6710_(bold);
		assertNull(calm.m_5448_());
		assertNull(bold.m_5448_());
		// Once Steve's "PetsTarget" names Alex, the same targeting keeps Alex as the pet's target.
		steve.getPersistentData().m_128359_("PetsTarget", alex.m_20149_());
		bold.m_6710_(alex);
		zombie.m_6710_(bold);
		assertSame(alex, bold.m_5448_());
	}

	@Test
	public void ownersOrderIsClearedOnceItsTargetIsGone() {
		Mob pig = pet("minecraft:pig", 1, 0, 0, false);
		Mob zombie = Host.spawn("minecraft:zombie", 4, 0, 0);
		// The order makes the pet target the zombie on the next tick and grants creature_attack.
		steve.getPersistentData().m_128359_("PetsTarget", zombie.m_20149_());
		Host.tick(1);
		assertSame(zombie, pig.m_5448_());
		assertTrue(done(steve, "mob_pets:creature_attack"));
		// After the zombie is removed, one tick empties the order and clears the pet's target.
		zombie.m_146870_();
		Host.tick(1);
		assertEquals("", steve.getPersistentData().m_128461_("PetsTarget"));
		assertNull(pig.m_5448_());
	}
}
