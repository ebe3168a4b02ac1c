// Stand-in for the ActionBarAPI plug-in: prints the text as the player's action bar, apart from chat.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;

public class ActionBarAPI {
	public static void sendActionBar(Player player, String message) {
		System.out.println("[action bar] " + message);
	}
}
