/*
 * Checks the per-player "note given" flag kept in a capability, and the extra note for players
 * holding a netherite tame wand. It also checks the guide that opens from the tame note. The
 * server and client players are read through Host and Minecraft.m_91087_(), and the flag is
 * followed across leave, rejoin, respawn and a second player. The guide test renders the screen
 * into a recording GuiGraphics and compares the drawn text with the lang file.
 */
package cle.mobpets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cle.mobpets.client.gui.MpMainScreen;
import cle.mobpets.init.MobPetsModItems;
import cle.mobpets.network.MobPetsModVariables;
import cle.mobpets.world.inventory.MpMainMenu;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

public class NotesAndGuideTest {
	@BeforeEach
	public void start() {
		Host.load();
		Host.startServer();
	}

	private static int count(Player p, RegistryObject<Item> item) {
		// Adds up the stack sizes of every matching stack in f_35974_, so two notes in one stack
		// count as 2.
		return p.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item.get()).mapToInt(ItemStack::m_41613_).sum();
	}

	private static MobPetsModVariables.PlayerVariables vars(Player p) {
		// A player with no capability gives null, so the field read that follows would throw
		// instead of failing an assert.
		return p.getCapability(MobPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	public void tameNoteIsGivenOnFirstJoinOnlyAcrossRejoinAndRespawn() {
		ServerPlayer p = Host.join("Steve");
		assertEquals(1, count(p, MobPetsModItems.TAME_NOTE));
		// Reads the client player, so this also checks that the flag reached the client.
		assertTrue(vars(Minecraft.m_91087_().f_91074_).hasGivenNote);

		Host.leave(p);
		p = Host.join("Steve");
		assertEquals(1, count(p, MobPetsModItems.TAME_NOTE), "the saved note only, no second one");
		assertTrue(vars(Minecraft.m_91087_().f_91074_).hasGivenNote, "the new client player is synced on login");

		// The respawned player has no note, and because the flag was cloned, the three extra ticks
		// hand out none either.
		ServerPlayer respawned = Host.respawn(p);
		assertEquals(0, count(respawned, MobPetsModItems.TAME_NOTE));
		assertTrue(vars(respawned).hasGivenNote, "the flag is cloned to the respawned player");
		Host.tick(3);
		assertEquals(0, count(respawned, MobPetsModItems.TAME_NOTE));

		assertEquals(1, count(Host.join("Alex"), MobPetsModItems.TAME_NOTE), "the flag is each player's own");
	}

	@Test
	public void altarNoteGoesOnceToAPlayerCarryingANetheriteTameWand() {
		ServerPlayer holder = Host.join("Steve");
		ServerPlayer other = Host.join("Alex");
		holder.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(MobPetsModItems.NETHERITE_TAME_WAND.get()));
		other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(MobPetsModItems.DIAMOND_TAME_WAND.get()));
		// Both players hold a wand for five ticks, but only the netherite wand leads to an altar
		// note, and exactly one.
		Host.tick(5);
		assertEquals(1, count(holder, MobPetsModItems.ALTER_NOTE));
		assertEquals(0, count(other, MobPetsModItems.ALTER_NOTE));
	}

	@Test
	public void tameNoteOpensTheGuideWhichDrawsItsTranslatedLinesAndClosesOnEsc() throws Exception {
		ServerPlayer p = Host.join("Steve");
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(MobPetsModItems.TAME_NOTE.get()));
		Host.useItem(p, InteractionHand.MAIN_HAND);
		Minecraft mc = Minecraft.m_91087_();
		assertInstanceOf(MpMainMenu.class, p.f_36096_);
		MpMainScreen screen = assertInstanceOf(MpMainScreen.class, mc.f_91080_);

		GuiGraphics g = new GuiGraphics();
		// Rendering records each draw call as a string in g.drawn.
		screen.m_88315_(g, 0, 0, 0);
		assertTrue(g.drawn.stream().anyMatch(d -> d.startsWith("blit mob_pets:textures/screens/notes.png ")), g.drawn.toString());
		// Strips the trailing x and y from each text call, so "text Hello 12 -4" becomes "Hello".
		// The list is then sorted, so draw order does not matter.
		List<String> texts = g.drawn.stream().filter(d -> d.startsWith("text ")).map(d -> d.substring(5).replaceAll(" -?\\d+ -?\\d+$", "")).sorted().toList();
		List<String> lines;
		try (InputStreamReader r = new InputStreamReader(getClass().getResourceAsStream("/assets/mob_pets/lang/en_us.json"))) {
			lines = JsonParser.parseReader(r).getAsJsonObject().entrySet().stream().filter(e -> e.getKey().startsWith("gui.mob_pets.mp_main.label_"))
					.map(e -> e.getValue().getAsString()).sorted().toList();
		}
		// The lang file must have nine guide label entries, and the screen must draw each of them
		// translated.
		assertEquals(9, lines.size());
		assertEquals(lines, texts);
		assertTrue(texts.stream().noneMatch(t -> t.startsWith("gui.mob_pets")), texts.toString());

		// Escape must clear the screen and close the menu on both the server player and the client
		// player.
		mc.pressKey(GLFW.GLFW_KEY_ESCAPE, true);
		assertNull(mc.f_91080_);
		assertNull(p.f_36096_);
		assertNull(mc.f_91074_.f_36096_);
	}
}
