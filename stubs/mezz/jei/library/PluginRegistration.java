// Stand-in for JEI's runtime registration: keeps what plugins register, for the host to look up.
package mezz.jei.library;

import java.util.HashMap;
import java.util.Map;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class PluginRegistration implements IRecipeTransferRegistration, IGuiHandlerRegistration {
	public final Map<RecipeType<?>, IRecipeTransferHandler<?, ?>> transferHandlers = new HashMap<>();
	public final Map<Class<?>, IGhostIngredientHandler<?>> ghostHandlers = new HashMap<>();

	@Override
	public IRecipeTransferHandlerHelper getTransferHelper() {
		return () -> new IRecipeTransferError() {
		};
	}

	@Override
	public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType) {
		// The map is keyed by recipe type alone, so a second handler for one type replaces the
		// first; JEI keys handlers by menu class as well.
		transferHandlers.put(recipeType, handler);
	}

	@Override
	public <T extends Screen> void addGhostIngredientHandler(Class<T> guiClass, IGhostIngredientHandler<T> handler) {
		ghostHandlers.put(guiClass, handler);
	}
}
