// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Player extends CommandSender, Entity, InventoryHolder {
	boolean isOp();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);

	void setHealth(double health);

	void setFoodLevel(int value);

	boolean teleport(Location location, TeleportCause cause);

	void openInventory(Inventory inventory);
}
