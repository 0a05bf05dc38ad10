// Plain stand-in for the Minecraft class of that name: the one client of this process.
package net.minecraft.client;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public Screen f_91080_;
	public final Font f_91062_ = new Font();
	// host: the registered key mappings by name, and the renderer made for each entity type
	public final Map<String, KeyMapping> keyMappings = new LinkedHashMap<>();
	public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	// host: opens a screen (null closes the open one); as in Minecraft, opening one lets go of every held key
	public void setScreen(Screen screen) {
		if (f_91080_ != null && screen != f_91080_)
			f_91080_.m_7861_();
		f_91080_ = screen;
		if (screen != null) {
			keyMappings.values().forEach(KeyMapping::release);
			// no window here: the GUI is 0 by 0
			screen.m_6575_(this, 0, 0);
		}
	}

	// host: a key press or release; an open screen takes presses, otherwise the key mappings bound to that key do
	public void pressKey(int key, boolean down) {
		if (f_91080_ != null) {
			if (down)
				f_91080_.m_7933_(key, 0, 0);
			return;
		}
		for (KeyMapping mapping : keyMappings.values())
			if (mapping.getKey() == key)
				mapping.m_7249_(down);
	}
}
