// Stand-in for PackagedAuto's BaseMenu: a block entity's menu with the player's inventory below.
package thelm.packagedauto.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import thelm.packagedauto.block.entity.BaseBlockEntity;
import thelm.packagedauto.inventory.BaseItemHandler;

public class BaseMenu<T extends BaseBlockEntity> extends AbstractContainerMenu {
	public final Inventory inventory;
	public final T blockEntity;
	public final BaseItemHandler<?> itemHandler;

	public BaseMenu(MenuType<?> menuType, int windowId, Inventory inventory, T blockEntity) {
		super(menuType, windowId);
		this.inventory = inventory;
		this.blockEntity = blockEntity;
		itemHandler = blockEntity.getItemHandler();
	}

	public int getPlayerInvX() {
		return 8;
	}

	public int getPlayerInvY() {
		return 84;
	}

	public void setupPlayerInventory() {
		for(int i = 0; i < 36; ++i) {
			int row = i < 9 ? 3 : i / 9 - 1;
			m_38897_(new Slot(inventory, i, getPlayerInvX() + i % 9 * 18, getPlayerInvY() + row * 18 + (i < 9 ? 4 : 0)));
		}
	}
}
