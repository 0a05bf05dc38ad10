// Plain stand-in for the Minecraft class of that name: a literal text, or a key translated from the lang files on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MutableComponent implements Component {
	private static Map<String, String> language;
	private final String text;
	private final boolean translatable;

	/**
	 * Keys take no arguments here, unlike Minecraft's translatable text, which fills its
	 * placeholders.
	 */
	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	@Override
	public String getString() {
		if (!translatable)
			return text;
		// Minecraft translates with the selected language and reloads it with resource packs, but
		// here the text is always en_us and fixed after the first load.
		if (language == null)
			language = loadLanguage();
		return language.getOrDefault(text, text);
	}

	/** Reads assets/<namespace>/lang/en_us.json of every namespace on the classpath, once; a key found nowhere stays itself. */
	private static Map<String, String> loadLanguage() {
		Map<String, String> all = new HashMap<>();
		try {
			Enumeration<URL> roots = MutableComponent.class.getClassLoader().getResources("assets");
			while (roots.hasMoreElements()) {
				URI uri = roots.nextElement().toURI();
				Path assets;
				try {
					assets = Path.of(uri);
				} catch (FileSystemNotFoundException e) {
					FileSystems.newFileSystem(uri, Map.of());
					assets = Path.of(uri);
				}
				List<Path> namespaces;
				try (var list = Files.list(assets)) {
					namespaces = list.toList();
				}
				for (Path namespace : namespaces) {
					Path file = namespace.resolve("lang/en_us.json");
					if (Files.isRegularFile(file))
						try (Reader reader = Files.newBufferedReader(file)) {
							JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> all.put(e.getKey(), e.getValue().getAsString()));
						}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return all;
	}
}
