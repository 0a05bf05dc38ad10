/*
 * Checks the creative tab contents, and the tame capacity attribute given by tame wands and the
 * tame enhance enchantment. It also checks the setowner command. Each test starts with Steve
 * joined. Capacity is read after setting both hands, and the command tests compare Owner data,
 * names and targets before and after Host.command.
 */
package cle.mobpets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cle.mobpets.init.MobPetsModAttributes;
import cle.mobpets.init.MobPetsModEnchantments;
import cle.mobpets.init.MobPetsModItems;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

public class TabsWandsCommandTest {
	private ServerPlayer steve;

	@BeforeEach
	public void start() {
		Host.load();
		Host.startServer();
		steve = Host.join("Steve");
	}

	private static List<String> ids(List<ItemStack> stacks) {
		// Maps each stack to its item's registry id, keeping tab order.
		return stacks.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString()).toList();
	}

	private static List<RegistryObject<Item>> wands() {
		// The list order matches the tiers list in the capacity test, index by index.
		return List.of(MobPetsModItems.WOOD_TAME_WAND, MobPetsModItems.STONE_TAME_WAND, MobPetsModItems.IRON_TAME_WAND, MobPetsModItems.GOLDEN_TAME_WAND, MobPetsModItems.DIAMOND_TAME_WAND, MobPetsModItems.NETHERITE_TAME_WAND);
	}

	/**
	 * Sets both hands, then returns Steve's current tame capacity attribute value.
	 */
	private double capacity(ItemStack mainHand, ItemStack offHand) {
		steve.m_21008_(InteractionHand.MAIN_HAND, mainHand);
		steve.m_21008_(InteractionHand.OFF_HAND, offHand);
		return steve.m_21133_(MobPetsModAttributes.TAMECAPACITY.get());
	}

	@Test
	public void creativeTabsGetTheAltarsNotesWandsAndContainers() {
		assertEquals(List.of("mob_pets:conquer_altar", "mob_pets:magic_altar", "mob_pets:life_altar", "mob_pets:echo_altar", "mob_pets:soul_altar"), ids(Host.tabs.get(CreativeModeTabs.f_256788_)));
		assertEquals(List.of("mob_pets:tame_note", "mob_pets:alter_note"), ids(Host.tabs.get(CreativeModeTabs.f_256968_)));
		assertEquals(List.of("mob_pets:pets_collecter", "mob_pets:wood_tame_wand", "mob_pets:stone_tame_wand", "mob_pets:iron_tame_wand", "mob_pets:golden_tame_wand", "mob_pets:diamond_tame_wand",
				"mob_pets:netherite_tame_wand", "mob_pets:health_wand", "mob_pets:mob_container", "mob_pets:contain_stack"), ids(Host.tabs.get(CreativeModeTabs.f_256869_)));
		assertEquals(CreativeModeTabs.VANILLA.size(), Host.tabs.size());
	}

	@Test
	public void aWandInTheMainHandGivesItsTierPlusTwoPerTameEnhanceLevel() {
		Enchantment enhance = MobPetsModEnchantments.TAME_ENHANCE.get();
		List<Integer> tiers = List.of(5, 10, 20, 30, 30, 40);
		// The loop index is both the wand and the enchantment level. For example, the golden wand
		// at index 3 gives 30 + 2 * 3 = 36, and the netherite wand at 5 gives 40 + 10 = 50.
		for (int level = 0; level < 6; level++) {
			ItemStack wand = new ItemStack(wands().get(level).get());
			if (level > 0)
				wand.m_41663_(enhance, level);
			assertEquals(tiers.get(level) + 2 * level, capacity(wand, ItemStack.f_41583_), 1e-9, wand + " level " + level);
		}
		ItemStack enchanted = new ItemStack(MobPetsModItems.NETHERITE_TAME_WAND.get());
		enchanted.m_41663_(enhance, 5);
		// Capacity comes only from the main hand, so even a level-5 netherite wand in the off hand
		// gives 0.
		assertEquals(0, capacity(ItemStack.f_41583_, enchanted), 1e-9, "off hand");
		assertEquals(0, capacity(new ItemStack(MobPetsModItems.HEALTH_WAND.get()), ItemStack.f_41583_), 1e-9, "another item");
		assertEquals(0, capacity(ItemStack.f_41583_, ItemStack.f_41583_), 1e-9, "empty hands");
	}

	@Test
	public void tameEnhanceGoesToLevelFiveAndTheTableAppliesItToTheSixWandsOnly() {
		Enchantment enhance = MobPetsModEnchantments.TAME_ENHANCE.get();
		assertEquals(5, enhance.m_6586_());
		Set<Item> wands = wands().stream().map(RegistryObject::get).collect(Collectors.toSet());
		// Goes through every registered item, so the set being exactly the six wands shows that no
		// other item accepts tame enhance at the table.
		Set<Item> applicable = ForgeRegistries.ITEMS.getValues().stream().filter(item -> enhance.canApplyAtEnchantingTable(new ItemStack(item))).collect(Collectors.toSet());
		assertEquals(wands, applicable);
		for (Item wand : wands) {
			ItemStack stack = new ItemStack(wand);
			assertTrue(wand.m_8120_(stack), "table enchants " + wand);
			assertEquals(1, stack.m_41741_());
		}
	}

	@Test
	public void setOwnerWritesOwnerOnEachTargetNamesItOnceAndClearsItsTarget() {
		ServerPlayer alex = Host.join("Alex");
		Mob zombie1 = Host.spawn("minecraft:zombie", 3, 0, 0);
		Mob zombie2 = Host.spawn("minecraft:zombie", 5, 0, 0);
		Mob pig = Host.spawn("minecraft:pig", 7, 0, 0);
		String zombieName = zombie1.m_5446_().getString();
		String pigName = pig.m_5446_().getString();
		zombie1.m_6710_(alex);
		zombie2.m_6710_(pig);
		pig.m_6710_(alex);

		// Running the command twice must still add "(Steve)" to the name only once.
		assertTrue(Host.command(alex, 2, "setowner @e[type=minecraft:zombie] Steve"));
		assertTrue(Host.command(alex, 2, "setowner @e[type=minecraft:zombie] Steve"));
		for (Mob zombie : List.of(zombie1, zombie2)) {
			assertEquals(steve.m_20149_(), zombie.getPersistentData().m_128461_("Owner"));
			assertEquals("Steve", zombie.getPersistentData().m_128461_("OwnerName"));
			assertTrue(zombie.getPersistentData().m_128471_("playerOwner"));
			assertEquals(zombieName + "(Steve)", zombie.m_5446_().getString());
			// Setting the owner also clears each zombie's target.
			assertNull(zombie.m_5448_());
		}
		// The pig did not match the selector, so it keeps no owner and still targets Alex.
		assertEquals("", pig.getPersistentData().m_128461_("Owner"));
		assertEquals(alex, pig.m_5448_());

		// The target can be named by its m_20149_ value, and @s makes the command's sender, Alex,
		// the owner.
		assertTrue(Host.command(alex, 2, "setowner " + pig.m_20149_() + " @s"));
		assertEquals(alex.m_20149_(), pig.getPersistentData().m_128461_("Owner"));
		assertEquals("Alex", pig.getPersistentData().m_128461_("OwnerName"));
		assertEquals(pigName + "(Alex)", pig.m_5446_().getString());
		assertNull(pig.m_5448_());
	}

	@Test
	public void setOwnerIsRefusedBelowLevelTwoAndRunsNothingWithoutBothArguments() {
		Mob zombie = Host.spawn("minecraft:zombie", 3, 0, 0);
		String name = zombie.m_5446_().getString();
		zombie.m_6710_(steve);
		// Map.of gives no iteration order, but each line is checked against the same unchanged
		// zombie, so order does not matter. Level 1 is below the required 2, and the level-4 line
		// has no owner argument.
		Map<Integer, String> lines = Map.of(1, "setowner @e[type=minecraft:zombie] Steve", 4, "setowner @e[type=minecraft:zombie]");
		for (Map.Entry<Integer, String> line : lines.entrySet()) {
			assertFalse(Host.command(steve, line.getKey(), line.getValue()), line.getValue());
			assertEquals("", zombie.getPersistentData().m_128461_("Owner"));
			assertEquals("", zombie.getPersistentData().m_128461_("OwnerName"));
			assertEquals(name, zombie.m_5446_().getString());
			assertEquals(steve, zombie.m_5448_());
		}
	}
}
