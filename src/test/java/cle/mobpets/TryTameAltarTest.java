/*
 * Drives the taming feature end to end on a hosted server: a player holding the R key right-clicks
 * a mob and either pays levels at once with a wand or, through a placed altar entity, pays them
 * over many ticks. Each test gets a new server and a player named Steve from start(). R must be
 * pressed before the right-click and released after, because the player's ttPreesed capability
 * flag follows the key. Taming is read back from the mob's persistent data, whose Owner tag holds
 * the same string as the player's m_20149_(), while the altar's tameent tag names the mob in
 * session.
 */
package cle.mobpets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cle.mobpets.configuration.MobBlacklistConfiguration;
import cle.mobpets.init.MobPetsModEntities;
import cle.mobpets.init.MobPetsModItems;
import cle.mobpets.network.MobPetsModVariables;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

public class TryTameAltarTest {
	private ServerLevel level;
	private ServerPlayer steve;

	@BeforeEach
	public void start() {
		level = Host.startServer();
		steve = Host.join("Steve");
	}

	/**
	 * Reads the flag that pressing and releasing R sets on the player's capability; a player
	 * without that capability would make orElse(null) throw a NullPointerException here.
	 */
	private boolean ttPreesed() {
		return steve.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).ttPreesed;
	}

	private List<Entity> altars() {
		// Altars are found by entity type, not by block, so a removed altar block shows here only
		// once its entity has gone too.
		return level.entities().stream().filter(e -> e.m_6095_() == MobPetsModEntities.CEREMONIAL_ATAR_ENTITY.get()).toList();
	}

	/** Holding R, with an iron wand (capacity 20), the player right-clicks a pig (max health 10). */
	private Mob tryTame(int levels) {
		// Levels and the wand are set before the click because the tame is paid at that moment. R
		// is held only around the click, so ttPreesed is false again when this returns.
		steve.f_36078_ = levels;
		steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(MobPetsModItems.IRON_TAME_WAND.get()));
		Mob pig = Host.spawn("minecraft:pig", 2, 0, 0);
		Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_R, true);
		Host.rightClickEntity(steve, pig);
		Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_R, false);
		return pig;
	}

	@Test
	public void rHeldTamesAMobWithinCapacityAtOnce() {
		Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_R, true);
		assertTrue(ttPreesed());
		Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_R, false);
		assertFalse(ttPreesed());

		// 7 levels against a pig of max health 10 leave 2, so this tame costs 5 levels, which is
		// also why 4 levels are too few in tryTameRules.
		Mob pig = tryTame(7);
		assertEquals(steve.m_20149_(), pig.getPersistentData().m_128461_("Owner"));
		assertEquals(2, steve.f_36078_);
		assertTrue(steve.actionBar.get(0).getString().startsWith(Component.m_237115_("text.mob_pets.tame_mob").getString()));
		assertTrue(pig.m_5446_().getString().endsWith("(Steve)"));
		assertTrue(pig.getPersistentData().m_128471_("NotAtk"));
	}

	@Test
	public void tryTameRules() {
		Mob pig = Host.spawn("minecraft:pig", 2, 0, 0);
		steve.f_36078_ = 30;
		// Steve holds nothing and R is up, so even 30 levels leave the pig without an owner.
		Host.rightClickEntity(steve, pig);
		assertEquals("", pig.getPersistentData().m_128461_("Owner"), "no R held");
		assertEquals("", tryTame(4).getPersistentData().m_128461_("Owner"), "too few levels");
		steve.m_150110_().f_35937_ = true;
		assertEquals(steve.m_20149_(), tryTame(0).getPersistentData().m_128461_("Owner"), "creative pays nothing");
		steve.m_150110_().f_35937_ = false;
		String blacklist = MobBlacklistConfiguration.ENTBLACKLIST.get();
		// The config values are static and shared by every test, so the finally block puts both
		// back even when an assertion fails.
		MobBlacklistConfiguration.ENTBLACKLIST.set(blacklist + ",minecraft:pig");
		MobBlacklistConfiguration.PROACTIVELYATTACKING.set(true);
		try {
			assertEquals("", tryTame(30).getPersistentData().m_128461_("Owner"), "blacklisted");
			// The blacklist is restored before the last tame, so only the attack setting decides
			// NotAtk.
			MobBlacklistConfiguration.ENTBLACKLIST.set(blacklist);
			assertFalse(tryTame(30).getPersistentData().m_128471_("NotAtk"), "Active Attack on");
		} finally {
			MobBlacklistConfiguration.ENTBLACKLIST.set(blacklist);
			MobBlacklistConfiguration.PROACTIVELYATTACKING.set(false);
		}
	}

	/** Places the altar as a player does, and starts a session on a zombie (max health 20) beyond the player's capacity. */
	private Mob startSession(ItemStack altar, int levels) {
		steve.m_21008_(InteractionHand.MAIN_HAND, altar);
		Host.useItemOn(steve, InteractionHand.MAIN_HAND, new BlockPos(0, -1, 0), Direction.UP);
		assertEquals(1, altars().size());
		Mob zombie = Host.spawn("minecraft:zombie", 3, 0, 3);
		steve.f_36078_ = levels;
		Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_R, true);
		Host.rightClickEntity(steve, zombie);
		Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_R, false);
		assertEquals(zombie.m_20149_(), altars().get(0).getPersistentData().m_128461_("tameent"));
		return zombie;
	}

	@Test
	public void conquerAltarSessionTamesBeyondCapacity() {
		Mob zombie = startSession(new ItemStack(MobPetsModItems.CONQUER_ALTAR.get()), 10);
		// From 10 levels the session takes one level every 10 ticks, 8 in all. The owner therefore
		// appears on tick 80, not tick 79, and 2 levels are left.
		Host.tick(79);
		assertEquals("", zombie.getPersistentData().m_128461_("Owner"));
		Host.tick(1);
		assertEquals(steve.m_20149_(), zombie.getPersistentData().m_128461_("Owner"));
		assertEquals(2, steve.f_36078_, "a level every 10 ticks for 80 ticks");
		assertTrue(zombie.getPersistentData().m_128471_("NotAtk"));
		assertTrue(zombie.m_5446_().getString().endsWith("(Steve)"));
	}

	@Test
	public void altarRules() {
		// A 3-by-3 floor under the altar spot makes the magic altar full. It charges once every 30
		// ticks, so 80 ticks cost 2 levels (at ticks 30 and 60) and leave 8.
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				level.setBlock(new BlockPos(x, -1, z), Blocks.f_50060_.m_49966_());
		Mob zombie = startSession(new ItemStack(MobPetsModItems.MAGIC_ALTAR.get()), 10);
		Host.tick(80);
		assertEquals(steve.m_20149_(), zombie.getPersistentData().m_128461_("Owner"));
		assertEquals(8, steve.f_36078_, "a full magic altar charges every 30 ticks");

		// Clearing the altar's own block must remove the altar entity one tick later and drop an
		// item.
		level.setBlock(new BlockPos(0, 0, 0), Blocks.f_50016_.m_49966_());
		Host.tick(1);
		assertTrue(altars().isEmpty(), "the altar entity leaves with its block");
		assertTrue(level.entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == Items.f_42686_));

		Mob other = startSession(new ItemStack(MobPetsModItems.LIFE_ALTAR.get()), 10);
		Host.tick(1);
		// One tick on the old floor, then the block beneath changes. The 41 ticks in all tame the
		// zombie and cost 8 levels, where the conquer altar needs 80 ticks.
		level.setBlock(new BlockPos(0, -1, 0), Blocks.f_50268_.m_49966_());
		Host.tick(40);
		assertEquals(steve.m_20149_(), other.getPersistentData().m_128461_("Owner"), "a life altar on its block works twice as fast");
		assertEquals(2, steve.f_36078_, "and charges twice as often, after a tick without its block too");

		// With 1 level the session cannot pay its way, so after 80 ticks the zombie has no owner
		// and the altar's tameent is cleared.
		Mob broke = startSessionOnFreshServer(1);
		Host.tick(80);
		assertEquals("", broke.getPersistentData().m_128461_("Owner"), "out of levels, the session ends");
		assertEquals("", altars().get(0).getPersistentData().m_128461_("tameent"));
	}

	private Mob startSessionOnFreshServer(int levels) {
		// Calling start() mid-test swaps level and steve for fresh ones, so the size check in
		// startSession and every assertion after it see only the new server.
		start();
		return startSession(new ItemStack(MobPetsModItems.ECHO_ALTAR.get()), levels);
	}
}
