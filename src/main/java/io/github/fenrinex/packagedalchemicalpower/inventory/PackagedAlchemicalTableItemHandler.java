/*
 * Acts as the table's inventory and also exposes four of its block entity's fields as indexed
 * integers for reading and writing. Insertion is checked only for the energy and tool slots, and
 * any side of the block sees just the output slot.
 */
package io.github.fenrinex.packagedalchemicalpower.inventory;

import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.RangedWrapper;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.inventory.BaseItemHandler;

public class PackagedAlchemicalTableItemHandler extends BaseItemHandler<PackagedAlchemicalTableBlockEntity> {

    private IItemHandlerModifiable outputWrapper;

    public PackagedAlchemicalTableItemHandler(PackagedAlchemicalTableBlockEntity blockEntity) {
        super(blockEntity, blockEntity.getSlotCount());
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // With no block entity, every slot rejects every stack.
        if(blockEntity == null) return false;
        if(slot == blockEntity.getEnergySlot()) {
            return stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
        }
        if(slot == blockEntity.getToolSlot()) {
            return blockEntity.isValidTool(stack);
        }
        // Grid, output and any other index reject insertion through this check.
        return false;
    }

    @Override
    public IItemHandlerModifiable getWrapperForDirection(Direction side) {
        // Built on the first request and then shared by all sides; RangedWrapper's upper bound is
        // exclusive, so it spans only the output slot.
        if(outputWrapper == null) {
            int outputSlot = blockEntity.getOutputSlot();
            outputWrapper = new RangedWrapper(this, outputSlot, outputSlot + 1);
        }
        return outputWrapper;
    }

    @Override
    public int m_6499_() {
        // Matches the four indices handled by m_6413_ and m_8050_.
        return 4;
    }

    @Override
    public int m_6413_(int index) {
        if(blockEntity == null) return 0;
        switch(index) {
            case 0:
                return blockEntity.remainingProgress;
            case 1:
                // The flag travels as 1 or 0; m_8050_ restores it by treating any nonzero value as
                // true.
                return blockEntity.isWorking ? 1 : 0;
            case 2:
                return blockEntity.getEnergyStorage().getEnergyStored();
            case 3:
                return blockEntity.energyRequired;
            default:
                return 0;
        }
    }

    @Override
    public void m_8050_(int index, int value) {
        if(blockEntity == null) return;
        switch(index) {
            case 0:
                blockEntity.remainingProgress = value;
                break;
            case 1:
                blockEntity.isWorking = value != 0;
                break;
            // Index 2 writes straight into the energy storage rather than a field.
            case 2:
                blockEntity.getEnergyStorage().setEnergyStored(value);
                break;
            case 3:
                blockEntity.energyRequired = value;
                break;
        }
    }
}
