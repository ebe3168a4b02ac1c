// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
	private Bukkit() {
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Unlike Bukkit, a size that is not a multiple of 9 is not refused.
		return new Inventory(owner, size, title);
	}
}
