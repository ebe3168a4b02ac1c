/*
 * Handles the wand creator command. A player sender who passes both the config switch and the
 * magicwands.createwand permission gets the wand type selection menu from a new WandCreatorGui;
 * otherwise they get a red explanation.
 */
package me.nordezo.magicwands.commands;

import me.nordezo.magicwands.MagicWands;
import me.nordezo.magicwands.guis.WandCreatorGui;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WandCreatorCommand implements CommandExecutor {
	MagicWands plugin;
	boolean wandCreationEnabled;

	public WandCreatorCommand(MagicWands plugin) {
		this.plugin = plugin;
		// Read once at construction, so a later config reload does not change this instance.
		wandCreationEnabled = plugin.getConfig().getBoolean("allow-custom-wands");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (wandCreationEnabled) {
				if (player.hasPermission("magicwands.createwand")) {
					WandCreatorGui wandCreatorGui = new WandCreatorGui();
					wandCreatorGui.wandTypeSelectMenu(player);
				} else {
					player.sendMessage(ChatColor.RED + "You do not have permission to create wands! Try finding them by killing mobs and animals.");
				}
			} else {
				player.sendMessage(
						ChatColor.RED + "Wand creation is disabled in the config.yml. Please contact an administrator if you believe this is a mistake.");
			}
		}
		// Returning true for every sender, console included, keeps Bukkit from printing the usage
		// message.
		return true;
	}
}
