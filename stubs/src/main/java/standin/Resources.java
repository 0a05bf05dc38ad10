// The stand-in host's reader of the data files on the classpath.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Resources {
	/** Every file of that path on the classpath, parsed. */
	public static List<JsonObject> all(String path) {
		List<JsonObject> found = new ArrayList<>();
		try {
			for (URL url : Collections.list(Resources.class.getClassLoader().getResources(path)))
				try (InputStream in = url.openStream()) {
					found.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
				}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return found;
	}

	/** The first file of that path on the classpath, or null. */
	public static JsonObject json(String path) {
		List<JsonObject> found = all(path);
		return found.isEmpty() ? null : found.get(0);
	}
}
