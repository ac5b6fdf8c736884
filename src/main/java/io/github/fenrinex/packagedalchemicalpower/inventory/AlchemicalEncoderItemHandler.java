/*
 * Holds the encoder's 13 by 13 recipe grid plus a result slot and a holder slot, and keeps a
 * recipe built from the grid. Every grid edit, whether a single slot change, setGrid, setGhostSlot
 * or clearGrid, ends in updateRecipeInfo. That method rebuilds the recipe, writes its output into
 * the result slot, then syncs and marks the block entity changed. No side of the block exposes any
 * slot.
 */
package io.github.fenrinex.packagedalchemicalpower.inventory;

import io.github.fenrinex.packagedalchemicalpower.block.entity.AlchemicalEncoderBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.recipe.AlchemicalTablePackageRecipeInfo;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.EmptyHandler;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.api.IPackageRecipeListItem;
import thelm.packagedauto.inventory.BaseItemHandler;

public class AlchemicalEncoderItemHandler extends BaseItemHandler<AlchemicalEncoderBlockEntity> {

    /**
     * With 13, the grid covers indices 0 to 168, the result slot is 169, the holder slot 170, and
     * the handler holds 171 slots.
     */
    public static final int GRID_SIZE = 13;
    public static final int GRID_SLOTS = GRID_SIZE * GRID_SIZE;
    public static final int RESULT_SLOT = GRID_SLOTS;
    public static final int HOLDER_SLOT = GRID_SLOTS + 1;
    public static final int SLOT_COUNT = GRID_SLOTS + 2;

    @Nullable public AlchemicalTablePackageRecipeInfo recipeInfo;

    public AlchemicalEncoderItemHandler(AlchemicalEncoderBlockEntity blockEntity) {
        super(blockEntity, SLOT_COUNT);
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Only the holder slot checks the item's type; the result slot fails the final test
        // because 169 is not below 169.
        if(slot == HOLDER_SLOT) {
            return stack.m_41720_() instanceof IPackageRecipeListItem;
        }
        return slot < GRID_SLOTS;
    }

    @Override
    public IItemHandlerModifiable getWrapperForDirection(Direction dir) {
        return (IItemHandlerModifiable)EmptyHandler.INSTANCE;
    }

    @Override
    public void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        // Changes to the result or holder slot leave the recipe as it is.
        if(slot < GRID_SLOTS) {
            updateRecipeInfo(true);
        }
    }

    public void updateRecipeInfo(boolean mark) {
        if(blockEntity == null || !blockEntity.m_58898_()) return;
        AlchemicalTablePackageRecipeInfo info = new AlchemicalTablePackageRecipeInfo();
        info.generateFromGrid(getStacks().subList(0, GRID_SLOTS), GRID_SIZE, blockEntity.m_58904_());
        boolean packageable = info.isPackageable();
        // recipeInfo is null whenever the grid is not packageable, so readers must check it first.
        recipeInfo = packageable ? info : null;
        // The result slot previews the recipe output, or stays empty when the grid is not packageable
        stacks.set(RESULT_SLOT, packageable ? info.getOutput() : ItemStack.f_41583_);
        if(mark) {
            sync(false);
            setChanged();
        }
    }

    public void setGrid(List<ItemStack> layout) {
        for(int i = 0; i < GRID_SLOTS; ++i) {
            // A short layout blanks the rest with f_41583_ and entries past 168 are ignored, e.g.
            // a 10-entry list sets slots 0 to 9 and blanks 10 to 168.
            stacks.set(i, i < layout.size() ? layout.get(i).m_41777_() : ItemStack.f_41583_);
        }
        updateRecipeInfo(true);
    }

    public void setGhostSlot(int gridIndex, ItemStack stack) {
        // Result, holder and negative indices are ignored and nothing is recomputed.
        if(gridIndex < 0 || gridIndex >= GRID_SLOTS) return;
        ItemStack toSet = stack.m_41777_();
        if(!toSet.m_41619_()) {
            toSet.m_41764_(1);
        }
        stacks.set(gridIndex, toSet);
        updateRecipeInfo(true);
    }

    public void clearGrid() {
        // The holder keeps its item; the recompute that follows rewrites the result slot.
        for(int i = 0; i < GRID_SLOTS; ++i) {
            stacks.set(i, ItemStack.f_41583_);
        }
        updateRecipeInfo(true);
    }
}
