// Stand-in for JEI's IRecipeSlotsView (no member is read here).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
