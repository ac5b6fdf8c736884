// Stand-in for PackagedAuto's IPackageRecipeList.
package thelm.packagedauto.api;

import java.util.List;

public interface IPackageRecipeList {
	List<IPackageRecipeInfo> getRecipeList();

	void setRecipeList(List<IPackageRecipeInfo> recipeList);
}
