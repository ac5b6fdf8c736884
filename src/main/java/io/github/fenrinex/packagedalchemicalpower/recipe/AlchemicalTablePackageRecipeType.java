/*
 * Describes the alchemical-table recipe type to the packaging system. It fixes which 25 slots of
 * the 81-slot encoder grid are enabled, which recipe-viewer categories transfer into it, and how
 * slots are coloured. It creates a fresh AlchemicalTablePackageRecipeInfo for each new recipe.
 * Recipes needing a grid larger than MAX_ENCODER_GRID_SIZE are refused for transfer.
 */
package io.github.fenrinex.packagedalchemicalpower.recipe;

import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalRecipeHelper;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntRBTreeSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.List;

import jp.nogami_rion.alchemical_power.init.blocklist;
import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;

import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.api.IPackageRecipeType;
import thelm.packagedauto.api.IRecipeSlotsViewWrapper;

public class AlchemicalTablePackageRecipeType implements IPackageRecipeType {

    public static final AlchemicalTablePackageRecipeType INSTANCE = new AlchemicalTablePackageRecipeType();
    public static final ResourceLocation NAME = new ResourceLocation("packaged_alchemical_power", "alchemical_table");
    /**
     * Kept as a sorted IntRBTreeSet so toIntArray lists slots in ascending order. Both transfer
     * maps rely on this order to pair input i with slot i.
     */
    public static final IntSet SLOTS;
    public static final Vec3i COLOR = new Vec3i(150, 120, 180);
    public static final Vec3i COLOR_DISABLED = new Vec3i(64, 64, 64);
    public static final int MAX_ENCODER_GRID_SIZE = 5;

    public static final ResourceLocation JEI_CATEGORY_3X3 = new ResourceLocation("alchemical_power", "alchemical_power_tables_3x3_recipe");
    public static final ResourceLocation JEI_CATEGORY_5X5 = new ResourceLocation("alchemical_power", "alchemical_power_tables_5x5_recipe");
    public static final ResourceLocation JEI_CATEGORY_13X13 = new ResourceLocation("alchemical_power", "alchemical_power_tables_13x13_recipe");
    /**
     * Only the 3x3 and 5x5 categories are offered, which matches the 5-wide limit of
     * MAX_ENCODER_GRID_SIZE.
     */
    private static final List<ResourceLocation> JEI_CATEGORIES = List.of(JEI_CATEGORY_3X3, JEI_CATEGORY_5X5);

    // central 5x5 area of the 9-wide encoder grid
    static {
        SLOTS = new IntRBTreeSet();
        for(int i = 2; i < 7; i++) {
            for(int j = 2; j < 7; j++) {
                // Rows 2 to 6 and columns 2 to 6 of a 9-wide grid: i=2, j=2 gives 20, and i=6, j=6
                // gives 60. That is 25 slots in total.
                SLOTS.add(9*i + j);
            }
        }
    }

    protected AlchemicalTablePackageRecipeType() {
    }

    @Override
    public ResourceLocation getName() {
        return NAME;
    }

    @Override
    public MutableComponent getDisplayName() {
        return Component.m_237115_("recipe.packaged_alchemical_power.alchemical_table");
    }

    @Override
    public MutableComponent getShortDisplayName() {
        return Component.m_237115_("recipe.packaged_alchemical_power.alchemical_table.short");
    }

    @Override
    public IPackageRecipeInfo getNewRecipeInfo() {
        return new AlchemicalTablePackageRecipeInfo();
    }

    @Override
    public IntSet getEnabledSlots() {
        return SLOTS;
    }

    @Override
    public List<ResourceLocation> getJEICategories() {
        return JEI_CATEGORIES;
    }

    @Override
    public Int2ObjectMap<ItemStack> getRecipeTransferMap(IRecipeSlotsViewWrapper recipeSlotsViewWrapper) {
        // A recipe of another type, or one needing more than a 5x5 grid, produces an empty map and
        // so transfers nothing.
        if(!(recipeSlotsViewWrapper.getRecipe() instanceof AlchemicalPowerTablesRecipe recipe)
                || recipe.getRequiredGridSize() > MAX_ENCODER_GRID_SIZE) {
            return Int2ObjectMaps.emptyMap();
        }
        List<ItemStack> condensed = AlchemicalRecipeHelper.representativeInputs(recipe);
        // An empty input list, or more than 25 representative inputs, also gives an empty map
        // instead of a partial fill.
        if(condensed.isEmpty() || condensed.size() > SLOTS.size()) {
            return Int2ObjectMaps.emptyMap();
        }
        Int2ObjectMap<ItemStack> ret = new Int2ObjectOpenHashMap<>();
        int[] slotArr = SLOTS.toIntArray();
        // Input i lands in the i-th smallest enabled slot. For example, inputs 0 to 4 fill slots
        // 20 to 24 and input 5 goes to 29.
        for(int i = 0; i < condensed.size(); i++) {
            ret.put(slotArr[i], condensed.get(i));
        }
        return ret;
    }

    @Override
    public Object getRepresentation() {
        return new ItemStack(blocklist.ALCHEMY_TABLE_RE.get());
    }

    // slot 81 is the output slot
    @Override
    public Vec3i getSlotColor(int slot) {
        // Every other slot gets COLOR_DISABLED.
        if(SLOTS.contains(slot) || slot == 81) {
            return COLOR;
        }
        return COLOR_DISABLED;
    }

}
