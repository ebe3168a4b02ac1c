/*
 * Turns named items into wands: a right-click matches the item's display name to a wand type,
 * reads the ability from the item's lore, runs that effect if the per-player cooldown allows, then
 * takes one use off the wand's lore. A left-click with a mob wand whose ability is GUI spawning
 * opens the mob selector, and clicks in the "Select a mob" inventory store the chosen entity type
 * in selectedEntity, which later right-clicks spawn. Cooldown start times are kept in startTimes
 * by player name and are seeded when a player joins.
 */
package me.nordezo.magicwands.events;

import com.connorlinfoot.actionbarapi.ActionBarAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.nordezo.magicwands.MagicWands;
import me.nordezo.magicwands.guis.MobSelectorGui;
import me.nordezo.magicwands.utils.WandCreatorUtil;
import me.nordezo.magicwands.utils.WandCreatorUtil.WandAbility;
import me.nordezo.magicwands.utils.WandCreatorUtil.WandType;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WandUseListener implements Listener {

	MagicWands plugin;

	public WandUseListener(MagicWands plugin) {
		this.plugin = plugin;
		// The config holds the cooldown in seconds; it is kept in milliseconds to compare with
		// System.currentTimeMillis(), so a value of 5 gives 5000.
		cooldownTime = plugin.getConfig().getInt("magic-cooldown") * 1000;
		wandsDamageAsOp = plugin.getConfig().getBoolean("wand-damage-as-op");
	}

	WandCreatorUtil creatorUtil = new WandCreatorUtil();
	Random random = new Random();
	/**
	 * Per player name, the millisecond time of the last accepted wand use; a use is allowed once
	 * cooldownTime has passed since this value.
	 */
	HashMap<String, Long> startTimes = new HashMap<>();
	/**
	 * The mob each player picked in the selector menu; an entry stays until the same player picks
	 * another mob.
	 */
	HashMap<String, EntityType> selectedEntity = new HashMap<>();
	/**
	 * Random spawn abilities pick one entry uniformly with random.nextInt(length), so each array
	 * must be non-empty.
	 */
	EntityType[] passiveMobs = new EntityType[] { EntityType.CHICKEN, EntityType.COW, EntityType.DONKEY, EntityType.MUSHROOM_COW, EntityType.HORSE,
			EntityType.PIG, EntityType.SHEEP, EntityType.LLAMA };
	EntityType[] hostileMobs = new EntityType[] { EntityType.CREEPER, EntityType.ENDERMAN, EntityType.HUSK, EntityType.SKELETON, EntityType.SLIME,
			EntityType.SPIDER, EntityType.VINDICATOR, EntityType.WITCH, EntityType.WITHER_SKELETON, EntityType.ZOMBIE, EntityType.PIG_ZOMBIE };
	EntityType[] netherMobs = new EntityType[] { EntityType.BLAZE, EntityType.GHAST, EntityType.MAGMA_CUBE, EntityType.WITHER_SKELETON, EntityType.PIG_ZOMBIE };

	int cooldownTime;

	boolean wandsDamageAsOp;

	@EventHandler
	public void wandUseEvent(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (event.hasItem()) {
			Action action = event.getAction();
			ItemStack hand = event.getItem();
			if (hand.hasItemMeta()) {
				ItemMeta handMeta = hand.getItemMeta();
				if (handMeta.hasDisplayName()) {
					// Only right-clicks trigger effects; left-clicks are handled further down and
					// only open the mob selector.
					if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
						if (handMeta.getDisplayName().contentEquals(creatorUtil.getWandName(WandType.OAK))) {
							WandAbility ability = getAbility(handMeta);
							// The cooldown is checked and stamped before the ability is looked at,
							// so a use with an ability that matches no branch still starts the
							// cooldown and still costs a wand use.
							if (checkAndDisplayCooldown(player)) {
								if (ability.equals(WandAbility.BLAST)) {
									// The target block is looked up again for each call; both
									// effects land on the block the player faces within 25 blocks.
									player.getWorld().strikeLightning(player.getTargetBlock(null, 25).getLocation());
									player.getWorld().createExplosion(player.getTargetBlock(null, 25).getLocation(), 3.0f, false);
								} else if (ability.equals(WandAbility.DETONATION)) {
									player.getWorld().createExplosion(player.getTargetBlock(null, 25).getLocation(), 5.0f, true);
								} else if (ability.equals(WandAbility.LIGHTNING)) {
									player.getWorld().strikeLightning(player.getTargetBlock(null, 40).getLocation());
								} else if (ability.equals(WandAbility.SELF_HEALING)) {
									player.setHealth(20);
								} else if (ability.equals(WandAbility.FEEDING)) {
									player.setFoodLevel(20);
								}
								damageWand(player, hand, handMeta, WandType.OAK);
							}
						} else if (handMeta.getDisplayName().contentEquals(creatorUtil.getWandName(WandType.MOB))) {
							WandAbility ability = getAbility(handMeta);
							// The looked-at block's location is raised by one so spawned mobs and
							// dropped items appear on top of the block rather than inside it.
							Location target = player.getTargetBlock(null, 25).getLocation();
							target.setY(target.getY() + 1);
							if (checkAndDisplayCooldown(player)) {
								if (ability.equals(WandAbility.SPAWN_RANDOM_PASSIVE)) {
									player.getWorld().spawnEntity(target, passiveMobs[random.nextInt(passiveMobs.length)]);
								} else if (ability.equals(WandAbility.SPAWN_RANDOM_HOSTILE)) {
									player.getWorld().spawnEntity(target, hostileMobs[random.nextInt(hostileMobs.length)]);
								} else if (ability.equals(WandAbility.SPAWN_MOB_USING_GUI)) {
									// Without a prior selection nothing is spawned and the method
									// returns before damageWand, so no use is taken from the wand.
									if (!selectedEntity.containsKey(player.getName())) {
										ActionBarAPI.sendActionBar(player, "- Please select a mob to spawn (Left Click) -");
										startTimes.remove(player.getName());
										// checkAndDisplayCooldown has already stamped the current
										// time; setting the start back by a full cooldown refunds
										// it, so the player can try again right after choosing a
										// mob.
										startTimes.put(player.getName(), System.currentTimeMillis() - cooldownTime);
										return;
									} else if (selectedEntity.containsKey(player.getName())) {
										player.getWorld().spawnEntity(target, selectedEntity.get(player.getName()));
									}
								}
								damageWand(player, hand, handMeta, WandType.MOB);
							}
						} else if (handMeta.getDisplayName().contentEquals(creatorUtil.getWandName(WandType.BONE))) {
							WandAbility ability = getAbility(handMeta);
							Location target = player.getTargetBlock(null, 25).getLocation();
							target.setY(target.getY() + 1);
							if (checkAndDisplayCooldown(player)) {
								if (ability.equals(WandAbility.SPAWN_SKELETON)) {
									player.getWorld().spawnEntity(target, EntityType.SKELETON);
								} else if (ability.equals(WandAbility.BONEMEAL)) {
									player.getWorld().dropItemNaturally(target, new ItemStack(Material.INK_SACK, 64, (short) 15));
								} else if (ability.equals(WandAbility.ARCHER_GEAR)) {
									ItemStack bow = new ItemStack(Material.BOW);
									ItemMeta bowMeta = bow.getItemMeta();
									bowMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Archer's Bow");
									bowMeta.addEnchant(Enchantment.ARROW_DAMAGE, 3, false);
									bowMeta.addEnchant(Enchantment.DURABILITY, 3, false);
									bow.setItemMeta(bowMeta);
									player.getWorld().dropItemNaturally(target, bow);
									player.getWorld().dropItemNaturally(target, new ItemStack(Material.ARROW, 64));
								}
								damageWand(player, hand, handMeta, WandType.BONE);
							}
						} else if (handMeta.getDisplayName().contentEquals(creatorUtil.getWandName(WandType.NETHER))) {
							WandAbility ability = getAbility(handMeta);
							Location target = player.getTargetBlock(null, 25).getLocation();
							target.setY(target.getY() + 1);
							if (checkAndDisplayCooldown(player)) {
								if (ability.equals(WandAbility.SPAWN_NETHER_MOB)) {
									player.getWorld().spawnEntity(target, netherMobs[random.nextInt(netherMobs.length)]);
								} else if (ability.equals(WandAbility.SET_QUARTZ)) {
									player.getWorld().getBlockAt(target).setType(Material.QUARTZ_ORE);
								} else if (ability.equals(WandAbility.SET_LAVA)) {
									player.getWorld().getBlockAt(target).setType(Material.LAVA);
								}
								damageWand(player, hand, handMeta, WandType.NETHER);
							}
						} else if (handMeta.getDisplayName().contentEquals(creatorUtil.getWandName(WandType.END))) {
							WandAbility ability = getAbility(handMeta);
							Location target = player.getTargetBlock(null, 25).getLocation();
							target.setY(target.getY() + 1);
							if (checkAndDisplayCooldown(player)) {
								if (ability.equals(WandAbility.SPAWN_ENDERMAN)) {
									player.getWorld().spawnEntity(target, EntityType.ENDERMAN);
								} else if (ability.equals(WandAbility.SPAWN_ENDERMITE)) {
									player.getWorld().spawnEntity(target, EntityType.ENDERMITE);
								} else if (ability.equals(WandAbility.SPAWN_SHULKER)) {
									player.getWorld().spawnEntity(target, EntityType.SHULKER);
								} else if (ability.equals(WandAbility.SPAWN_CRYSTAL)) {
									// Block locations are at the block's corner; adding 0.5 on
									// each axis centres the crystal in the block above the target.
									target.setX(target.getX() + 0.5);
									target.setY(target.getY() + 0.5);
									target.setZ(target.getZ() + 0.5);
									player.getWorld().spawnEntity(target, EntityType.ENDER_CRYSTAL);
								} else if (ability.equals(WandAbility.TELEPORT)) {
									player.teleport(target, PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
								}
								damageWand(player, hand, handMeta, WandType.END);
							}
						}
					} else if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) {
						// A left-click only does something for the mob wand with the GUI spawn
						// ability, where it opens the mob selector.
						if (handMeta.getDisplayName().contentEquals(creatorUtil.getWandName(WandType.MOB))) {
							WandAbility ability = getAbility(handMeta);
							if (ability.equals(WandAbility.SPAWN_MOB_USING_GUI)) {
								new MobSelectorGui(player);
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void playerJoin(PlayerJoinEvent event) {
		addPlayerToHashMap(event.getPlayer());
	}

	/**
	 * The start time is set one full cooldown in the past, so the player's first use passes the
	 * check at once.
	 */
	public void addPlayerToHashMap(Player player) {
		startTimes.put(player.getName(), System.currentTimeMillis() - cooldownTime);
	}

	/**
	 * Returns true and records the current time when the cooldown has run out, or when the player
	 * has no entry yet, which creates one; otherwise it shows the remaining seconds on the action
	 * bar and returns false.
	 */
	public boolean checkAndDisplayCooldown(Player player) {
		if (!startTimes.containsKey(player.getName())) {
			addPlayerToHashMap(player);
			return true;
		}
		long end = startTimes.get(player.getName()) + cooldownTime;
		if (end < System.currentTimeMillis()) {
			startTimes.put(player.getName(), System.currentTimeMillis());
			return true;
		} else {
			// The millisecond difference is cast and then divided by 1000, so the seconds shown
			// are rounded down: 2999 ms left shows 0 seconds.
			int secondsLeft = (int) (end - System.currentTimeMillis()) / 1000;
			ActionBarAPI.sendActionBar(player, "- You cannot use magic for " + ChatColor.AQUA + secondsLeft + ChatColor.RESET + " seconds! -");
			return false;
		}
	}

	public void damageWand(Player player, ItemStack hand, ItemMeta handMeta, WandType type) {
		// Operators' wands lose no uses unless the wand-damage-as-op config option is true.
		if (player.isOp() && !wandsDamageAsOp) {
			return;
		} else {
			List<String> wandLore = handMeta.getLore();
			String newDamage = getNewDamage(wandLore.get(1));
			if (newDamage.contentEquals("break")) {
				// An amount of zero removes the wand from the player's hand.
				hand.setAmount(0);
				ActionBarAPI.sendActionBar(player,
						"- Your " + wandLore.get(0) + " " + creatorUtil.getWandName(type) + ChatColor.RESET + " broke! -");
			} else {
				wandLore.set(1, newDamage);
				handMeta.setLore(wandLore);
				// The edited meta is written back to the item so the new lore shows on it.
				hand.setItemMeta(handMeta);
				ActionBarAPI.sendActionBar(player, "- " + ChatColor.stripColor(newDamage) + " -");
			}
		}
	}

	/**
	 * Skips the first 18 characters of the uses line, which match the prefix written at the end of
	 * this method (a two-character colour code plus "Uses remaining: "), then strips colour codes
	 * from the rest.
	 */
	public String getNewDamage(String lore) {
		String usesString = ChatColor.stripColor(lore.substring(18));
		String suffix = "";
		int usesRemaining = 0;
		// The count is read as the leading one or two digits and everything after it is kept as
		// the suffix: for example "12/20" gives 12 and "/20", and "9/20" gives 9 and "/20".
		if (usesString.length() == 5) {
			usesRemaining = Integer.parseInt(usesString.substring(0, 2));
			suffix = usesString.substring(2);
		} else if (usesString.length() == 4 || usesString.length() == 3) {
			usesRemaining = Integer.parseInt(usesString.substring(0, 1));
			suffix = usesString.substring(1);
		}
		usesRemaining -= 1;
		// A wand with one use left returns "break" here instead of a lore line, and damageWand
		// then removes it.
		if (usesRemaining == 0) {
			return "break";
		}
		return ChatColor.GRAY + "Uses remaining: " + usesRemaining + suffix;
	}

	public WandAbility getAbility(ItemMeta meta) {
		String ability = meta.getLore().get(2).substring(11);
		return creatorUtil.getAbilityEnum(ability);
	}

	/**
	 * Keyed by player name, so the choice is shared by all of that player's mob wands.
	 */
	public void setSelectedEntity(Player player, EntityType entityType) {
		selectedEntity.remove(player.getName());
		selectedEntity.put(player.getName(), entityType);
	}

	@EventHandler
	public void inventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if (event.getClickedInventory() != null && player.equals(event.getClickedInventory().getHolder())) {
			// Handles the mob selector menu, with the same rule as above that the clicked
			// inventory must be held by the clicking player.
			if (event.getClickedInventory().getTitle().contentEquals("Select a mob")) {
				// Empty or unnamed slots become a single space, which matches no case and leaves
				// the earlier selection unchanged.
				String name = event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() ? event.getCurrentItem().getItemMeta().getDisplayName() : " ";
				switch (name) {
				case "Bat":
					setSelectedEntity(player, EntityType.BAT);
					break;
				case "Blaze":
					setSelectedEntity(player, EntityType.BLAZE);
					break;
				case "Cave Spider":
					setSelectedEntity(player, EntityType.CAVE_SPIDER);
					break;
				case "Chicken":
					setSelectedEntity(player, EntityType.CHICKEN);
					break;
				case "Creeper":
					setSelectedEntity(player, EntityType.CREEPER);
					break;
				case "Donkey":
					setSelectedEntity(player, EntityType.DONKEY);
					break;
				case "Enderman":
					setSelectedEntity(player, EntityType.ENDERMAN);
					break;
				case "Evoker":
					setSelectedEntity(player, EntityType.EVOKER);
					break;
				case "Ghast":
					setSelectedEntity(player, EntityType.GHAST);
					break;
				case "Horse":
					setSelectedEntity(player, EntityType.HORSE);
					break;
				case "Llama":
					setSelectedEntity(player, EntityType.LLAMA);
					break;
				case "Magma Cube":
					setSelectedEntity(player, EntityType.MAGMA_CUBE);
					break;
				case "Mooshroom":
					setSelectedEntity(player, EntityType.MUSHROOM_COW);
					break;
				case "Ocelot":
					setSelectedEntity(player, EntityType.OCELOT);
					break;
				case "Pig":
					setSelectedEntity(player, EntityType.PIG);
					break;
				case "Polar Bear":
					setSelectedEntity(player, EntityType.POLAR_BEAR);
					break;
				case "Rabbit":
					setSelectedEntity(player, EntityType.RABBIT);
					break;
				case "Sheep":
					setSelectedEntity(player, EntityType.SHEEP);
					break;
				case "Skeleton":
					setSelectedEntity(player, EntityType.SKELETON);
					break;
				case "Slime":
					setSelectedEntity(player, EntityType.SLIME);
					break;
				case "Spider":
					setSelectedEntity(player, EntityType.SPIDER);
					break;
				case "Villager":
					setSelectedEntity(player, EntityType.VILLAGER);
					break;
				case "Vindicator":
					setSelectedEntity(player, EntityType.VINDICATOR);
					break;
				case "Witch":
					setSelectedEntity(player, EntityType.WITCH);
					break;
				case "Wither Skeleton":
					setSelectedEntity(player, EntityType.WITHER_SKELETON);
					break;
				case "Wolf":
					setSelectedEntity(player, EntityType.WOLF);
					break;
				case "Zombie":
					setSelectedEntity(player, EntityType.ZOMBIE);
					break;
				case "Zombie Pigman":
					setSelectedEntity(player, EntityType.PIG_ZOMBIE);
					break;
				}
				// Every click in the selector is cancelled, including ones that match no mob, so
				// its items can't be taken.
				event.setCancelled(true);
			}
		}
	}
}
