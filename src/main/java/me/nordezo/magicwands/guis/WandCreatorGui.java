/*
 * Drives a three-step wand builder made of chained menus: pick a type, then a tier, then an
 * ability. Each step's items carry the display name from getWandName, and later steps read the
 * type back from that name through getTypeEnum. A shared filler pane and a WandCreatorUtil
 * instance, both made in the constructor, supply borders, names, materials and tier data. The two
 * create methods build the clickable items: one gives a tier preview, and the other extends such a
 * preview with ability lore.
 */
package me.nordezo.magicwands.guis;

import java.util.ArrayList;
import java.util.List;

import me.nordezo.magicwands.utils.WandCreatorUtil;
import me.nordezo.magicwands.utils.WandCreatorUtil.WandAbility;
import me.nordezo.magicwands.utils.WandCreatorUtil.WandTier;
import me.nordezo.magicwands.utils.WandCreatorUtil.WandType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WandCreatorGui {
	
	/**
	 * One pane instance reused for every border slot in all three menus.
	 */
	ItemStack filler;
	WandCreatorUtil creatorUtil;
	
	public WandCreatorGui() {
		filler = createFiller();
		creatorUtil = new WandCreatorUtil();
	}
	
	/**
	 * First step. Each type's item is named with getWandName so that later steps can recover the
	 * type from the clicked item.
	 */
	public void wandTypeSelectMenu(Player player) {
		Inventory wandTypeSelector = Bukkit.createInventory(player, 27, "Select your wand type:");
		
		ItemStack oak = new ItemStack(Material.STICK);
		ItemMeta oakMeta = oak.getItemMeta();
		oakMeta.setDisplayName(creatorUtil.getWandName(WandType.OAK));
		oak.setItemMeta(oakMeta);
		
		ItemStack mob = new ItemStack(Material.STICK);
		ItemMeta mobMeta = mob.getItemMeta();
		mobMeta.setDisplayName(creatorUtil.getWandName(WandType.MOB));
		mob.setItemMeta(mobMeta);
		
		ItemStack bone = new ItemStack(Material.BONE);
		ItemMeta boneMeta = bone.getItemMeta();
		boneMeta.setDisplayName(creatorUtil.getWandName(WandType.BONE));
		bone.setItemMeta(boneMeta);
		
		ItemStack nether = new ItemStack(Material.BLAZE_ROD);
		ItemMeta netherMeta = nether.getItemMeta();
		netherMeta.setDisplayName(creatorUtil.getWandName(WandType.NETHER));
		nether.setItemMeta(netherMeta);
		
		ItemStack end = new ItemStack(Material.STICK);
		ItemMeta endMeta = end.getItemMeta();
		endMeta.setDisplayName(creatorUtil.getWandName(WandType.END));
		end.setItemMeta(endMeta);
		
		for (int i = 0; i < 9; i++) {
			wandTypeSelector.setItem(i, filler);
			wandTypeSelector.setItem(i+18, filler);
		}
		
		// Puts filler on the odd middle-row slots 9, 11, 13, 15 and 17. The bone item placed at 13
		// afterward replaces that pane, so this loop must run before the items are set.
		for (int i = 9; i < 18; i+= 2) {
			wandTypeSelector.setItem(i, filler);
		}
		
		wandTypeSelector.setItem(10, oak);
		wandTypeSelector.setItem(12, mob);
		wandTypeSelector.setItem(13, bone);
		wandTypeSelector.setItem(14, nether);
		wandTypeSelector.setItem(16, end);
		
		player.openInventory(wandTypeSelector);
	}
	
	/**
	 * Second step. The tiers sit at 10, 12, 14 and 16, and the odd-slot loop after them fills only
	 * the gaps, so placement order does not matter here.
	 */
	public void wandTierSelectMenu(Player player, WandType type) {
		Inventory wandTierSelector = Bukkit.createInventory(player, 27, "Select your wand tier:");
		
		wandTierSelector.setItem(10, createWandFromType(type, WandTier.COMMON));
		wandTierSelector.setItem(12, createWandFromType(type, WandTier.RARE));
		wandTierSelector.setItem(14, createWandFromType(type, WandTier.LEGENDARY));
		wandTierSelector.setItem(16, createWandFromType(type, WandTier.MYTHIC));
		
		for (int i = 0; i < 9; i++) {
			wandTierSelector.setItem(i, filler);
			wandTierSelector.setItem(i+18, filler);
		}
		
		for (int i = 9; i < 18; i+= 2) {
			wandTierSelector.setItem(i, filler);
		}
		
		player.openInventory(wandTierSelector);
	}
	
	public void wandAbilitySelectMenu(Player player, ItemStack clickedWand) {
		Inventory wandAbilitySelector = Bukkit.createInventory(player, 27, "Select your wand ability:");
		
		// The type is recovered from the clicked item's display name, so that name must still
		// match what getWandName produced.
		WandType type = creatorUtil.getTypeEnum(clickedWand.getItemMeta().getDisplayName());
		
		// Five-ability types lay filler on the odd slots first, then put abilities at 10, 12, 13,
		// 14 and 16, which overwrites the pane at 13.
		if (type.equals(WandType.OAK)) {
			for (int i = 9; i < 18; i+= 2) {
				wandAbilitySelector.setItem(i, filler);
			}
			
			wandAbilitySelector.setItem(10, createCustomWand(clickedWand, WandAbility.BLAST));
			wandAbilitySelector.setItem(12, createCustomWand(clickedWand, WandAbility.LIGHTNING));
			wandAbilitySelector.setItem(13, createCustomWand(clickedWand, WandAbility.DETONATION));
			wandAbilitySelector.setItem(14, createCustomWand(clickedWand, WandAbility.SELF_HEALING));
			wandAbilitySelector.setItem(16, createCustomWand(clickedWand, WandAbility.FEEDING));
		} else if (type.equals(WandType.MOB)) {
			// Three-ability types use the odd slots 11, 13 and 15. Filler then goes to 9, 17 and
			// the even slots 10 to 16, which never collide with the abilities.
			wandAbilitySelector.setItem(11, createCustomWand(clickedWand, WandAbility.SPAWN_RANDOM_PASSIVE));
			wandAbilitySelector.setItem(13, createCustomWand(clickedWand, WandAbility.SPAWN_RANDOM_HOSTILE));
			wandAbilitySelector.setItem(15, createCustomWand(clickedWand, WandAbility.SPAWN_MOB_USING_GUI));
			
			wandAbilitySelector.setItem(9, filler);
			wandAbilitySelector.setItem(17, filler);
			
			for (int i = 10; i < 18; i+= 2) {
				wandAbilitySelector.setItem(i, filler);
			}
		} else if (type.equals(WandType.BONE)) {
			wandAbilitySelector.setItem(11, createCustomWand(clickedWand, WandAbility.SPAWN_SKELETON));
			wandAbilitySelector.setItem(13, createCustomWand(clickedWand, WandAbility.BONEMEAL));
			wandAbilitySelector.setItem(15, createCustomWand(clickedWand, WandAbility.ARCHER_GEAR));
			
			wandAbilitySelector.setItem(9, filler);
			wandAbilitySelector.setItem(17, filler);
			
			for (int i = 10; i < 18; i+= 2) {
				wandAbilitySelector.setItem(i, filler);
			}
		} else if (type.equals(WandType.NETHER)) {
			wandAbilitySelector.setItem(11, createCustomWand(clickedWand, WandAbility.SPAWN_NETHER_MOB));
			wandAbilitySelector.setItem(13, createCustomWand(clickedWand, WandAbility.SET_QUARTZ));
			wandAbilitySelector.setItem(15, createCustomWand(clickedWand, WandAbility.SET_LAVA));
			
			wandAbilitySelector.setItem(9, filler);
			wandAbilitySelector.setItem(17, filler);
			
			for (int i = 10; i < 18; i+= 2) {
				wandAbilitySelector.setItem(i, filler);
			}
		} else if (type.equals(WandType.END)) {
			for (int i = 9; i < 18; i+= 2) {
				wandAbilitySelector.setItem(i, filler);
			}
			
			wandAbilitySelector.setItem(10, createCustomWand(clickedWand, WandAbility.SPAWN_ENDERMAN));
			wandAbilitySelector.setItem(12, createCustomWand(clickedWand, WandAbility.SPAWN_ENDERMITE));
			wandAbilitySelector.setItem(13, createCustomWand(clickedWand, WandAbility.SPAWN_CRYSTAL));
			wandAbilitySelector.setItem(14, createCustomWand(clickedWand, WandAbility.SPAWN_SHULKER));
			wandAbilitySelector.setItem(16, createCustomWand(clickedWand, WandAbility.TELEPORT));
		}
		
		// Every type gets the top and bottom frame. A type that matches no branch above ends up
		// with an empty middle row.
		for (int i = 0; i < 9; i++) {
			wandAbilitySelector.setItem(i, filler);
			wandAbilitySelector.setItem(i+18, filler);
		}
		
		player.openInventory(wandAbilitySelector);
	}
	
	public ItemStack createFiller() {
		ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		ItemMeta fillerMeta = filler.getItemMeta();
		fillerMeta.setDisplayName(" ");
		filler.setItemMeta(fillerMeta);
		return filler;
	}
	
	/**
	 * Material and name come from the type. The first lore line is the tier name, and the second
	 * shows full uses; for example, if getMaxUses gave 50, it reads "Uses remaining: 50/50".
	 */
	public ItemStack createWandFromType(WandType type, WandTier tier) {
		ItemStack wand = new ItemStack(creatorUtil.getWandMaterial(type));
		ItemMeta wandMeta = wand.getItemMeta();
		wandMeta.setDisplayName(creatorUtil.getWandName(type));
		
		ArrayList<String> wandLore = new ArrayList<>();
		wandLore.add(creatorUtil.getTierName(tier)); 
		wandLore.add(ChatColor.GRAY+"Uses remaining: "+creatorUtil.getMaxUses(tier)+"/"+creatorUtil.getMaxUses(tier));
		
		wandMeta.setLore(wandLore);
		
		wand.setItemMeta(wandMeta);
		return wand;
	}
	
	/**
	 * Expects a wand that already has lore, such as one from createWandFromType. The type is
	 * re-derived from its display name to pick the material of the returned stack.
	 */
	public ItemStack createCustomWand(ItemStack wand, WandAbility ability) {
		ItemMeta wandMeta = wand.getItemMeta();
		WandType type = creatorUtil.getTypeEnum(wandMeta.getDisplayName());
		
		// getItemMeta returns a copy, so adding lines here leaves the clicked wand unchanged. Each
		// ability item therefore starts from the same two tier lines instead of piling up earlier
		// abilities.
		List<String> lore = wandMeta.getLore();
		lore.add(ChatColor.WHITE+"Ability: "+creatorUtil.getAbilityName(ability));
		lore.add(ChatColor.WHITE+creatorUtil.getAbilityDescription(ability));
		if (ability.equals(WandAbility.SPAWN_MOB_USING_GUI)) {
			lore.add("Left click to select mob, right click to use");
		}
		
		wandMeta.setLore(lore);
		// A fresh single-item stack of the type's material receives the edited meta, so the result
		// has amount 1 whatever the clicked stack held.
		ItemStack returnWand = new ItemStack(creatorUtil.getWandMaterial(type));
		returnWand.setItemMeta(wandMeta);
		return returnWand;
	}
}
