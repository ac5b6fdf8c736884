package io.github.fenrinex.packagedalchemicalpower.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.nogami_rion.alchemical_power.block.entity.AlchemicalTablesTier3BlockEntity;
import jp.nogami_rion.alchemical_power.container.AlchemicalPowerTablesContainerView;
import jp.nogami_rion.alchemical_power.grid.AlchemicalTableGrid;
import jp.nogami_rion.alchemical_power.init.blocklist;
import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;
import jp.nogami_rion.alchemical_power.recipe.ModRecipes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.util.MiscHelper;

/**
 * Matches Alchemical Power table recipes against supplied items and lays recipes out onto an
 * encoder grid.
 *
 * <p>Ingredients of a recipe are grouped by their accepted items, and supplied items are assigned
 * to these groups with a complete feasibility check ({@link #assign(List, List, int[])}). The
 * recipe candidates are cached per recipe manager.
 */
public class AlchemicalRecipeHelper {
	/** Maximum number of item units one pattern may hold. */
	public static final int MAX_UNITS = 169;

	/** Item tag of the alchemy kits tried as tools when matching a grid. */
	public static final TagKey<Item> ALCHEMY_KIT =
			ItemTags.create(new ResourceLocation("alchemical_power", "alchemy_kit_tier1"));

	// Candidates of the last recipe manager seen, reused by find() and resolveFromGrid().
	private static RecipeManager cachedManager;
	private static List<Candidate> cachedCandidates;

	private AlchemicalRecipeHelper() {}

	/**
	 * The ingredients that must be supplied for the recipe, in the recipe's own pattern order (empty
	 * cells excluded). The tool is not included; obtain it separately via {@link #toolIngredient}.
	 */
	public static List<Ingredient> requiredIngredients(AlchemicalPowerTablesRecipe recipe) {
		int size = recipe.getRequiredGridSize();
		int area = size * size;
		NonNullList<Ingredient> ingredients = recipe.m_7527_();
		List<Ingredient> result = new ArrayList<>();
		for (int i = 0; i < area && i < ingredients.size(); i++) {
			Ingredient ingredient = ingredients.get(i);
			if (ingredient != null && !ingredient.m_43947_()) {
				result.add(ingredient);
			}
		}
		return result;
	}

	/** The recipe's additional tool ingredient, or {@link Ingredient#f_43901_} when unused. */
	@NotNull
	public static Ingredient toolIngredient(AlchemicalPowerTablesRecipe recipe) {
		Ingredient tool = recipe.getTool();
		return tool == null ? Ingredient.f_43901_ : tool;
	}

	/**
	 * One representative stack (the first matching item) per required ingredient of the recipe,
	 * condensed. The tool is not included.
	 */
	public static List<ItemStack> representativeInputs(AlchemicalPowerTablesRecipe recipe) {
		List<Ingredient> ingredients = requiredIngredients(recipe);
		List<ItemStack> stacks = new ArrayList<>();
		for (Ingredient ingredient : ingredients) {
			ItemStack[] items = ingredient.m_43908_();
			if (items.length > 0) {
				stacks.add(MiscHelper.INSTANCE.cloneStack(items[0], 1));
			}
		}
		return MiscHelper.INSTANCE.condenseStacks(stacks);
	}

	/**
	 * Finds the recipe whose unit total equals the supplied items' total and whose ingredient groups
	 * can all be satisfied by the supplied items.
	 *
	 * @return the matched recipe, or {@code null} if none (including when {@code inventory} is empty
	 *         or holds more than {@link #MAX_UNITS} units).
	 */
	public static AlchemicalPowerTablesRecipe find(List<ItemStack> inventory, Level level) {
		if (level == null || inventory.isEmpty()) {
			return null;
		}
		List<ItemStack> supply = MiscHelper.INSTANCE.condenseStacks(inventory, true);
		int total = 0;
		for (ItemStack s : supply) { total += s.m_41613_(); if (total > MAX_UNITS) return null; }
		if (total <= 0) {
			return null;
		}
		int[] supplyCounts = new int[supply.size()];
		for (int i = 0; i < supplyCounts.length; i++) {
			supplyCounts[i] = supply.get(i).m_41613_();
		}
		for (Candidate candidate : candidates(level.m_7465_())) {
			if (candidate.totalUnits == total && assign(candidate.groups, supply, supplyCounts) != null) {
				return candidate.recipe;
			}
		}
		return null;
	}

	/**
	 * Resolves the recipe matching the grid as it is laid out, cell for cell.
	 *
	 * <p>The grid is copied into a transcendental table, and each candidate with the same number of
	 * occupied cells is checked with the recipe's own match test, trying no tool and every alchemy
	 * kit as the held tool.
	 *
	 * @param grid a grid-size² list of cells, empty cells as empty stacks.
	 * @return the matching recipe, or {@code null} if none matches.
	 */
	public static AlchemicalPowerTablesRecipe resolveFromGrid(List<ItemStack> grid, int gridSize, Level level) {
		if (level == null) return null;
		int area = gridSize * gridSize;
		int units = 0;
		for (int i = 0; i < area && i < grid.size(); i++) if (!grid.get(i).m_41619_()) units++;
		if (units == 0) return null;

		AlchemicalTablesTier3BlockEntity host = new AlchemicalTablesTier3BlockEntity(
				BlockPos.f_121853_, blocklist.TRANSCENDENTAL_TABLE_RE.get().m_49966_());
		AlchemicalTableGrid machine = host.getGrid();
		for (int i = 0; i < area && i < grid.size(); i++) machine.m_6836_(i, grid.get(i).m_41777_());
		AlchemicalPowerTablesContainerView view = new AlchemicalPowerTablesContainerView(host);

		List<ItemStack> toolCandidates = toolCandidates();
		for (Candidate candidate : candidates(level.m_7465_())) {
			if (candidate.totalUnits != units) continue;
			for (ItemStack tool : toolCandidates) {
				host.setTool(tool.m_41777_());
				if (candidate.recipe.m_5818_(view, level)) return candidate.recipe;
			}
		}
		return null;
	}

	/** The tools to try when matching a grid: no tool plus every Alchemy Kit (tier 1). */
	private static List<ItemStack> toolCandidates() {
		List<ItemStack> tools = new ArrayList<>();
		tools.add(ItemStack.f_41583_);
		BuiltInRegistries.f_257033_.m_203431_(ALCHEMY_KIT).ifPresent(holders ->
				holders.forEach(holder -> tools.add(new ItemStack(holder.m_203334_()))));
		return tools;
	}

	/**
	 * Lays a recipe's ingredients out on a {@code machineSize x machineSize} grid, centering the
	 * recipe's pattern and assigning the supplied items to the cells of each ingredient. When no
	 * recipe is given or no assignment exists, the supplied items are filled into empty cells in order.
	 *
	 * @param inventory the items available; they are expanded to single-item stacks for placement.
	 * @return a full {@code machineSize * machineSize} list of placed stacks, empty cells as empty.
	 */
	public static List<ItemStack> layOutOnGrid(AlchemicalPowerTablesRecipe recipe, int machineSize, List<ItemStack> inventory) {
		int area = machineSize * machineSize;
		List<ItemStack> grid = new ArrayList<>(Collections.nCopies(area, ItemStack.f_41583_));
		// Expand counts to single-item stacks for placement.
		List<ItemStack> replicated = expandToUnits(inventory);
		if (recipe == null) {
			fillInOrder(grid, replicated, null);
			return grid;
		}
		int size = recipe.getRequiredGridSize();
		int recipeArea = size * size;
		NonNullList<Ingredient> source = recipe.m_7527_();
		// Center the recipe's pattern on the machine grid.
		int patternOffset = Math.max(0, (machineSize - size) / 2);

		// Group the pattern cells by ingredient signature.
		Map<String, List<Integer>> cellOfIngredient = new LinkedHashMap<>();
		Map<String, Ingredient> ingredientOfSignature = new LinkedHashMap<>();
		for (int i = 0; i < recipeArea && i < source.size(); i++) {
			Ingredient ingredient = source.get(i);
			if (ingredient != null && !ingredient.m_43947_()) {
				int row = i / size;
				int col = i % size;
				int target = (row + patternOffset) * machineSize + (col + patternOffset);
				if (target >= 0 && target < area) {
					String signature = signature(ingredient);
					cellOfIngredient.computeIfAbsent(signature, k -> new ArrayList<>()).add(target);
					ingredientOfSignature.putIfAbsent(signature, ingredient);
				}
			}
		}
		if (cellOfIngredient.isEmpty()) {
			fillInOrder(grid, replicated, null);
			return grid;
		}

		// Build ingredient groups (demand = cells needing that ingredient) and each group's cells, in the same
		// order, so the assignment's per-group quantities map back onto concrete cells.
		List<Group> groups = new ArrayList<>();
		List<List<Integer>> groupCells = new ArrayList<>();
		for (Map.Entry<String, List<Integer>> entry : cellOfIngredient.entrySet()) {
			Group group = new Group(ingredientOfSignature.get(entry.getKey()));
			group.demand = entry.getValue().size();
			groups.add(group);
			groupCells.add(entry.getValue());
		}

		List<ItemStack> distinct = MiscHelper.INSTANCE.condenseStacks(inventory, true);
		int[] supply = new int[distinct.size()];
		for (int i = 0; i < supply.length; i++) {
			supply[i] = distinct.get(i).m_41613_();
		}
		int[][] takes = assign(groups, distinct, supply);
		if (takes == null) {
			fillInOrder(grid, replicated, flatten(groupCells));
			return grid;
		}
		for (int g = 0; g < groups.size(); g++) {
			List<Integer> cells = groupCells.get(g);
			int c = 0;
			for (int s = 0; s < distinct.size(); s++) {
				for (int n = 0; n < takes[g][s] && c < cells.size(); n++) {
					grid.set(cells.get(c++), MiscHelper.INSTANCE.cloneStack(distinct.get(s), 1));
				}
			}
		}
		return grid;
	}

	/** Expands stacks into single-item stacks, one per unit of count. */
	public static List<ItemStack> expandToUnits(List<ItemStack> distinct) {
		List<ItemStack> units = new ArrayList<>();
		for (ItemStack d : distinct) {
			for (int i = 0; i < d.m_41613_(); i++) {
				units.add(MiscHelper.INSTANCE.cloneStack(d, 1));
			}
		}
		return units;
	}

	private static List<Integer> flatten(List<List<Integer>> cellLists) {
		List<Integer> out = new ArrayList<>();
		cellLists.forEach(out::addAll);
		return out;
	}

	/** Fills empty cells with the available stacks in order, the preferred cells first. */
	private static void fillInOrder(List<ItemStack> grid, List<ItemStack> replicated, List<Integer> preferredCells) {
		int index = 0;
		if (preferredCells != null) {
			for (int cell : preferredCells) {
				if (index >= replicated.size()) return;
				if (cell >= 0 && cell < grid.size() && grid.get(cell).m_41619_()) {
					grid.set(cell, replicated.get(index++));
				}
			}
		}
		for (int i = 0; i < grid.size() && index < replicated.size(); i++) {
			if (grid.get(i).m_41619_()) {
				grid.set(i, replicated.get(index++));
			}
		}
	}

	private static synchronized List<Candidate> candidates(RecipeManager recipeManager) {
		if (cachedManager == recipeManager && cachedCandidates != null) return cachedCandidates;
		List<Candidate> result = new ArrayList<>();
		for (AlchemicalPowerTablesRecipe recipe : recipeManager.m_44013_(ModRecipes.ALCHEMICAL_POWER_TABLES_TYPE.get())) {
			List<Ingredient> required = requiredIngredients(recipe);
			if (required.isEmpty() || required.size() > MAX_UNITS) continue;
			Map<String, Group> groups = new LinkedHashMap<>();
			for (Ingredient ing : required) {
				groups.computeIfAbsent(signature(ing), k -> new Group(ing)).demand++;
			}
			result.add(new Candidate(recipe, required.size(), new ArrayList<>(groups.values())));
		}
		result.sort(Comparator.comparingInt((Candidate c) -> c.recipe.getRequiredGridSize()).thenComparing(c -> c.recipe.m_6423_()));
		cachedManager = recipeManager;
		cachedCandidates = List.copyOf(result);
		return cachedCandidates;
	}

	/** A stable key for a distinct ingredient (its sorted accepted item ids). */
	private static String signature(Ingredient ingredient) {
		ItemStack[] options = ingredient.m_43908_();
		String[] names = new String[options.length];
		for (int i = 0; i < options.length; i++) {
			names[i] = String.valueOf(ForgeRegistries.ITEMS.getKey(options[i].m_41720_()));
		}
		Arrays.sort(names);
		return String.join(",", names);
	}

	/**
	 * Feasibility assignment via augmenting paths: gives every ingredient group exactly its demand from
	 * the distinct supplied stacks, where {@code units.get(s)} can serve a group only when the group's
	 * ingredient {@link Ingredient#test(ItemStack) accepts} it. Earlier groups are re-routed to free
	 * units a later group needs, so an assignment is found whenever one exists.
	 *
	 * @return {@code [group][supply]} units taken, or {@code null} if some group is unsatisfiable.
	 */
	private static int[][] assign(List<Group> groups, List<ItemStack> units, int[] supply) {
		int g = groups.size();
		int s = supply.length;
		boolean[][] accept = new boolean[g][s];
		for (int gi = 0; gi < g; gi++) {
			boolean any = false;
			Ingredient ingredient = groups.get(gi).ingredient;
			for (int si = 0; si < s; si++) {
				accept[gi][si] = ingredient.test(units.get(si));
				any |= accept[gi][si];
			}
			if (!any) return null;
		}
		int[] supplyLeft = supply.clone();
		int[][] assigned = new int[g][s];
		for (int gi = 0; gi < g; gi++) {
			for (int need = groups.get(gi).demand; need > 0; ) {
				int moved = augment(gi, need, supplyLeft, assigned, accept, new boolean[g]);
				if (moved <= 0) return null;
				need -= moved;
			}
		}
		return assigned;
	}

	/** Tries to give group {@code gi} up to {@code need} units, returning how many it got (>0 on success). */
	private static int augment(int gi, int need, int[] supplyLeft, int[][] assigned, boolean[][] accept, boolean[] visited) {
		visited[gi] = true;
		for (int si = 0; si < supplyLeft.length; si++) {                 // free unit — take it
			if (!accept[gi][si] || supplyLeft[si] <= 0) continue;
			int moved = Math.min(need, supplyLeft[si]);
			supplyLeft[si] -= moved;
			assigned[gi][si] += moved;
			return moved;
		}
		for (int si = 0; si < supplyLeft.length; si++) {                 // recursively move a held unit on
			if (!accept[gi][si]) continue;
			for (int other = 0; other < assigned.length; other++) {
				if (other == gi || visited[other] || assigned[other][si] <= 0) continue;
				int moved = augment(other, Math.min(need, assigned[other][si]), supplyLeft, assigned, accept, visited);
				if (moved > 0) {
					assigned[other][si] -= moved;
					assigned[gi][si] += moved;
					return moved;
				}
			}
		}
		return 0;
	}

	/** A recipe's distinct ingredient group: the ingredient and how many cells need it. */
	private static class Group {
		final Ingredient ingredient;
		int demand;
		Group(Ingredient ingredient) { this.ingredient = ingredient; }
	}

	/** A recipe with its unit total and its ingredient groups. */
	private record Candidate(AlchemicalPowerTablesRecipe recipe, int totalUnits, List<Group> groups) {}
}
