// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit.event.player;

public class PlayerTeleportEvent {
	public enum TeleportCause {
		ENDER_PEARL
	}
}
