/*
 * Places the table's slots using the layout of the block entity's tier, so the grid size and every
 * slot position vary by tier. The grid, energy, tool and output slots are added before the player
 * inventory, which is placed at the layout's player inventory coordinates.
 */
package io.github.fenrinex.packagedalchemicalpower.menu;

import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.registry.ModMenus;
import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalTableTier;

import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.items.SlotItemHandler;

import thelm.packagedauto.menu.BaseMenu;
import thelm.packagedauto.slot.RemoveOnlySlot;

public class PackagedAlchemicalTableMenu extends BaseMenu<PackagedAlchemicalTableBlockEntity> {

    public final PackagedAlchemicalTableLayout layout;

    public PackagedAlchemicalTableMenu(int windowId, Inventory inventory, PackagedAlchemicalTableBlockEntity blockEntity) {
        super(ModMenus.ALCHEMICAL_TABLE_CRAFTER.get(), windowId, inventory, blockEntity);
        // The layout is resolved before any slot is added, since every position below reads from
        // it.
        this.layout = AlchemicalTableTier.fromTier(blockEntity.tier).getLayout();
        int gridSize = layout.gridSize();
        for(int r = 0; r < gridSize; ++r) {
            for(int c = 0; c < gridSize; ++c) {
                // Grid slots bind handler indices 0 to gridSize squared minus 1 in row-major
                // order, e.g. a size of 3 binds 0 to 8.
                m_38897_(new RemoveOnlySlot(itemHandler, r * gridSize + c, layout.gridX() + c * 18, layout.gridY() + r * 18));
            }
        }
        // Energy and tool are plain SlotItemHandler slots, so placement passes through the
        // handler's isItemValid; the output uses RemoveOnlySlot like the grid.
        m_38897_(new SlotItemHandler(itemHandler, blockEntity.getEnergySlot(), layout.energyX(), layout.energyY()));
        m_38897_(new SlotItemHandler(itemHandler, blockEntity.getToolSlot(), layout.toolX(), layout.toolY()));
        m_38897_(new RemoveOnlySlot(itemHandler, blockEntity.getOutputSlot(), layout.outputX(), layout.outputY()));
        setupPlayerInventory();
    }

    @Override
    public int getPlayerInvX() {
        return layout.playerInvX();
    }

    @Override
    public int getPlayerInvY() {
        return layout.playerInvY();
    }
}
