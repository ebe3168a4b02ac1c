// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

import standin.StandInServer;

/** A world whose effects are printed to the console. */
public class World {
	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	private final Environment environment;

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public Block getBlockAt(Location location) {
		return new Block(new Location(this, location.getX(), location.getY(), location.getZ()));
	}

	public void strikeLightning(Location location) {
		System.out.println("[world] lightning at " + location);
	}

	/**
	 * Only prints and returns nothing; Bukkit returns a boolean and damages blocks.
	 */
	public void createExplosion(Location location, float power, boolean setFire) {
		System.out.println("[world] explosion at " + location + ", power " + power + ", fire " + setFire);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		System.out.println("[world] spawned " + type + " at " + location);
		return StandInServer.entity(location, type);
	}

	/**
	 * No item entity is made or returned, unlike Bukkit's version.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		System.out.println("[world] dropped " + item + " at " + location);
	}
}
