// Stand-in for AE2's grid: joined nodes share its energy store of AE.
package appeng.me;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.energy.IEnergyService;

public class Grid implements IGrid, IEnergyService {
	public double storedPower;

	public void connect(IGridNode node) {
		((ManagedGridNode) node).grid = this;
	}

	@Override
	public IEnergyService getEnergyService() {
		return this;
	}

	@Override
	public double extractAEPower(double amount, Actionable mode, PowerMultiplier usePowerMultiplier) {
		// The power multiplier is ignored here, unlike AE2, which scales the amount by it.
		double extracted = Math.max(0, Math.min(amount, storedPower));
		if(mode == Actionable.MODULATE) {
			storedPower -= extracted;
		}
		return extracted;
	}
}
