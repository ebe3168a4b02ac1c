// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit;

import java.text.DecimalFormat;

public class Location implements Cloneable {
	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	/**
	 * Prints up to two decimals per coordinate plus the world name, unlike Bukkit's
	 * Location{world=...} form.
	 */
	@Override
	public String toString() {
		DecimalFormat number = new DecimalFormat("0.##");
		return number.format(x) + ", " + number.format(y) + ", " + number.format(z) + " in " + world.getName();
	}
}
