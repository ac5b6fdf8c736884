// Stand-in for Minecraft's FriendlyByteBuf: values written in order and read back in the same order.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
	/**
	 * Values are kept as objects in this stub, so reading them in the wrong order throws
	 * ClassCastException instead of misreading bytes.
	 */
	private final Deque<Object> written = new ArrayDeque<>();

	public FriendlyByteBuf m_130130_(int value) {
		written.add(value);
		return this;
	}

	public int m_130242_() {
		return (Integer) written.remove();
	}

	public FriendlyByteBuf m_130055_(ItemStack stack) {
		written.add(stack.m_41619_() ? new CompoundTag() : stack.m_41739_(new CompoundTag()));
		return this;
	}

	public ItemStack m_130267_() {
		CompoundTag nbt = (CompoundTag) written.remove();
		return nbt.m_128441_("id") ? ItemStack.m_41712_(nbt) : ItemStack.f_41583_;
	}

	public FriendlyByteBuf m_130085_(ResourceLocation location) {
		written.add(location.toString());
		return this;
	}

	public ResourceLocation m_130281_() {
		return new ResourceLocation((String) written.remove());
	}

	public FriendlyByteBuf m_130064_(BlockPos pos) {
		written.add(pos);
		return this;
	}

	public BlockPos m_130135_() {
		return (BlockPos) written.remove();
	}
}
