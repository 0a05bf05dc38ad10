// Plain stand-in for the Minecraft class of that name: advancements read from data/<namespace>/advancements/*.json.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import standin.Resources;

import com.google.gson.JsonObject;

public class ServerAdvancementManager {
	public Advancement m_136041_(ResourceLocation id) {
		JsonObject json = Resources.json("data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json");
		return json == null ? null : Advancement.of(id, json.getAsJsonObject("criteria").keySet());
	}
}
