// Stand-in for AE2's GridHelper.
package appeng.api.networking;

import appeng.me.ManagedGridNode;

public final class GridHelper {
	private GridHelper() {
	}

	/**
	 * Owner and listener are ignored here, unlike AE2, whose node keeps both.
	 */
	public static <T> IManagedGridNode createManagedNode(T owner, IGridNodeListener<? super T> listener) {
		return new ManagedGridNode();
	}
}
