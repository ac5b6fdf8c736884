// Stand-in for PackagedAuto's BaseItemHandler: a block entity's slots, its side wrappers and menu data.
package thelm.packagedauto.inventory;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;
import thelm.packagedauto.block.entity.BaseBlockEntity;
import thelm.packagedauto.util.MiscHelper;

public class BaseItemHandler<T extends BaseBlockEntity> extends ItemStackHandler {
	public final T blockEntity;

	public BaseItemHandler(T blockEntity, int size) {
		super(size);
		this.blockEntity = blockEntity;
	}

	@Override
	public void onContentsChanged(int slot) {
		setChanged();
	}

	public IItemHandlerModifiable getWrapperForDirection(Direction side) {
		return this;
	}

	public NonNullList<ItemStack> getStacks() {
		return stacks;
	}

	public void sync(boolean rerender) {
		if(blockEntity != null) {
			blockEntity.sync(rerender);
		}
	}

	public void setChanged() {
		if(blockEntity != null) {
			blockEntity.m_6596_();
		}
	}

	public void load(CompoundTag nbt) {
		MiscHelper.INSTANCE.loadAllItems(nbt.m_128437_("Items", Tag.f_178203_), stacks);
	}

	public void save(CompoundTag nbt) {
		nbt.m_128365_("Items", MiscHelper.INSTANCE.saveAllItems(new ListTag(), stacks));
	}

	public int m_6499_() {
		return 0;
	}

	public int m_6413_(int index) {
		return 0;
	}

	public void m_8050_(int index, int value) {
	}
}
