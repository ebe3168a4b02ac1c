// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit;

public enum Material {
	ARROW, BLAZE_ROD, BONE, BOW, INK_SACK, LAVA, MONSTER_EGG, QUARTZ_ORE, STAINED_GLASS_PANE, STICK
}
