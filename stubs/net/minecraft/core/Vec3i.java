// Stand-in for Minecraft's Vec3i: three whole-number coordinates.
package net.minecraft.core;

public class Vec3i {
	protected final int x;
	protected final int y;
	protected final int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}
}
