// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setType(Material type) {
		// Only prints; unlike Bukkit, the block's type does not change.
		System.out.println("[world] block at " + location + " set to " + type);
	}
}
