/*
 * Client screen for the MP_MAIN menu that draws two textures, prints nine translated text lines
 * and intercepts Escape. The constructor copies the world, the x, y and z position and the player
 * from the MpMainMenu it receives. m_7286_ paints the images with blending enabled, and m_280003_
 * paints the labels. m_88315_ places the superclass call between this.m_280273_ and
 * this.m_280072_.
 */
package cle.mobpets.client.gui;

import cle.mobpets.world.inventory.MpMainMenu;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class MpMainScreen extends AbstractContainerScreen<MpMainMenu> {
	/**
	 * This is the same static map object held in MpMainMenu.guistate, so the screen class and the
	 * menu class share one map.
	 */
	private final static HashMap<String, Object> guistate = MpMainMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public MpMainScreen(MpMainMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two fields are zero here and supply both the drawn size and the texture size of
		// the first image in m_7286_, so that image gets zero extent, while notes.png uses fixed
		// sizes.
		this.f_97726_ = 0;
		this.f_97727_ = 0;
	}

	private final static ResourceLocation texture = new ResourceLocation("mob_pets:textures/screens/mp_main.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The superclass call runs between m_280273_ and m_280072_, and only m_280072_ receives
		// the mouse position.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// The shader colour is reset to opaque white first so a colour left over from earlier
		// drawing does not tint the textures.
		RenderSystem.setShaderColor(1, 1, 1, 1);

		// Blending is enabled for both images and disabled again at the end of the method, so
		// later drawing does not inherit it.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		// notes.png is drawn at its full 192 by 237 size, and the offsets of 95 and 116 put the
		// point (f_97735_, f_97736_) near its middle; a new ResourceLocation is built on every
		// call.
		guiGraphics.m_280163_(new ResourceLocation("mob_pets:textures/screens/notes.png"), this.f_97735_ - 95, this.f_97736_ - 116, 0, 0, 192, 237, 192, 237);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape is handled here and returns true, so the superclass never sees it.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			// The call goes through this.f_96541_.f_91074_, so that chain must be non-null
			// whenever Escape reaches this screen.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Each label is a translation key resolved by Component.m_237115_ and drawn with the same
		// font, colour value and false flag at a hard-coded position. The y positions step by 9
		// from -49 to -22 at x -71, then continue at 0, 18 and 28.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_tame"), -12, -77, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_tame_capacity_is_the_max_hp"), -63, -61, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_of_mobs_you_can_tame"), -71, -49, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_you_need_half_the_experience"), -71, -40, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_levels_of_this_creatures"), -71, -31, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_max_health"), -71, -22, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_normallyyou_need_a_tame_wand"), -71, 0, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_press_r_right_click"), -72, 18, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.mob_pets.mp_main.label_an_entity_to_tame_it"), -72, 28, -12829636, false);
	}

	@Override
	public void m_7379_() {
		super.m_7379_();
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
	}
}
