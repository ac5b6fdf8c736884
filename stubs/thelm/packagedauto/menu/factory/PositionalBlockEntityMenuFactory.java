// Stand-in for PackagedAuto's PositionalBlockEntityMenuFactory: opens a menu on the block entity at the sent position.
package thelm.packagedauto.menu.factory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.IContainerFactory;

public class PositionalBlockEntityMenuFactory<C extends AbstractContainerMenu> implements IContainerFactory<C> {
	private final Factory<C> factory;

	public PositionalBlockEntityMenuFactory(Factory<C> factory) {
		this.factory = factory;
	}

	@Override
	public C create(int windowId, Inventory inventory, FriendlyByteBuf data) {
		return factory.create(windowId, inventory, inventory.f_35978_.m_9236_().m_7702_(data.m_130135_()));
	}

	public interface Factory<C extends AbstractContainerMenu> {
		C create(int windowId, Inventory inventory, BlockEntity blockEntity);
	}
}
