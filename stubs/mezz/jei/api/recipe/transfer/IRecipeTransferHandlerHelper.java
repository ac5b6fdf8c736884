// Stand-in for JEI's IRecipeTransferHandlerHelper.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferHandlerHelper {
	IRecipeTransferError createInternalError();
}
