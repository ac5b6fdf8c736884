/*
 * Holds one encoded alchemical-table recipe: the resolved recipe, its condensed inputs, a stored
 * output and the patterns built from those inputs. The info is filled in one of three ways: from
 * saved NBT (load), from stacks in the enabled slots (generateFromStacks), or from a square grid
 * (generateFromGrid). Each entry point calls clear() first, so a failed lookup leaves an invalid
 * info rather than stale data. generateFromStacks and generateFromGrid finish through accept,
 * which sets the recipe, inputs and output and then builds patterns. load assigns the same fields
 * inline and also ends with buildPatterns.
 */
package io.github.fenrinex.packagedalchemicalpower.recipe;

import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalRecipeHelper;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.api.IPackagePattern;
import thelm.packagedauto.api.IPackageRecipeType;
import thelm.packagedauto.util.MiscHelper;
import thelm.packagedauto.util.PackagePattern;

public class AlchemicalTablePackageRecipeInfo implements IAlchemicalTablePackageRecipeInfo {

    /**
     * Caps packaging at 9 patterns. Since each pattern covers 9 inputs, isPackageable allows at
     * most 81 condensed inputs.
     */
    public static final int MAX_PATTERNS = 9;

    AlchemicalPowerTablesRecipe recipe;
    List<ItemStack> input = new ArrayList<>();
    ItemStack output = ItemStack.f_41583_;
    /**
     * Filled only by buildPatterns, after input is final. clear() empties it so patterns never
     * outlive the inputs they index.
     */
    List<IPackagePattern> patterns = new ArrayList<>();

    public AlchemicalTablePackageRecipeInfo() {
    }

    @Override
    public void load(CompoundTag nbt) {
        // The info is cleared before anything can fail, so an early return below leaves isValid()
        // false.
        clear();
        RecipeManager recipeManager = MiscHelper.INSTANCE.getRecipeManager();
        RegistryAccess registryAccess = MiscHelper.INSTANCE.getRegistryAccess();
        // Without a recipe manager or registry access, nothing can be resolved, so the info stays
        // empty.
        if(recipeManager == null || registryAccess == null) {
            return;
        }
        // Looks up the recipe id saved under "Recipe". A missing or non-alchemical recipe skips
        // the branch below and leaves the info invalid.
        Recipe<?> gotRecipe = recipeManager.m_44043_(new ResourceLocation(nbt.m_128461_("Recipe"))).orElse(null);
        if(gotRecipe instanceof AlchemicalPowerTablesRecipe alchemicalRecipe) {
            List<ItemStack> loadedInput = new ArrayList<>();
            MiscHelper.INSTANCE.loadAllItems(nbt.m_128437_("Inputs", Tag.f_178203_), loadedInput);
            recipe = alchemicalRecipe;
            input.addAll(MiscHelper.INSTANCE.condenseStacks(loadedInput));
            output = recipe.m_8043_(registryAccess).m_41777_();
            buildPatterns();
        }
    }

    @Override
    public void save(CompoundTag nbt) {
        if(recipe != null) {
            nbt.m_128359_("Recipe", recipe.m_6423_().toString());
        }
        // "Inputs" is written even when recipe is null, so a save always has the key that load
        // reads.
        nbt.m_128365_("Inputs", MiscHelper.INSTANCE.saveAllItems(new ListTag(), input));
    }

    @Override
    public void generateFromStacks(List<ItemStack> input, List<ItemStack> output, Level level) {
        clear();
        List<ItemStack> placed = new ArrayList<>();
        // Walks the enabled slots in ascending order, skipping indexes past the end of the list
        // and empty stacks. The placed list therefore follows slot order, not list order.
        for(int slot : AlchemicalTablePackageRecipeType.SLOTS) {
            if(slot < input.size()) {
                ItemStack stack = input.get(slot);
                if(!stack.m_41619_()) {
                    placed.add(stack.m_41777_());
                }
            }
        }
        AlchemicalPowerTablesRecipe r = AlchemicalRecipeHelper.find(placed, level);
        if(r == null) {
            return;
        }
        // A recipe that needs a grid larger than 5 is rejected here even though find returned it.
        if(r.getRequiredGridSize() > AlchemicalTablePackageRecipeType.MAX_ENCODER_GRID_SIZE) {
            return;
        }
        accept(r, placed);
    }

    @Override
    public void generateFromGrid(List<ItemStack> grid, int gridSize, Level level) {
        clear();
        AlchemicalPowerTablesRecipe r = AlchemicalRecipeHelper.resolveFromGrid(grid, gridSize, level);
        if(r == null) {
            return;
        }
        List<ItemStack> placed = new ArrayList<>();
        for(int i = 0; i < gridSize * gridSize && i < grid.size(); i++) {
            ItemStack stack = grid.get(i);
            if(!stack.m_41619_()) {
                placed.add(MiscHelper.INSTANCE.cloneStack(stack, 1));
            }
        }
        accept(r, placed);
    }

    /**
     * Shared end of both generate paths. It assumes clear() already ran, because input is appended
     * to rather than replaced. The stacks are merged by condenseStacks before being stored.
     */
    private void accept(AlchemicalPowerTablesRecipe r, List<ItemStack> placed) {
        recipe = r;
        input.addAll(MiscHelper.INSTANCE.condenseStacks(placed));
        output = r.m_8043_(MiscHelper.INSTANCE.getRegistryAccess()).m_41777_();
        buildPatterns();
    }

    private void clear() {
        recipe = null;
        input.clear();
        output = ItemStack.f_41583_;
        patterns.clear();
    }

    // one pattern per 9 condensed inputs
    private void buildPatterns() {
        // Worked example: 10 inputs give i=0 (0<10) and i=1 (9<10). At i=2, 18<10 fails, so 2
        // patterns are built.
        for(int i = 0; i*9 < input.size(); i++) {
            patterns.add(new PackagePattern(this, i));
        }
    }

    @Override
    public IPackageRecipeType getRecipeType() {
        return AlchemicalTablePackageRecipeType.INSTANCE;
    }

    @Override
    public boolean isValid() {
        return recipe != null;
    }

    @Override
    public boolean isPackageable() {
        // A valid recipe alone is not enough: at least 1 and at most 81 condensed inputs are
        // required.
        return isValid()
                && !input.isEmpty()
                && input.size() <= MAX_PATTERNS * 9;
    }

    @Override
    public List<IPackagePattern> getPatterns() {
        return Collections.unmodifiableList(patterns);
    }

    @Override
    public List<ItemStack> getInputs() {
        return Collections.unmodifiableList(input);
    }

    @Override
    @NotNull
    public ItemStack getOutput() {
        return output.m_41777_();
    }

    @Override
    public AlchemicalPowerTablesRecipe getRecipe() {
        return recipe;
    }

    @Override
    public int getRequiredGridSize() {
        return recipe == null ? 0 : recipe.getRequiredGridSize();
    }

    @Override
    @NotNull
    public Ingredient getToolIngredient() {
        // With no recipe, it falls back to Ingredient.f_43901_ instead of returning null, keeping
        // the @NotNull contract.
        return recipe == null ? Ingredient.f_43901_ : AlchemicalRecipeHelper.toolIngredient(recipe);
    }

    /**
     * Places the i-th condensed input into the i-th enabled slot in ascending slot order. For
     * example, input 0 goes to slot 20 and input 5 to slot 29. Inputs past the 25 enabled slots
     * are left out, and grids over 5 yield an empty map.
     */
    public Int2ObjectMap<ItemStack> getEncoderStacks() {
        if(getRequiredGridSize() > AlchemicalTablePackageRecipeType.MAX_ENCODER_GRID_SIZE) {
            return Int2ObjectMaps.emptyMap();
        }
        Int2ObjectMap<ItemStack> ret = new Int2ObjectOpenHashMap<>();
        int[] slotArr = AlchemicalTablePackageRecipeType.SLOTS.toIntArray();
        for(int i = 0; i < input.size() && i < slotArr.length; i++) {
            ret.put(slotArr[i], input.get(i));
        }
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AlchemicalTablePackageRecipeInfo other) {
            // equals and hashCode both go through MiscHelper with this info's recipe, which keeps
            // them consistent with each other.
            return MiscHelper.INSTANCE.recipeEquals(this, recipe, other, other.recipe);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return MiscHelper.INSTANCE.recipeHashCode(this, recipe);
    }

}
