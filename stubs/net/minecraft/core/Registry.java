// Stand-in for Minecraft's Registry: ids to values, with the tags that the host binds.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
	private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
	private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

	public void register(ResourceLocation id, T value) {
		values.put(id, value);
	}

	@Override
	public T getValue(ResourceLocation id) {
		// An unknown id gives null here, unlike Forge's item registry, which falls back to air.
		return values.get(id);
	}

	@Override
	public ResourceLocation getKey(T value) {
		return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	public Optional<List<Holder<T>>> m_203431_(TagKey<T> tag) {
		return Optional.ofNullable(tags.get(tag));
	}

	@SafeVarargs
	public final void bindTag(TagKey<T> tag, T... members) {
		for(T member : members) {
			tags.computeIfAbsent(tag, t -> new ArrayList<>()).add(() -> member);
		}
	}
}
