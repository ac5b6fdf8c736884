/*
 * Places the encoder's slots and turns numbered button presses into block entity actions. Grid
 * slots are added first, then the result, then the holder, then the player inventory, so handler
 * indices 0 to 170 are added in order. Ids 0 to 2 save, load and clear; ids from 10 select a slot.
 */
package io.github.fenrinex.packagedalchemicalpower.menu;

import io.github.fenrinex.packagedalchemicalpower.block.entity.AlchemicalEncoderBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.inventory.AlchemicalEncoderItemHandler;
import io.github.fenrinex.packagedalchemicalpower.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.menu.BaseMenu;
import thelm.packagedauto.slot.FalseCopySlot;
import thelm.packagedauto.slot.PreviewSlot;

public class AlchemicalEncoderMenu extends BaseMenu<AlchemicalEncoderBlockEntity> {

    public static final int IMAGE_WIDTH = 440;
    public static final int IMAGE_HEIGHT = 260;
    public static final int TEXTURE_SIZE = 512;

    /**
     * Grid slots sit 18 pixels apart from here, so the origins of the 13 by 13 grid span x 8 to
     * 224 and y 18 to 234.
     */
    public static final int GRID_X = 8;
    public static final int GRID_Y = 18;
    public static final int RESULT_X = 250;
    public static final int RESULT_Y = 30;
    public static final int HOLDER_X = 286;
    public static final int HOLDER_Y = 30;

    public static final int SLOT_BUTTON_X = 250;
    public static final int SLOT_BUTTON_Y = 56;
    public static final int SLOT_BUTTON_SIZE = 18;
    public static final int SLOT_BUTTONS_PER_ROW = 10;

    public static final int BUTTON_X = 250;
    public static final int BUTTON_Y = 98;
    public static final int BUTTON_SPACING = 22;
    public static final int BUTTON_WIDTH = 80;
    public static final int BUTTON_HEIGHT = 18;

    public static final int PLAYER_INV_X = 250;
    public static final int PLAYER_INV_Y = 174;

    public static final int BUTTON_SAVE = 0;
    public static final int BUTTON_LOAD = 1;
    public static final int BUTTON_CLEAR = 2;
    /**
     * Selection ids start at 10, so they never overlap the fixed action ids 0 to 2.
     */
    public static final int BUTTON_SELECT_BASE = 10;

    public AlchemicalEncoderMenu(int windowId, Inventory inventory, AlchemicalEncoderBlockEntity blockEntity) {
        super(ModMenus.ALCHEMICAL_ENCODER.get(), windowId, inventory, blockEntity);
        int gridSize = AlchemicalEncoderItemHandler.GRID_SIZE;
        for(int r = 0; r < gridSize; ++r) {
            for(int c = 0; c < gridSize; ++c) {
                // Row-major indexing: row 2, column 5 binds handler slot 2 * 13 + 5 = 31 at x 98,
                // y 54.
                m_38897_(new FalseCopySlot(itemHandler, r * gridSize + c, GRID_X + c * 18, GRID_Y + r * 18));
            }
        }
        m_38897_(new PreviewSlot(itemHandler, AlchemicalEncoderItemHandler.RESULT_SLOT, RESULT_X, RESULT_Y));
        // A plain SlotItemHandler, so placement is limited by the handler's check that accepts
        // only IPackageRecipeListItem items.
        m_38897_(new SlotItemHandler(itemHandler, AlchemicalEncoderItemHandler.HOLDER_SLOT, HOLDER_X, HOLDER_Y));
        setupPlayerInventory();
    }

    @Override
    public boolean m_6366_(@NotNull Player player, int id) {
        // With no block entity, no id is handled and false is returned.
        if(blockEntity == null) return false;
        // Selection ids map to slots by subtracting the base, e.g. id 13 selects slot 3; ids of 10
        // plus MAX_SLOTS and above fall through to the switch and return false.
        if(id >= BUTTON_SELECT_BASE && id < BUTTON_SELECT_BASE + AlchemicalEncoderBlockEntity.MAX_SLOTS) {
            blockEntity.setSelectedSlot(id - BUTTON_SELECT_BASE);
            return true;
        }
        switch(id) {
            case BUTTON_SAVE:
                blockEntity.saveRecipeToHolder();
                return true;
            case BUTTON_LOAD:
                blockEntity.loadRecipeFromHolder();
                return true;
            case BUTTON_CLEAR:
                blockEntity.clearGrid();
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getPlayerInvX() {
        return PLAYER_INV_X;
    }

    @Override
    public int getPlayerInvY() {
        return PLAYER_INV_Y;
    }
}
