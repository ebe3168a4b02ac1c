/*
 * Drives the three-step wand creator menus by reacting to clicks in inventories the clicking
 * player holds, routing on the menu title. A click in the type menu matches the item name against
 * each wand type's name and opens that type's tier menu. A click in the tier menu passes the
 * clicked item on to the ability menu. A click in the ability menu gives the clicked item to the
 * player. Every click in these menus is cancelled, so items can't be taken out.
 */
package me.nordezo.magicwands.events;

import me.nordezo.magicwands.guis.WandCreatorGui;
import me.nordezo.magicwands.utils.WandCreatorUtil;
import me.nordezo.magicwands.utils.WandCreatorUtil.WandType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class WandCreatorGuiUse implements Listener {
	WandCreatorUtil creatorUtil = new WandCreatorUtil();
	WandCreatorGui creatorGui = new WandCreatorGui();

	@EventHandler
	public void inventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		// Only inventories whose holder is the clicking player are handled; clicks outside any
		// inventory give a null clicked inventory and are skipped.
		if (event.getClickedInventory() != null && player.equals(event.getClickedInventory().getHolder())) {
			// Empty slots and items with no display name fall back to a single space, which the
			// tier and ability menus below treat as "nothing to select".
			String name = event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() ? event.getCurrentItem().getItemMeta().getDisplayName() : " ";
			if (event.getClickedInventory().getTitle().contentEquals("Select your wand type:")) {
				if (name.contentEquals(creatorUtil.getWandName(WandType.OAK))) {
					creatorGui.wandTierSelectMenu(player, WandType.OAK);
				} else if (name.contentEquals(creatorUtil.getWandName(WandType.MOB))) {
					creatorGui.wandTierSelectMenu(player, WandType.MOB);
				} else if (name.contentEquals(creatorUtil.getWandName(WandType.BONE))) {
					creatorGui.wandTierSelectMenu(player, WandType.BONE);
				} else if (name.contentEquals(creatorUtil.getWandName(WandType.NETHER))) {
					creatorGui.wandTierSelectMenu(player, WandType.NETHER);
				} else if (name.contentEquals(creatorUtil.getWandName(WandType.END))) {
					creatorGui.wandTierSelectMenu(player, WandType.END);
				}
				// The click is cancelled whether or not a type matched, so no item in the type
				// menu can be moved.
				event.setCancelled(true);
			} else if (event.getClickedInventory().getTitle().contentEquals("Select your wand tier:")) {
				if (name.contentEquals(" ")) {
					event.setCancelled(true);
				} else {
					creatorGui.wandAbilitySelectMenu(player, event.getCurrentItem());
					event.setCancelled(true);
				}
			} else if (event.getClickedInventory().getTitle().contentEquals("Select your wand ability:")) {
				if (name.contentEquals(" ")) {
					event.setCancelled(true);
				} else {
					// The clicked menu item itself becomes the finished wand in the player's
					// inventory.
					player.getInventory().addItem(event.getCurrentItem());
					event.setCancelled(true);
				}
			}
		}
	}
}
