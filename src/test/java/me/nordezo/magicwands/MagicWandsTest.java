/*
 * Drives the MagicWands plug-in end to end. Each test builds a StandInServer over a fresh
 * temporary plugins folder, optionally seeded with config.yml lines, loads the plug-in from the
 * test class loader and joins the one player. Player actions go in as text lines through act.
 * Everything the server and plug-in print to standard output is captured and searched for chat,
 * window, action bar, inventory and world lines. Calling start again replaces both server and
 * plugins, so later checks see only the new configuration; act needs a prior start, or server is
 * null.
 */
package me.nordezo.magicwands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Each test starts the stand-in server with the plug-in, as its plugin.yml says, and acts as its player. */
public class MagicWandsTest {
	/**
	 * newFolder on this rule gives a new empty directory on every call, and the rule deletes them
	 * all after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Plugins folder of the latest start; tests look for the plug-in's config.yml under it.
	 */
	private File plugins;
	/**
	 * Replaced by every start, so act always drives the most recently started server.
	 */
	private StandInServer server;

	/**
	 * A block that may throw checked exceptions, so capture can wrap server calls such as load and
	 * act.
	 */
	private interface Step {
		void run() throws Exception;
	}

	/** Starts a server whose data folder's config.yml holds these lines, if any; returns what it printed. */
	private String start(String... config) throws Exception {
		// A second start in the same test therefore begins without the previous config.yml unless
		// new lines are passed.
		plugins = folder.newFolder();
		// With no lines nothing is written, and the plug-in is left to create its own config.yml,
		// as the first test checks.
		if (config.length > 0) {
			// Files.write needs the data folder to exist already.
			new File(plugins, "MagicWands").mkdirs();
			Files.write(new File(plugins, "MagicWands/config.yml").toPath(), Arrays.asList(config));
		}
		server = new StandInServer(plugins);
		return capture(() -> {
			// The test class loader holds plugin.yml and the plug-in's classes, so load finds them
			// as it would in a jar.
			server.load(getClass().getClassLoader());
			// join fires the player join event, so listeners know the player before any action.
			server.join();
		});
	}

	/** What the player's lines print. */
	private String act(String... lines) throws Exception {
		return capture(() -> {
			// All lines run inside one capture, so the returned text covers each of them but
			// nothing printed by earlier calls.
			for (String line : lines) {
				server.act(line);
			}
		});
	}

	/**
	 * UTF-8 is used for both the temporary stream and the decoding, so the section-sign colour
	 * codes survive the round trip.
	 */
	private static String capture(Step step) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			step.run();
		} finally {
			// Restored in finally, so a failing step does not leave later output swallowed.
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void wandCreatorOpensForOperatorsWhenAllowed() throws Exception {
		assertTrue(start().contains("Enabled MagicWands"));
		assertTrue(new File(plugins, "MagicWands/config.yml").isFile());
		// Before op, hasPermission is false, so only the red refusal appears and no window opens.
		String refused = act("/wandcreator");
		assertTrue(refused.contains("[chat] " + ChatColor.RED + "You do not have permission to create wands!"));
		assertFalse(refused.contains("[window]"));

		// The window print lists each filled slot as index: item, which is what these strings
		// match.
		String window = act("op", "/wandcreator");
		assertTrue(window.contains("[window] Select your wand type:"));
		for (String wand : new String[] { "10: STICK \"Oak Wand\"", "12: STICK \"Mob Wand\"", "13: BONE \"Bone Wand\"",
				"14: BLAZE_ROD \"Nether Wand\"", "16: STICK \"End Wand\"" }) {
			assertTrue(wand, window.contains(wand));
		}

		// The config switch refuses creation even for an operator.
		start("allow-custom-wands: false");
		assertTrue(act("op", "/wandcreator").contains("[chat] " + ChatColor.RED + "Wand creation is disabled in the config.yml."));
	}

	@Test
	public void wandCreatorGivesTheChosenWand() throws Exception {
		start();
		// Slot 13 picks the bone type and slot 12 a tier in the next window, which leads to the
		// ability window.
		assertTrue(act("op", "/wandcreator", "click 13", "click 12").contains("[window] Select your wand ability:"));
		// Empty output means there was no took or put line and no plug-in message: the click was
		// cancelled, or it hit an empty slot with nothing held.
		assertEquals("", act("click 9"));
		act("click 15");
		String inventory = act("inv");
		// Ability slot 15 gave a rare bone wand with 8 of 8 uses; its lore goes on after the
		// comma.
		assertTrue(inventory.contains("0: BONE \"Bone Wand\" [RARE, Uses remaining: 8/8, Ability: Archery gear, "));
		// Only slot 0 is filled, so exactly one item was given.
		assertFalse(inventory.contains("1: "));
		// In a plain chest with the same title, the first click puts the held wand from slot 0
		// into the chest and the second takes it back, so the plug-in does not cancel clicks
		// there.
		assertTrue(act("chest Select your wand ability:", "click 0", "click 0").contains("[player] took BONE \"Bone Wand\""));
		// The round trip leaves the inventory exactly as before.
		assertEquals(inventory, act("inv"));
	}

	/** The material and name of each wand dropped with a tier's lore, an ability and its description. */
	private static List<String> drops(String output) {
		// The \2 backreference requires the remaining uses to equal the maximum; group 1 keeps the
		// material and name, and \w requires a description after the ability.
		Matcher drop = Pattern.compile("dropped (\\S+ \"[^\"]+\") \\[[A-Z]+, Uses remaining: (\\d+)/\\2, Ability: [^,]+, \\w").matcher(output);
		List<String> wands = new ArrayList<>();
		while (drop.find()) {
			wands.add(drop.group(1));
		}
		// Every occurrence of dropped must be matched, so a drop with malformed lore fails here
		// instead of being skipped.
		assertEquals(wands.size(), output.split("dropped", -1).length - 1);
		return wands;
	}

	@Test
	public void creaturesDropWandsByTheConfiguredChances() throws Exception {
		// %1$d puts the same chance into all five entries.
		String chances = "drop-chances: {oak-wand: %1$d, mob-wand: %1$d, bone-wand: %1$d, nether-wand: %1$d, end-wand: %1$d}";
		start(String.format(chances, 100));
		String oak = "STICK \"Oak Wand\"";
		String mob = "STICK \"Mob Wand\"";
		// At chance 100, a skeleton killed at the looked-at 5 64 5 drops the oak, mob and bone
		// wands in that order.
		assertEquals(Arrays.asList(oak, mob, "BONE \"Bone Wand\""), drops(act("look 5 64 5", "kill SKELETON")));
		// After world nether, a zombie gives the nether wand third, and the first two stay the
		// same.
		assertEquals(Arrays.asList(oak, mob, "BLAZE_ROD \"Nether Wand\""), drops(act("world nether", "kill ZOMBIE")));
		assertEquals(Arrays.asList(oak, mob, "STICK \"End Wand\""), drops(act("world normal", "kill ENDERMAN")));
		// A slime is built as a plain Entity rather than a Creature, and it drops nothing even at
		// 100.
		assertEquals(Arrays.asList(), drops(act("kill SLIME")));

		// With every chance at 0, even a skeleton drops no wand.
		start(String.format(chances, 0));
		assertEquals(Arrays.asList(), drops(act("kill SKELETON")));
	}

	/** As an operator, makes a wand by clicking these slots of the wand creator's windows, holds it and looks at 10 64 10. */
	private void makeWand(int type, int tier, int ability) throws Exception {
		// In an empty inventory the new wand lands in slot 0, which hold 0 selects; the player is
		// still an operator afterwards.
		act("op", "/wandcreator", "click " + type, "click " + tier, "click " + ability, "hold 0", "look 10 64 10", "wait 0.01");
	}

	@Test
	public void rightClickCastsTheAbilityUntilTheWandBreaks() throws Exception {
		// A cooldown of 0 lets uses follow each other after only the short waits.
		start("magic-cooldown: 0");
		makeWand(10, 10, 14);
		// After deop the use counts: type 10 at tier 10 gives 3 uses, and ability 14 heals the
		// player to 20.
		String healed = act("deop", "health 5", "right");
		assertTrue(healed.contains("[player] health set to 20.0"));
		assertTrue(healed.contains("[action bar] - Uses remaining: 2/3 -"));
		// Two more uses take 2/3 down to 0, which breaks the wand.
		String broken = act("wait 0.01", "right", "wait 0.01", "right");
		// stripColor removes the colour codes inside the message, so the plain text can be
		// matched.
		assertTrue(ChatColor.stripColor(broken).contains("[action bar] - Your COMMON Oak Wand broke! -"));
		// The broken wand leaves slot 0 empty.
		assertFalse(act("inv").contains("0: "));
	}

	@Test
	public void usesFollowTheCooldownOperatorsAndTheCount() throws Exception {
		// With a 5 second cooldown, the second right click comes too soon, so it is refused and
		// heals nothing.
		start("magic-cooldown: 5");
		makeWand(10, 10, 14);
		act("deop", "right");
		String refused = act("right");
		assertTrue(refused.contains("[action bar] - You cannot use magic for "));
		assertFalse(refused.contains("health"));

		start("magic-cooldown: 0");
		makeWand(10, 10, 14);
		// An operator's use shows no count, and the wand keeps 3/3.
		assertFalse(act("right").contains("Uses remaining"));
		assertTrue(act("inv").contains("Uses remaining: 3/3"));

		// wand-damage-as-op makes an operator's uses count; tier slot 14 gives 16 uses.
		start("magic-cooldown: 0", "wand-damage-as-op: true");
		makeWand(10, 14, 14);
		assertTrue(act("right").contains("[action bar] - Uses remaining: 15/16 -"));
		// Five more uses take 15 down to 10, so the next one shows 9/16.
		for (int uses = 15; uses > 10; uses--) {
			act("wait 0.01", "right");
		}
		assertTrue(act("wait 0.01", "right").contains("[action bar] - Uses remaining: 9/16 -"));
	}

	@Test
	public void allMobsWandSpawnsTheMobChosenInTheSelector() throws Exception {
		// Even with a 5 second cooldown, the first right click only prompts for a mob and spends
		// no use.
		start("magic-cooldown: 5");
		makeWand(12, 10, 15);
		String prompt = act("deop", "right");
		assertTrue(prompt.contains("[action bar] - Please select a mob to spawn (Left Click) -"));
		assertFalse(prompt.contains("spawned"));
		assertTrue(act("inv").contains("Uses remaining: 3/3"));
		assertTrue(act("left").contains("[window] Select a mob"));
		// Slot 41 of the selector picks a wolf; the prompt started no cooldown, so this right
		// click spawns it one block above the looked-at 10 64 10 and spends a use.
		String spawned = act("click 41", "right");
		assertTrue(spawned.contains("[world] spawned WOLF at 10, 65, 10"));
		assertTrue(spawned.contains("[action bar] - Uses remaining: 2/3 -"));
		// A plain chest with the same title still lets the wand be put in and taken back.
		assertTrue(act("chest Select a mob", "click 0", "click 0").contains("[player] took STICK \"Mob Wand\""));
	}
}
