// Stand-in for Minecraft's ItemStack: an item, a count and NBT, with Forge's capabilities.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

	private final Item item;
	private int count;
	private CompoundTag tag;
	private ICapabilityProvider capabilities;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	public boolean m_41619_() {
		return item == null || count <= 0;
	}

	public Item m_41720_() {
		// An empty stack gives null in this stub, unlike Minecraft, which gives air.
		return m_41619_() ? null : item;
	}

	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public void m_41769_(int amount) {
		count += amount;
	}

	public void m_41774_(int amount) {
		count -= amount;
	}

	public int m_41741_() {
		return item == null ? 64 : item.m_41459_();
	}

	public ItemStack m_41777_() {
		if(m_41619_()) {
			return f_41583_;
		}
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	public CompoundTag m_41783_() {
		return tag;
	}

	public CompoundTag m_41784_() {
		if(tag == null) {
			tag = new CompoundTag();
		}
		return tag;
	}

	public int m_41776_() {
		return item == null ? 0 : item.m_41462_();
	}

	public boolean m_41763_() {
		return m_41776_() > 0;
	}

	public int m_41773_() {
		return tag == null ? 0 : tag.m_128451_("Damage");
	}

	/**
	 * Negative damage is stored as given in this stub; Minecraft clamps it at 0.
	 */
	public void m_41721_(int damage) {
		m_41784_().m_128405_("Damage", damage);
	}

	public boolean m_204117_(TagKey<Item> key) {
		return BuiltInRegistries.f_257033_.m_203431_(key)
				.map(holders -> holders.stream().anyMatch(holder -> holder.m_203334_() == m_41720_())).orElse(false);
	}

	public static boolean m_41728_(ItemStack a, ItemStack b) {
		return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
	}

	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
	}

	public CompoundTag m_41739_(CompoundTag nbt) {
		nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
		nbt.m_128405_("Count", count);
		if(tag != null) {
			nbt.m_128365_("tag", tag.m_6426_());
		}
		return nbt;
	}

	public static ItemStack m_41712_(CompoundTag nbt) {
		ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id"))), nbt.m_128451_("Count"));
		if(nbt.m_128441_("tag")) {
			stack.tag = nbt.m_128469_("tag").m_6426_();
		}
		return stack.m_41619_() ? f_41583_ : stack;
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability) {
		// Capabilities are made on first request in this stub; Forge makes them when the stack is
		// built.
		if(capabilities == null && !m_41619_()) {
			capabilities = item.initCapabilities(this, null);
		}
		return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, null);
	}

	@Override
	public String toString() {
		return m_41619_() ? "0 air" : count + " " + ForgeRegistries.ITEMS.getKey(item) + (tag == null ? "" : " (NBT)");
	}
}
