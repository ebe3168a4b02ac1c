/*
 * Builds randomized wand items for a Bukkit plugin. createRandomWand takes the item material and
 * colored display name from the wand type, rolls a tier, then rolls an ability from the pool that
 * belongs to that type, and writes all of it into the item lore. The remaining methods are lookup
 * tables from enums to display strings and numbers. getAbilityEnum and getTypeEnum reverse the
 * exact strings built by getAbilityName and getWandName, so each pair must be edited together.
 * Every random choice draws from the one Random held by each instance.
 */
package me.nordezo.magicwands.utils;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WandCreatorUtil {
    /**
     * Shared by getRandomWandTier and the ability pick in createRandomWand, so a single wand
     * creation draws from it twice.
     */
    Random random = new Random();
    public enum WandType {OAK, MOB, BONE, NETHER, END}
    public enum WandTier {COMMON, RARE, LEGENDARY, MYTHIC}
    /**
     * NONE is only the placeholder in createRandomWand before a pool is chosen, and no pool
     * contains it. Each of the other nineteen values sits in exactly one pool below. A new ability
     * must be added to a pool and to getAbilityName, getAbilityEnum and getAbilityDescription, or
     * it shows empty text or reads back as BLAST.
     */
    public enum WandAbility {NONE, BLAST, LIGHTNING, DETONATION, SELF_HEALING, FEEDING, SPAWN_MOB_USING_GUI, SPAWN_RANDOM_PASSIVE, SPAWN_RANDOM_HOSTILE, SPAWN_SKELETON, BONEMEAL, ARCHER_GEAR, SPAWN_NETHER_MOB, SET_QUARTZ, SET_LAVA, SPAWN_ENDERMAN, SPAWN_ENDERMITE, SPAWN_SHULKER, SPAWN_CRYSTAL, TELEPORT}
    /**
     * Per-type ability pools. createRandomWand indexes them uniformly, so a wand type with five
     * entries gives each ability a 1/5 chance and one with three entries gives 1/3.
     */
    WandAbility[] oakWandAbilities = {WandAbility.BLAST, WandAbility.LIGHTNING, WandAbility.DETONATION, WandAbility.SELF_HEALING, WandAbility.FEEDING};
    WandAbility[] mobWandAbilities = {WandAbility.SPAWN_RANDOM_PASSIVE, WandAbility.SPAWN_RANDOM_HOSTILE, WandAbility.SPAWN_MOB_USING_GUI};
    WandAbility[] boneWandAbilities = {WandAbility.SPAWN_SKELETON, WandAbility.BONEMEAL, WandAbility.ARCHER_GEAR};
    WandAbility[] netherWandAbilities = {WandAbility.SPAWN_NETHER_MOB, WandAbility.SET_QUARTZ, WandAbility.SET_LAVA};
    WandAbility[] endWandAbilities = {WandAbility.SPAWN_ENDERMAN, WandAbility.SPAWN_ENDERMITE, WandAbility.SPAWN_SHULKER, WandAbility.SPAWN_CRYSTAL, WandAbility.TELEPORT};

    /**
     * Builds a fresh stack holding one item of the type's material. Its name, tier, use counter
     * and ability all go into the item meta, and the rolled values are kept only as lore text.
     */
    public ItemStack createRandomWand(WandType type) {

        //Creating item stack
        ItemStack wand = new ItemStack(getWandMaterial(type));
        ItemMeta wandMeta = wand.getItemMeta();

        //Sets display name based on type
        wandMeta.setDisplayName(getWandName(type));

        //Creating random tier
        WandTier tier = getRandomWandTier();

        //Setting lore
        ArrayList<String> wandLore = new ArrayList<>();
        // Lore is written in a fixed order: tier line, uses line, ability name line, description
        // line, and for the GUI ability a fifth instruction line.
        wandLore.add(getTierName(tier));
        // Both counts are the tier maximum, so a RARE wand starts as "Uses remaining: 8/8".
        wandLore.add(ChatColor.GRAY + "Uses remaining: " + getMaxUses(tier) + "/" + getMaxUses(tier));


        //Creating a random ability (different for each type)
        WandAbility ability = WandAbility.NONE;
        // The branches cover all five WandType values, so NONE never survives for a non-null type.
        // A null type would already have thrown in getWandMaterial.
        if (type.equals(WandType.OAK)) {
            // nextInt(length) returns 0 to length-1, so for the five oak abilities it yields 0 to
            // 4 and every index stays in bounds.
            ability = oakWandAbilities[random.nextInt(oakWandAbilities.length)];
        } else if (type.equals(WandType.MOB)) {
            ability = mobWandAbilities[random.nextInt(mobWandAbilities.length)];
        } else if (type.equals(WandType.BONE)) {
            ability = boneWandAbilities[random.nextInt(boneWandAbilities.length)];
        } else if (type.equals(WandType.NETHER)) {
            ability = netherWandAbilities[random.nextInt(netherWandAbilities.length)];
        } else if (type.equals(WandType.END)) {
            ability = endWandAbilities[random.nextInt(endWandAbilities.length)];
        }

        //Setting ability and ability description
        wandLore.add(ChatColor.WHITE + "Ability: " + getAbilityName(ability));
        wandLore.add(ChatColor.WHITE + getAbilityDescription(ability));

        //Adding extra instructions for spawn mob wand
        if (ability.equals(WandAbility.SPAWN_MOB_USING_GUI)) {
            // This line has no color prefix, unlike the other lore lines.
            wandLore.add("Left click to select mob, right click to use");
        }

        //Setting wand item meta
        wandMeta.setLore(wandLore);
        // Changes made to the meta object do not reach the stack until it is written back here, so
        // dropping this call would leave a plain unnamed item.
        wand.setItemMeta(wandMeta);

        return wand;

    }

    /**
     * OAK, MOB and END all map to STICK, so the material alone cannot tell those wands apart. The
     * display name is what distinguishes them.
     */
    public Material getWandMaterial(WandType type) {
        if (type.equals(WandType.OAK)) {
            return Material.STICK;
        } else if (type.equals(WandType.MOB)) {
            return Material.STICK;
        } else if (type.equals(WandType.BONE)) {
            return Material.BONE;
        } else if (type.equals(WandType.NETHER)) {
            return Material.BLAZE_ROD;
        } else if (type.equals(WandType.END)) {
            return Material.STICK;
        }
        return Material.STICK;
    }

    /**
     * These exact strings, color codes included, are the keys that getTypeEnum matches. The empty
     * string is reached only if a new WandType is added without a branch here.
     */
    public String getWandName(WandType type) {
        if (type.equals(WandType.OAK)) {
            return ChatColor.AQUA + "Oak Wand";
        } else if (type.equals(WandType.MOB)) {
            return ChatColor.GREEN + "Mob Wand";
        } else if (type.equals(WandType.BONE)) {
            return ChatColor.WHITE + "Bone Wand";
        } else if (type.equals(WandType.NETHER)) {
            return ChatColor.RED + "Nether Wand";
        } else if (type.equals(WandType.END)) {
            return ChatColor.DARK_AQUA + "End Wand";
        }
        return "";
    }

    public String getTierName(WandTier tier) {
        if (tier.equals(WandTier.COMMON)) {
            // The empty string between the two ChatColor constants makes the expression string
            // concatenation. Adding two enum values directly with + does not compile.
            return ChatColor.GRAY + "" + ChatColor.BOLD + "COMMON";
        } else if (tier.equals(WandTier.RARE)) {
            return ChatColor.GREEN + "" + ChatColor.BOLD + "RARE";
        } else if (tier.equals(WandTier.LEGENDARY)) {
            return ChatColor.GOLD + "" + ChatColor.BOLD + "LEGENDARY";
        } else if (tier.equals(WandTier.MYTHIC)) {
            return ChatColor.BLUE + "" + ChatColor.BOLD + "MYTHIC";
        }
        return "";
    }

    /**
     * Several colors are reused, for example GOLD for both Blasting and Passive mobs and GREEN for
     * Healing, Bonemeal, Shulkers and Teleportation. Only the text distinguishes those abilities.
     */
    public String getAbilityName(WandAbility ability) {
        if (ability.equals(WandAbility.BLAST)) {
            return ChatColor.GOLD + "Blasting";
        } else if (ability.equals(WandAbility.LIGHTNING)) {
            return ChatColor.YELLOW + "Lightning";
        } else if (ability.equals(WandAbility.DETONATION)) {
            return ChatColor.AQUA + "Detonation";
        } else if (ability.equals(WandAbility.SELF_HEALING)) {
            return ChatColor.GREEN + "Healing";
        } else if (ability.equals(WandAbility.FEEDING)) {
            return ChatColor.DARK_AQUA + "Feeding";
        } else if (ability.equals(WandAbility.SPAWN_RANDOM_PASSIVE)) {
            return ChatColor.GOLD + "Passive mobs";
        } else if (ability.equals(WandAbility.SPAWN_MOB_USING_GUI)) {
            return ChatColor.DARK_AQUA + "All mobs";
        } else if (ability.equals(WandAbility.SPAWN_RANDOM_HOSTILE)) {
            return ChatColor.RED + "Hostile mobs";
        } else if (ability.equals(WandAbility.SPAWN_SKELETON)) {
            return ChatColor.GRAY + "Skeletons";
        } else if (ability.equals(WandAbility.BONEMEAL)) {
            return ChatColor.GREEN + "Bonemeal";
        } else if (ability.equals(WandAbility.ARCHER_GEAR)) {
            return ChatColor.DARK_AQUA + "Archery gear";
        } else if (ability.equals(WandAbility.SPAWN_NETHER_MOB)) {
            return ChatColor.RED + "Nether mobs";
        } else if (ability.equals(WandAbility.SET_QUARTZ)) {
            return ChatColor.DARK_GREEN + "Quartz creation";
        } else if (ability.equals(WandAbility.SET_LAVA)) {
            return ChatColor.YELLOW + "Lava creation";
        } else if (ability.equals(WandAbility.SPAWN_ENDERMAN)) {
            return ChatColor.DARK_AQUA + "Enderman";
        } else if (ability.equals(WandAbility.SPAWN_ENDERMITE)) {
            return ChatColor.AQUA + "Endermites";
        } else if (ability.equals(WandAbility.SPAWN_SHULKER)) {
            return ChatColor.GREEN + "Shulkers";
        } else if (ability.equals(WandAbility.SPAWN_CRYSTAL)) {
            return ChatColor.LIGHT_PURPLE + "Crystals";
        } else if (ability.equals(WandAbility.TELEPORT)) {
            return ChatColor.GREEN + "Teleportation";
        }
        return "";
    }
    /**
     * Matches the whole string, color code included, against each name produced by getAbilityName.
     * A string with extra text such as the "Ability: " prefix, or one with a different color,
     * matches nothing. A null argument throws on the first contentEquals.
     */
    public WandAbility getAbilityEnum(String ability) {
        if (ability.contentEquals(ChatColor.GOLD + "Blasting")) {
            return WandAbility.BLAST;
        } else if (ability.contentEquals(ChatColor.YELLOW + "Lightning")) {
            return WandAbility.LIGHTNING;
        } else if (ability.contentEquals(ChatColor.AQUA + "Detonation")) {
            return WandAbility.DETONATION;
        } else if (ability.contentEquals(ChatColor.GREEN + "Healing")) {
            return WandAbility.SELF_HEALING;
        } else if (ability.contentEquals(ChatColor.DARK_AQUA + "Feeding")) {
            return WandAbility.FEEDING;
        } else if (ability.contentEquals(ChatColor.GOLD + "Passive mobs")) {
            return WandAbility.SPAWN_RANDOM_PASSIVE;
        } else if (ability.contentEquals(ChatColor.DARK_AQUA + "All mobs")) {
            return WandAbility.SPAWN_MOB_USING_GUI;
        } else if (ability.contentEquals(ChatColor.RED + "Hostile mobs")) {
            return WandAbility.SPAWN_RANDOM_HOSTILE;
        } else if (ability.contentEquals(ChatColor.GRAY + "Skeletons")) {
            return WandAbility.SPAWN_SKELETON;
        } else if (ability.contentEquals(ChatColor.GREEN + "Bonemeal")) {
            return WandAbility.BONEMEAL;
        } else if (ability.contentEquals(ChatColor.DARK_AQUA + "Archery gear")) {
            return WandAbility.ARCHER_GEAR;
        } else if (ability.contentEquals(ChatColor.RED + "Nether mobs")) {
            return WandAbility.SPAWN_NETHER_MOB;
        } else if (ability.contentEquals(ChatColor.DARK_GREEN + "Quartz creation")) {
            return WandAbility.SET_QUARTZ;
        } else if (ability.contentEquals(ChatColor.YELLOW + "Lava creation")) {
            return WandAbility.SET_LAVA;
        } else if (ability.contentEquals(ChatColor.DARK_AQUA + "Enderman")) {
            return WandAbility.SPAWN_ENDERMAN;
        } else if (ability.contentEquals(ChatColor.AQUA + "Endermites")) {
            return WandAbility.SPAWN_ENDERMITE;
        } else if (ability.contentEquals(ChatColor.GREEN + "Shulkers")) {
            return WandAbility.SPAWN_SHULKER;
        } else if (ability.contentEquals(ChatColor.LIGHT_PURPLE + "Crystals")) {
            return WandAbility.SPAWN_CRYSTAL;
        } else if (ability.contentEquals(ChatColor.GREEN + "Teleportation")) {
            return WandAbility.TELEPORT;
        }
        // Any unrecognized string, including one built from NONE, resolves to BLAST rather than
        // NONE.
        return WandAbility.BLAST;
    }
    /**
     * Reverses getWandName by exact match on the colored name.
     */
    public WandType getTypeEnum(String type) {
        if (type.contentEquals(ChatColor.AQUA + "Oak Wand")) {
            return WandType.OAK;
        } else if (type.contentEquals(ChatColor.GREEN + "Mob Wand")) {
            return WandType.MOB;
        } else if (type.contentEquals(ChatColor.WHITE + "Bone Wand")) {
            return WandType.BONE;
        } else if (type.contentEquals(ChatColor.RED + "Nether Wand")) {
            return WandType.NETHER;
        } else if (type.contentEquals(ChatColor.DARK_AQUA + "End Wand")) {
            return WandType.END;
        }
        // An unrecognized name returns null, so callers must check for it before using the result.
        return null;
    }
    /**
     * Descriptions carry no color of their own. createRandomWand prefixes them with WHITE.
     */
    public String getAbilityDescription(WandAbility ability) {
        if (ability.equals(WandAbility.BLAST)) {
            return "Creates an explosion with lightning";
        } else if (ability.equals(WandAbility.LIGHTNING)) {
            return "Makes lightning strike";
        } else if (ability.equals(WandAbility.DETONATION)) {
            return "Creates an explosion";
        } else if (ability.equals(WandAbility.SELF_HEALING)) {
            return "Heals yourself";
        } else if (ability.equals(WandAbility.FEEDING)) {
            return "Satisfies your hunger";
        } else if (ability.equals(WandAbility.SPAWN_RANDOM_PASSIVE)) {
            return "Spawns a passive mob";
        } else if (ability.equals(WandAbility.SPAWN_RANDOM_HOSTILE)) {
            return "Spawns a hostile mob";
        } else if (ability.equals(WandAbility.SPAWN_MOB_USING_GUI)) {
            return "Lets you spawn the mob you choose";
        } else if (ability.equals(WandAbility.SPAWN_SKELETON)) {
            return "Spawns a skeleton";
        } else if (ability.equals(WandAbility.BONEMEAL)) {
            return "Drops bonemeal for crops";
        } else if (ability.equals(WandAbility.ARCHER_GEAR)) {
            return "Gives you arrows and a nice bow";
        } else if (ability.equals(WandAbility.SPAWN_NETHER_MOB)) {
            return "Spawn a random nether wand";
        } else if (ability.equals(WandAbility.SET_QUARTZ)) {
            return "Changes a block to quartz";
        } else if (ability.equals(WandAbility.SET_LAVA)) {
            return "Creates lava on top of the block clicked";
        } else if (ability.equals(WandAbility.SPAWN_ENDERMAN)) {
            return "Spawns an enderman";
        } else if (ability.equals(WandAbility.SPAWN_ENDERMITE)) {
            return "Spawns an endermite";
        } else if (ability.equals(WandAbility.SPAWN_SHULKER)) {
            return "Creates a shulker";
        } else if (ability.equals(WandAbility.SPAWN_CRYSTAL)) {
            return "Spawns an end crystal";
        } else if (ability.equals(WandAbility.TELEPORT)) {
            return "Teleports you";
        }
        return "";
    }
    /**
     * nextInt(15) gives 0 to 14, and the checks run in ascending order. 0 is MYTHIC (1/15), 1 to 2
     * is LEGENDARY (2/15), 3 to 6 is RARE (4/15) and 7 to 14 is COMMON (8/15). Reordering the
     * checks would change these odds because each range relies on the earlier ones having been
     * excluded.
     */
    public WandTier getRandomWandTier() {
        int tier = random.nextInt(15);

        if (tier == 0) {
            return WandTier.MYTHIC;
        } else if (tier <= 2) {
            return WandTier.LEGENDARY;
        } else if (tier <= 6) {
            return WandTier.RARE;
        } else {
            return WandTier.COMMON;
        }
    }

    /**
     * Sets the starting counter shown in the lore: 3, 8, 16 and 25 from COMMON to MYTHIC. The
     * final 0 is reached only for a tier without a branch, and a null tier throws on equals.
     */
    public int getMaxUses(WandTier tier) {
        if (tier.equals(WandTier.COMMON)) {
            return 3;
        } else if (tier.equals(WandTier.RARE)) {
            return 8;
        } else if (tier.equals(WandTier.LEGENDARY)) {
            return 16;
        } else if (tier.equals(WandTier.MYTHIC)) {
            return 25;
        }
        return 0;
    }
}
