// The stand-in host's tags, read from data/<namespace>/tags/blocks|entity_types/*.json on the classpath.
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Tags {
	private static final Map<String, Set<ResourceLocation>> CACHE = new HashMap<>();

	public static boolean contains(TagKey<?> tag, ResourceLocation id) {
		String folder = tag.registry().location().m_135815_().equals("block") ? "blocks" : "entity_types";
		return id != null && values(folder, tag.location()).contains(id);
	}

	private static Set<ResourceLocation> values(String folder, ResourceLocation tag) {
		String key = folder + "/" + tag;
		Set<ResourceLocation> cached = CACHE.get(key);
		if (cached != null)
			return cached;
		Set<ResourceLocation> values = new HashSet<>();
		CACHE.put(key, values);
		// Every matching file's entries are merged and the replace flag is ignored, whereas
		// Minecraft's replace flag discards entries from earlier packs.
		for (JsonObject json : Resources.all("data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json"))
			for (JsonElement e : json.getAsJsonArray("values")) {
				String value = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
				if (value.startsWith("#"))
					values.addAll(values(folder, new ResourceLocation(value.substring(1))));
				else
					values.add(new ResourceLocation(value));
			}
		return values;
	}
}
