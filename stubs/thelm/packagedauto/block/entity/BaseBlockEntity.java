// Stand-in for PackagedAuto's BaseBlockEntity: item handler, FE storage, saving, menu and ticking.
package thelm.packagedauto.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import thelm.packagedauto.energy.EnergyStorage;
import thelm.packagedauto.inventory.BaseItemHandler;

public abstract class BaseBlockEntity extends BlockEntity {
	protected BaseItemHandler<?> itemHandler = new BaseItemHandler<>(this, 0);
	protected EnergyStorage energyStorage = new EnergyStorage(this, 0);

	public BaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	public BaseItemHandler<?> getItemHandler() {
		return itemHandler;
	}

	public void setItemHandler(BaseItemHandler<?> itemHandler) {
		this.itemHandler = itemHandler;
	}

	public EnergyStorage getEnergyStorage() {
		return energyStorage;
	}

	public void setEnergyStorage(EnergyStorage energyStorage) {
		this.energyStorage = energyStorage;
	}

	protected abstract Component getDefaultName();

	public Component m_5446_() {
		return getDefaultName();
	}

	public abstract AbstractContainerMenu m_7208_(int windowId, Inventory inventory, Player player);

	public void sync(boolean rerender) {
	}

	public void loadSync(CompoundTag nbt) {
	}

	public CompoundTag saveSync(CompoundTag nbt) {
		return nbt;
	}

	@Override
	public void m_142466_(CompoundTag nbt) {
		super.m_142466_(nbt);
		loadSync(nbt);
		itemHandler.load(nbt);
		energyStorage.read(nbt);
	}

	@Override
	protected void m_183515_(CompoundTag nbt) {
		super.m_183515_(nbt);
		saveSync(nbt);
		itemHandler.save(nbt);
		energyStorage.save(nbt);
	}

	public void tick() {
	}

	public static void tick(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
		if(blockEntity instanceof BaseBlockEntity baseBlockEntity) {
			baseBlockEntity.tick();
		}
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		if(capability == ForgeCapabilities.ITEM_HANDLER) {
			return LazyOptional.of(() -> itemHandler.getWrapperForDirection(side)).cast();
		}
		if(capability == ForgeCapabilities.ENERGY) {
			return LazyOptional.of(() -> energyStorage).cast();
		}
		return super.getCapability(capability, side);
	}
}
