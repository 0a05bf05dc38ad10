/*
 * Checks the mob container and contain stack items by driving a server through Host. A right-click
 * on an entity stores a mob into the held item's tag, and using the item on a block brings it
 * back. The item model the container shows is worked out from the override predicates in its JSON
 * file. Each test starts from a fresh load with Steve joined, and helpers spawn owned pets and
 * list the non-player entities left in the level.
 */
package cle.mobpets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import cle.mobpets.init.MobPetsModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

public class ContainerTest {
	/**
	 * Using an item on the top face of this block releases the mob at (3.5, 65.0, -1.5): the
	 * centre of the block in x and z, and one block higher in y.
	 */
	private static final BlockPos POS = new BlockPos(3, 64, -2);
	private ServerPlayer steve;

	@BeforeEach
	public void start() {
		Host.load();
		Host.startServer();
		steve = Host.join("Steve");
	}

	/**
	 * Ownership is marked only by the "Owner" persistent string, which holds the owner's m_20149_
	 * value.
	 */
	private static LivingEntity pet(String type, Player owner) {
		LivingEntity mob = Host.spawn(type, 10, 64, 10);
		mob.getPersistentData().m_128359_("Owner", owner.m_20149_());
		return mob;
	}

	/**
	 * Players are filtered out, so an empty list means every spawned mob has been stored or
	 * removed.
	 */
	private static List<Entity> mobs() {
		return Host.level.entities().stream().filter(e -> !(e instanceof Player)).toList();
	}

	private static String type(Entity e) {
		return ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).toString();
	}

	/**
	 * The reader closes when the method returns, but the array it returns is already parsed into
	 * memory.
	 */
	private static Iterable<JsonElement> overrides() throws Exception {
		try (InputStreamReader in = new InputStreamReader(ContainerTest.class.getResourceAsStream("/assets/mob_pets/models/item/mob_container.json"))) {
			return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("overrides");
		}
	}

	/** The model the item renders with, as Minecraft picks it: the last override whose predicates all hold. */
	private static String model(ItemStack stack) throws Exception {
		// This base model is kept when no override's predicates all hold.
		String model = "mob_pets:item/mob_container";
		for (JsonElement o : overrides()) {
			boolean holds = true;
			for (var p : o.getAsJsonObject().getAsJsonObject("predicate").entrySet())
				holds &= ItemProperties.get(stack, new ResourceLocation(p.getKey())) >= p.getValue().getAsFloat();
			// A later override that holds replaces an earlier one, so the last match wins.
			if (holds)
				model = o.getAsJsonObject().get("model").getAsString();
		}
		return model;
	}

	@Test
	public void ownPetIsStoredFromEitherHandAndComesBackOneBlockUpOnUse() throws Exception {
		ItemStack container = new ItemStack(MobPetsModItems.MOB_CONTAINER.get());
		// m_5812_ is false while the container is empty, true after a mob is stored, and false
		// again after release, as the asserts below trace.
		assertFalse(container.m_41720_().m_5812_(container));
		assertEquals(0f, ItemProperties.get(container, new ResourceLocation("mob_pets:mob_container_hasmob")));
		assertEquals(1f, ItemProperties.get(container, new ResourceLocation("mob_pets:mob_container_nomob")));
		Set<String> predicates = new TreeSet<>();
		for (JsonElement o : overrides())
			predicates.addAll(o.getAsJsonObject().getAsJsonObject("predicate").keySet());
		// Confirms the model file uses only these two properties, so the values checked above
		// decide every override.
		assertEquals(Set.of("mob_pets:mob_container_hasmob", "mob_pets:mob_container_nomob"), predicates);
		assertEquals("mob_pets:item/mob_container_nomob", model(container));

		LivingEntity pig = pet("minecraft:pig", steve);
		// The owner name, custom name and health of 7 are set so each can be checked after the
		// round trip.
		pig.getPersistentData().m_128359_("OwnerName", "Steve");
		pig.m_6593_(Component.m_237113_("Bob [Steve]"));
		pig.m_21153_(7);
		steve.m_21008_(InteractionHand.MAIN_HAND, container);
		Host.rightClickEntity(steve, pig);
		// Storing writes hasMob, the type id under "ettid", the display name under "ename" and the
		// entity's data under "enttag", whose ForgeData keeps the Owner.
		CompoundTag tag = container.m_41783_();
		assertTrue(tag.m_128471_("hasMob"));
		assertEquals("minecraft:pig", tag.m_128461_("ettid"));
		assertEquals("Bob [Steve]", tag.m_128461_("ename"));
		assertEquals(steve.m_20149_(), tag.m_128469_("enttag").m_128469_("ForgeData").m_128461_("Owner"));
		assertEquals(List.of(), mobs());
		assertTrue(pig.m_213877_());
		assertTrue(container.m_41720_().m_5812_(container));
		assertEquals(1f, ItemProperties.get(container, new ResourceLocation("mob_pets:mob_container_hasmob")));
		assertEquals(0f, ItemProperties.get(container, new ResourceLocation("mob_pets:mob_container_nomob")));
		assertEquals("mob_pets:item/mob_container_hasmob", model(container));

		// Using the container on the top face of POS releases the stored pig.
		Host.useItemOn(steve, InteractionHand.MAIN_HAND, POS, Direction.UP);
		assertEquals(1, mobs().size());
		LivingEntity back = (LivingEntity) mobs().get(0);
		assertEquals("minecraft:pig", type(back));
		assertEquals(steve.m_20149_(), back.getPersistentData().m_128461_("Owner"));
		assertEquals("Steve", back.getPersistentData().m_128461_("OwnerName"));
		assertEquals("Bob [Steve]", back.m_5446_().getString());
		assertEquals(7f, back.m_21223_());
		assertEquals(List.of(3.5, 65.0, -1.5), List.of(back.m_20185_(), back.m_20186_(), back.m_20189_()));
		assertFalse(container.m_41720_().m_5812_(container));
		assertEquals("mob_pets:item/mob_container_nomob", model(container));
		// A second use of the emptied container spawns nothing, so the count stays at 1.
		Host.useItemOn(steve, InteractionHand.MAIN_HAND, POS, Direction.UP);
		assertEquals(1, mobs().size());

		// the same from the off hand, with the main hand empty
		ItemStack off = new ItemStack(MobPetsModItems.MOB_CONTAINER.get());
		// The main hand is cleared so that the off-hand container is the one that acts.
		steve.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		steve.m_21008_(InteractionHand.OFF_HAND, off);
		Host.rightClickEntity(steve, back);
		assertTrue(off.m_41783_().m_128471_("hasMob"));
		assertEquals("minecraft:pig", off.m_41783_().m_128461_("ettid"));
		assertEquals(List.of(), mobs());

		// with an empty container in each hand, only the main hand takes it
		ItemStack main = new ItemStack(MobPetsModItems.MOB_CONTAINER.get()), second = new ItemStack(MobPetsModItems.MOB_CONTAINER.get());
		steve.m_21008_(InteractionHand.MAIN_HAND, main);
		steve.m_21008_(InteractionHand.OFF_HAND, second);
		Host.rightClickEntity(steve, pet("minecraft:zombie", steve));
		assertTrue(main.m_41784_().m_128471_("hasMob"));
		assertFalse(second.m_41784_().m_128471_("hasMob"));
	}

	@Test
	public void anotherPlayersPetOrAFullContainerLeavesThePetAlone() {
		ServerPlayer alex = Host.join("Alex");
		ItemStack container = new ItemStack(MobPetsModItems.MOB_CONTAINER.get());
		steve.m_21008_(InteractionHand.MAIN_HAND, container);
		LivingEntity alexPig = pet("minecraft:pig", alex);
		Host.rightClickEntity(steve, alexPig);
		assertFalse(container.m_41784_().m_128471_("hasMob"));
		assertEquals(List.of(alexPig), mobs());

		// The bat fills the container, so the zombie clicked next stays in the world.
		Host.rightClickEntity(steve, pet("minecraft:bat", steve));
		LivingEntity zombie = pet("minecraft:zombie", steve);
		Host.rightClickEntity(steve, zombie);
		assertEquals("minecraft:bat", container.m_41783_().m_128461_("ettid"));
		assertEquals(List.of(alexPig, zombie), mobs());
	}

	@Test
	public void containStackBringsBackTheLastStoredFirstAndNothingWhenEmpty() {
		ItemStack stack = new ItemStack(MobPetsModItems.CONTAIN_STACK.get());
		steve.m_21008_(InteractionHand.MAIN_HAND, stack);
		LivingEntity pig = Host.spawn("minecraft:pig", 10, 64, 10);
		// The "Mark" tag shows that persistent data survives storing and release.
		pig.getPersistentData().m_128359_("Mark", "first");
		Host.rightClickEntity(steve, pig);
		Host.rightClickEntity(steve, Host.spawn("minecraft:zombie", 12, 64, 10));
		assertEquals(List.of(), mobs());

		Host.useItemOn(steve, InteractionHand.MAIN_HAND, POS, Direction.UP);
		// The zombie was stored last, so it is the one released first.
		assertEquals(List.of("minecraft:zombie"), mobs().stream().map(ContainerTest::type).toList());
		Host.useItemOn(steve, InteractionHand.MAIN_HAND, POS, Direction.UP);
		assertEquals(List.of("minecraft:zombie", "minecraft:pig"), mobs().stream().map(ContainerTest::type).toList());
		Entity back = mobs().get(1);
		assertEquals("first", back.getPersistentData().m_128461_("Mark"));
		assertEquals(List.of(3.5, 65.0, -1.5), List.of(back.m_20185_(), back.m_20186_(), back.m_20189_()));
		// With the stack empty, a third use spawns nothing and the count stays at 2.
		Host.useItemOn(steve, InteractionHand.MAIN_HAND, POS, Direction.UP);
		assertEquals(2, mobs().size());

		// a player is never stored, and a stack in each hand stores a mob once
		ServerPlayer alex = Host.join("Alex");
		Host.rightClickEntity(steve, alex);
		// "emax" counts the mobs held. It is 0 here because both were released and the player was
		// refused.
		assertEquals(0, stack.m_41784_().m_128459_("emax"));
		assertFalse(alex.m_213877_());
		ItemStack second = new ItemStack(MobPetsModItems.CONTAIN_STACK.get());
		steve.m_21008_(InteractionHand.OFF_HAND, second);
		// Both hands hold a stack, but only the main-hand stack's count rises, to 1.
		Host.rightClickEntity(steve, mobs().get(0));
		assertEquals(1, stack.m_41784_().m_128459_("emax"));
		assertEquals(0, second.m_41784_().m_128459_("emax"));
	}
}
