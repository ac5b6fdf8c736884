// Stand-in for Minecraft's Ingredient: accepts listed items or an item tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient f_43901_ = new Ingredient(List.of(), null);

	private final List<Item> items;
	private final TagKey<Item> tag;

	private Ingredient(List<Item> items, TagKey<Item> tag) {
		this.items = items;
		this.tag = tag;
	}

	public static Ingredient m_43929_(ItemLike... items) {
		return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toList(), null);
	}

	public static Ingredient m_204132_(TagKey<Item> tag) {
		return new Ingredient(List.of(), tag);
	}

	public ItemStack[] m_43908_() {
		List<Item> accepted = tag == null ? items
				: BuiltInRegistries.f_257033_.m_203431_(tag).orElse(List.of()).stream().map(Holder::m_203334_).toList();
		return accepted.stream().map(ItemStack::new).toArray(ItemStack[]::new);
	}

	public boolean m_43947_() {
		return m_43908_().length == 0;
	}

	@Override
	public boolean test(ItemStack stack) {
		if(stack == null) {
			return false;
		}
		if(m_43947_()) {
			return stack.m_41619_();
		}
		return Arrays.stream(m_43908_()).anyMatch(option -> option.m_41720_() == stack.m_41720_());
	}
}
