// Stand-in for PackagedAuto's recipe holder: keeps its recipe list in the stack's NBT, read back through the recipe types.
package thelm.packagedauto.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.api.IPackageRecipeList;
import thelm.packagedauto.api.IPackageRecipeListItem;
import thelm.packagedauto.api.IPackageRecipeType;
import thelm.packagedauto.api.PackagedAutoApi;

public class RecipeHolderItem extends Item implements IPackageRecipeListItem {
	public RecipeHolderItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public IPackageRecipeList getRecipeList(ItemStack stack) {
		List<IPackageRecipeInfo> recipes = new ArrayList<>();
		if(stack.m_41783_() != null) {
			for(Tag tag : stack.m_41783_().m_128437_("Recipes", Tag.f_178203_)) {
				CompoundTag nbt = (CompoundTag) tag;
				IPackageRecipeType type = PackagedAutoApi.instance().getRecipeType(new ResourceLocation(nbt.m_128461_("RecipeType")));
				if(type != null) {
					IPackageRecipeInfo recipe = type.getNewRecipeInfo();
					recipe.load(nbt);
					if(recipe.isValid()) {
						recipes.add(recipe);
					}
				}
			}
		}
		return new RecipeList(recipes);
	}

	@Override
	public void setRecipeList(ItemStack stack, IPackageRecipeList recipeList) {
		ListTag tags = new ListTag();
		for(IPackageRecipeInfo recipe : recipeList.getRecipeList()) {
			CompoundTag nbt = new CompoundTag();
			recipe.save(nbt);
			nbt.m_128359_("RecipeType", recipe.getRecipeType().getName().toString());
			tags.add(nbt);
		}
		stack.m_41784_().m_128365_("Recipes", tags);
	}

	private static class RecipeList implements IPackageRecipeList {
		private List<IPackageRecipeInfo> recipes;

		RecipeList(List<IPackageRecipeInfo> recipes) {
			this.recipes = recipes;
		}

		@Override
		public List<IPackageRecipeInfo> getRecipeList() {
			return recipes;
		}

		@Override
		public void setRecipeList(List<IPackageRecipeInfo> recipeList) {
			recipes = List.copyOf(recipeList);
		}
	}
}
