/*
 * On enable, writes the bundled config.yml to the data folder if it is absent, binds the
 * wandcreator command to its executor, and registers the wand-use, wand-drop and creator-GUI
 * listeners; all but the GUI listener receive this plugin.
 */
package me.nordezo.magicwands;

import me.nordezo.magicwands.commands.WandCreatorCommand;
import me.nordezo.magicwands.events.WandCreatorGuiUse;
import me.nordezo.magicwands.events.WandDropListener;
import me.nordezo.magicwands.events.WandUseListener;

import org.bukkit.plugin.java.JavaPlugin;

public class MagicWands extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefaultConfig();
		getCommand("wandcreator").setExecutor(new WandCreatorCommand(this));
		getServer().getPluginManager().registerEvents(new WandUseListener(this), this);
		getServer().getPluginManager().registerEvents(new WandDropListener(this), this);
		getServer().getPluginManager().registerEvents(new WandCreatorGuiUse(), this);
	}
}
