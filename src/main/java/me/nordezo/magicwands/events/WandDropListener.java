/*
 * Rolls wand drops when a creature dies. One random number from 0 to 99 is compared against
 * percentage thresholds read from the config, and each wand type whose threshold exceeds the roll
 * and whose extra condition holds is dropped at the mob's location. Bone wands need a skeleton,
 * nether wands the Nether, and end wands the End or an enderman or endermite.
 */
package me.nordezo.magicwands.events;

import java.util.Random;

import me.nordezo.magicwands.MagicWands;
import me.nordezo.magicwands.utils.WandCreatorUtil;
import me.nordezo.magicwands.utils.WandCreatorUtil.WandType;

import org.bukkit.World;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class WandDropListener implements Listener {

	MagicWands plugin;

	public WandDropListener(MagicWands plugin) {
		this.plugin = plugin;
		// Thresholds are percentages read once here: 0 disables a type, and 100 or more makes it
		// drop on every kill that meets its condition.
		dropChanceOak = plugin.getConfig().getInt("drop-chances.oak-wand");
		dropChanceMob = plugin.getConfig().getInt("drop-chances.mob-wand");
		dropChanceBone = plugin.getConfig().getInt("drop-chances.bone-wand");
		dropChanceNether = plugin.getConfig().getInt("drop-chances.nether-wand");
		dropChanceEnd = plugin.getConfig().getInt("drop-chances.end-wand");
	}

	Random random = new Random();

	int dropChanceOak;

	int dropChanceMob;

	int dropChanceBone;

	int dropChanceNether;

	int dropChanceEnd;

	WandCreatorUtil creatorUtil = new WandCreatorUtil();

	@EventHandler
	public void playerKillEntity(EntityDeathEvent event) {
		if (event.getEntity() instanceof Creature) {
			Entity mob = event.getEntity();
			// One roll serves every check, so drops overlap: with oak at 10 and mob at 5, a roll
			// of 3 drops both wands, while a roll of 7 drops only the oak wand.
			int chance = random.nextInt(100);
			if (chance < dropChanceOak) {
				mob.getWorld().dropItemNaturally(mob.getLocation(), creatorUtil.createRandomWand(WandType.OAK));
			}
			if (chance < dropChanceMob) {
				mob.getWorld().dropItemNaturally(mob.getLocation(), creatorUtil.createRandomWand(WandType.MOB));
			}
			if (chance < dropChanceBone && mob instanceof Skeleton) {
				mob.getWorld().dropItemNaturally(mob.getLocation(), creatorUtil.createRandomWand(WandType.BONE));
			}
			if (chance < dropChanceNether && mob.getWorld().getEnvironment().equals(World.Environment.NETHER)) {
				mob.getWorld().dropItemNaturally(mob.getLocation(), creatorUtil.createRandomWand(WandType.NETHER));
			}
			if (chance < dropChanceEnd && (mob.getWorld().getEnvironment().equals(World.Environment.THE_END) || mob instanceof Enderman || mob instanceof Endermite)) {
				mob.getWorld().dropItemNaturally(mob.getLocation(), creatorUtil.createRandomWand(WandType.END));
			}
		}
	}
}
