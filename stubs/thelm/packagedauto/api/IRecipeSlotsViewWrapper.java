// Stand-in for PackagedAuto's IRecipeSlotsViewWrapper: the recipe JEI shows.
package thelm.packagedauto.api;

public interface IRecipeSlotsViewWrapper {
	Object getRecipe();
}
