// Stand-in for Minecraft's MutableComponent: a literal or a translation key looked up in en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MutableComponent implements Component {
	private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

	private final String key;
	private final String text;
	private final Object[] args;

	MutableComponent(String key, String text, Object... args) {
		this.key = key;
		this.text = text;
		this.args = args;
	}

	@Override
	public String getString() {
		if(text != null) {
			return text;
		}
		// keys read "kind.namespace.name": the namespace names the language file
		String[] parts = key.split("\\.");
		Map<?, ?> language = parts.length < 2 ? Map.of() : LANGUAGES.computeIfAbsent(parts[1], MutableComponent::load);
		Object translated = language.get(key);
		// Arguments go through String.format here, so any format specifier works; Minecraft's own
		// translation accepts only %s-style ones.
		return translated == null ? key : String.format(translated.toString(), args);
	}

	private static Map<?, ?> load(String namespace) {
		InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
		if(in == null) {
			return Map.of();
		}
		return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
	}

	@Override
	public String toString() {
		return getString();
	}
}
