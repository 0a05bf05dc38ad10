/*
 * Checks reviving a dead pet at the soul altar. An owned zombie dies and drops a soul rune that
 * records its type and data. Right-clicking the altar with the rune uses it up and spawns a
 * spawning soul, which drains the player's levels over time. After 141 ticks the pet returns with
 * a lightning bolt, a level-up sound and client particles. The rules test covers running out of
 * levels, an unregistered type, and a mob without an owner.
 */
package cle.mobpets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cle.mobpets.init.MobPetsModBlocks;
import cle.mobpets.init.MobPetsModEntities;
import cle.mobpets.init.MobPetsModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

public class SoulAltarTest {
	private static final BlockPos ALTAR = new BlockPos(0, 0, 0);
	private ServerLevel level;
	private ServerPlayer steve;

	@BeforeEach
	public void start() {
		level = Host.startServer();
		steve = Host.join("Steve");
		// The altar sits at the origin, so a revived pet's y of 1 is one block above it.
		level.setBlock(ALTAR, MobPetsModBlocks.SOUL_ALTAR.get().m_49966_());
	}

	/** A zombie pet of Steve's, hurt, dies; Steve picks up the rune it drops and right-clicks the soul altar with it. */
	private ItemStack petDiesAndIsOffered(int levels) {
		Mob pet = Host.spawn("minecraft:zombie", 5, 0, 5);
		pet.getPersistentData().m_128359_("Owner", steve.m_20149_());
		// The pet dies at 3 health, yet the rune records 20.
		pet.m_21153_(3);
		pet.die();
		ItemEntity drop = (ItemEntity) level.entities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
		// The drop entity is removed so that only its stack is used, and it is not counted later.
		drop.m_146870_();
		ItemStack rune = drop.m_32055_();
		assertEquals(MobPetsModItems.SOUL_RUNE.get(), rune.m_41720_());
		steve.m_21008_(InteractionHand.MAIN_HAND, rune);
		steve.f_36078_ = levels;
		Host.rightClickBlock(steve, InteractionHand.MAIN_HAND, ALTAR);
		return rune;
	}

	private List<Entity> pets() {
		return level.entities().stream().filter(e -> e.getPersistentData().m_128461_("Owner").equals(steve.m_20149_())).toList();
	}

	private boolean soulThere() {
		return level.entities().stream().anyMatch(e -> e.m_6095_() == MobPetsModEntities.SPAWNING_SOUL.get());
	}

	@Test
	public void deadPetComesBackAtTheSoulAltar() {
		ItemStack rune = petDiesAndIsOffered(10);
		assertEquals("minecraft:zombie", rune.m_41784_().m_128461_("ettid"));
		assertEquals(20, ((CompoundTag) rune.m_41784_().m_128423_("enttag")).m_128457_("Health"), "saved at full health");
		assertTrue(rune.m_41619_(), "the rune is used up");
		assertTrue(soulThere());

		Host.tick(140);
		// 140 ticks at one level per 20 ticks take 7 levels, leaving 10 - 7 = 3.
		assertEquals(3, steve.f_36078_, "a level every 20 ticks");
		assertTrue(pets().isEmpty());
		Host.tick(1);
		assertFalse(soulThere());
		assertTrue(level.entities().stream().anyMatch(e -> e instanceof LightningBolt));
		assertTrue(level.sounds.stream().anyMatch(s -> s.startsWith("minecraft:entity.player.levelup")));
		Mob pet = (Mob) pets().get(0);
		assertEquals(20, pet.m_21223_());
		assertEquals(1, pet.m_20186_());

		// Integer division of the particle count by 141 client ticks. For example, 564 / 141 = 4.
		assertEquals(4, Host.clientLevel.particles.stream().filter(p -> p.startsWith("f_123745_")).count() / 141, "four particles each client tick");
	}

	@Test
	public void soulRules() {
		// With 2 levels the soul runs out long before tick 141 and ends without spawning the pet.
		petDiesAndIsOffered(2);
		Host.tick(141);
		assertFalse(soulThere(), "a player out of levels ends it");
		assertTrue(pets().isEmpty(), "with no pet");

		petDiesAndIsOffered(10);
		// Renaming the soul's stored type to an unregistered id makes it end on its own.
		level.entities().stream().filter(e -> e.m_6095_() == MobPetsModEntities.SPAWNING_SOUL.get()).findFirst().orElseThrow().getPersistentData().m_128359_("ettid", "mob_pets:gone");
		Host.tick(141);
		assertFalse(soulThere(), "a type no longer registered ends it too");

		// This zombie has no Owner, so its death drops no item at all.
		Mob stranger = Host.spawn("minecraft:zombie", 5, 0, 5);
		stranger.die();
		assertTrue(level.entities().stream().noneMatch(e -> e instanceof ItemEntity), "only a pet drops a rune");
	}
}
