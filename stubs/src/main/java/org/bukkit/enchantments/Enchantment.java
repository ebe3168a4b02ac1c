// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, DURABILITY
}
