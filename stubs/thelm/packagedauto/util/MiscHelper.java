// Stand-in for PackagedAuto's MiscHelper.
package thelm.packagedauto.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.server.ServerLifecycleHooks;
import thelm.packagedauto.api.IPackageRecipeInfo;

public class MiscHelper {
	public static final MiscHelper INSTANCE = new MiscHelper();

	private MiscHelper() {
	}

	public RecipeManager getRecipeManager() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? null : server.m_129894_();
	}

	public RegistryAccess getRegistryAccess() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? null : server.m_206579_();
	}

	public ItemStack cloneStack(ItemStack stack, int count) {
		ItemStack copy = stack.m_41777_();
		copy.m_41764_(count);
		return copy;
	}

	public List<ItemStack> condenseStacks(List<ItemStack> stacks) {
		return condenseStacks(stacks, false);
	}

	public List<ItemStack> condenseStacks(List<ItemStack> stacks, boolean ignoreStackSize) {
		List<ItemStack> merged = new ArrayList<>();
		for(ItemStack stack : stacks) {
			if(!stack.m_41619_()) {
				merged.stream().filter(m -> ItemStack.m_150942_(m, stack)).findFirst()
						.ifPresentOrElse(m -> m.m_41769_(stack.m_41613_()), () -> merged.add(stack.m_41777_()));
			}
		}
		if(ignoreStackSize) {
			return merged;
		}
		List<ItemStack> split = new ArrayList<>();
		for(ItemStack stack : merged) {
			for(int left = stack.m_41613_(); left > 0; left -= stack.m_41741_()) {
				split.add(cloneStack(stack, Math.min(left, stack.m_41741_())));
			}
		}
		return split;
	}

	public void loadAllItems(ListTag tagList, List<ItemStack> stacks) {
		stacks.replaceAll(stack -> ItemStack.f_41583_);
		for(Tag tag : tagList) {
			CompoundTag nbt = (CompoundTag) tag;
			int index = nbt.m_128451_("Index");
			if(index < stacks.size()) {
				stacks.set(index, ItemStack.m_41712_(nbt));
			} else {
				stacks.add(ItemStack.m_41712_(nbt));
			}
		}
	}

	public ListTag saveAllItems(ListTag tagList, List<ItemStack> stacks) {
		for(int i = 0; i < stacks.size(); ++i) {
			if(!stacks.get(i).m_41619_()) {
				CompoundTag nbt = stacks.get(i).m_41739_(new CompoundTag());
				nbt.m_128405_("Index", i);
				tagList.add(nbt);
			}
		}
		return tagList;
	}

	public boolean recipeEquals(IPackageRecipeInfo recipeA, Object recipeInternalA, IPackageRecipeInfo recipeB, Object recipeInternalB) {
		return Objects.equals(recipeInternalA, recipeInternalB) && stacksEqual(recipeA.getInputs(), recipeB.getInputs())
				&& stacksEqual(recipeA.getOutputs(), recipeB.getOutputs());
	}

	public int recipeHashCode(IPackageRecipeInfo recipe, Object recipeInternal) {
		int hash = Objects.hashCode(recipeInternal);
		for(ItemStack stack : recipe.getInputs()) {
			hash = 31 * hash + Objects.hash(stack.m_41720_(), stack.m_41613_());
		}
		return hash;
	}

	private static boolean stacksEqual(List<ItemStack> a, List<ItemStack> b) {
		if(a.size() != b.size()) {
			return false;
		}
		for(int i = 0; i < a.size(); ++i) {
			if(!ItemStack.m_41728_(a.get(i), b.get(i))) {
				return false;
			}
		}
		return true;
	}

	public <T> Supplier<T> conditionalSupplier(BooleanSupplier condition, Supplier<Supplier<T>> trueSupplier, Supplier<Supplier<T>> falseSupplier) {
		return () -> condition.getAsBoolean() ? trueSupplier.get().get() : falseSupplier.get().get();
	}
}
