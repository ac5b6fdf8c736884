// Stand-in for PackagedAuto's EnergyStorage: a block entity's FE buffer, saved with it.
package thelm.packagedauto.energy;

import net.minecraft.nbt.CompoundTag;
import thelm.packagedauto.block.entity.BaseBlockEntity;

public class EnergyStorage extends net.minecraftforge.energy.EnergyStorage {
	public final BaseBlockEntity blockEntity;

	public EnergyStorage(BaseBlockEntity blockEntity, int capacity) {
		super(capacity);
		this.blockEntity = blockEntity;
	}

	public void setEnergyStored(int energy) {
		this.energy = Math.max(0, Math.min(capacity, energy));
	}

	public void read(CompoundTag nbt) {
		setEnergyStored(nbt.m_128451_("Energy"));
	}

	public void save(CompoundTag nbt) {
		nbt.m_128405_("Energy", energy);
	}
}
