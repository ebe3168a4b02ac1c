/*
 * Builds and opens a six-row menu of named spawn-egg icons for a fixed list of mobs, framed by a
 * border of blank-named panes. The constructor does all the work: it places the eggs made by
 * createMob in the inner cells, fills the outer ring and opens the menu for the given player.
 */
package me.nordezo.magicwands.guis;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MobSelectorGui {

	public MobSelectorGui(Player player) {
		// The 54 slots are six rows of nine, and a slot index is row times 9 plus column. The eggs
		// below fill columns 1 to 7 of rows 1 to 4; for example, 19 is row 2, column 1.
		Inventory selector = Bukkit.createInventory(player, 54, "Select a mob");
		ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		ItemMeta fillerMeta = filler.getItemMeta();
		fillerMeta.setDisplayName(" ");
		filler.setItemMeta(fillerMeta);
	
		selector.setItem(10, createMob("Bat", 65));
		selector.setItem(11, createMob("Blaze", 61));
		selector.setItem(12, createMob("Cave Spider", 59));
		selector.setItem(13, createMob("Chicken", 93));
		selector.setItem(14, createMob("Creeper", 50));
		selector.setItem(15, createMob("Donkey", 100));
		selector.setItem(16, createMob("Enderman", 58));
		selector.setItem(19, createMob("Evoker", 51));
		selector.setItem(20, createMob("Ghast", 56));
		selector.setItem(21, createMob("Horse", 100));
		selector.setItem(22, createMob("Llama", 120));
		selector.setItem(23, createMob("Magma Cube", 62));
		selector.setItem(24, createMob("Mooshroom", 96));
		selector.setItem(25, createMob("Ocelot", 98));
		selector.setItem(28, createMob("Pig", 90));
		selector.setItem(29, createMob("Polar Bear", 102));
		selector.setItem(30, createMob("Rabbit", 101));
		selector.setItem(31, createMob("Sheep", 91));
		selector.setItem(32, createMob("Skeleton", 51));
		selector.setItem(33, createMob("Slime", 55));
		selector.setItem(34, createMob("Spider", 52));
		selector.setItem(37, createMob("Villager", 120));
		selector.setItem(38, createMob("Vindicator", 51));
		selector.setItem(39, createMob("Witch", 66));
		selector.setItem(40, createMob("Wither Skeleton", 65));
		selector.setItem(41, createMob("Wolf", 95));
		selector.setItem(42, createMob("Zombie", 54));
		selector.setItem(43, createMob("Zombie Pigman", 57));
		
	
		// Top row 0 to 8, and the bottom row 45 to 53 by adding 45.
		for (int i = 0; i < 9; i++) {
			selector.setItem(i, filler);
			selector.setItem(i+45, filler);
		}
		
		// Visits the first slot of rows 1 to 4 (9, 18, 27, 36), and adding 8 gives each row's last
		// slot (17, 26, 35, 44), so the frame never covers an egg slot.
		for (int i = 9; i < 45; i += 9) {
			selector.setItem(i, filler);
			selector.setItem(i + 8, filler);
		}
		
		player.openInventory(selector);
	}
	
	/**
	 * getItemMeta hands back a copy, so the named meta has to be written back with setItemMeta for
	 * the name to show.
	 */
	public ItemStack createMob(String name, int dataValue) {
		ItemStack mobIcon = new ItemStack(Material.MONSTER_EGG, 1, (short) dataValue);
		ItemMeta iconMeta = mobIcon.getItemMeta();
		iconMeta.setDisplayName(name);
		mobIcon.setItemMeta(iconMeta);
		return mobIcon;
	}
}
