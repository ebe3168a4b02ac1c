// Stand-in for a Minecraft 1.12 server, the plug-in's host (not rebuilt): it loads plug-ins as a server does,
// has three worlds and lets one player act through typed lines, printing what the player sees and what happens.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private final File pluginsFolder;
	private final Map<World.Environment, World> worlds = new EnumMap<>(World.Environment.class);
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Consumer<Object>> handlers = new ArrayList<>();
	private final OnlinePlayer player;

	public StandInServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		for (World.Environment environment : World.Environment.values()) {
			String suffix = environment == World.Environment.NORMAL ? "" : "_" + environment.name().toLowerCase();
			worlds.put(environment, new World("world" + suffix, environment));
		}
		player = new OnlinePlayer(new Location(worlds.get(World.Environment.NORMAL), 0, 64, 0));
	}

	/** Usage: java -jar <this jar> <plug-in jar>...; then one action per line on standard input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = new StandInServer(new File("plugins"));
		for (String jar : args) {
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		server.join();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				System.out.println("> " + line);
				try {
					server.act(line);
				} catch (RuntimeException e) {
					System.out.println("Cannot do that: " + e);
				}
			}
		}
	}

	/** Enables the plug-in whose plugin.yml the loader holds, with its data folder under the plugins folder. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				commands.put(name, new PluginCommand(name));
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " v" + description.get("version"));
	}

	public void join() {
		System.out.println(player.getName() + " joined " + player.getWorld().getName());
		callEvent(new PlayerJoinEvent(player));
	}

	/** Carries out one line of the player's: see the README for the actions. */
	public void act(String line) throws InterruptedException {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			PluginCommand command = commands.get(words[0].substring(1));
			if (command == null || command.getExecutor() == null) {
				System.out.println("Unknown command.");
			} else {
				command.getExecutor().onCommand(player, command, command.getName(), Arrays.copyOfRange(words, 1, words.length));
			}
			return;
		}
		switch (words[0]) {
		case "op":
		case "deop":
			player.op = words[0].equals("op");
			System.out.println("[player] operator: " + player.op);
			break;
		case "look":
			player.target = new Location(player.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			break;
		case "hold":
			player.held = Integer.parseInt(words[1]);
			break;
		case "right":
		case "left":
			String on = words.length > 1 && words[1].equals("block") ? "_CLICK_BLOCK" : "_CLICK_AIR";
			callEvent(new PlayerInteractEvent(player, Action.valueOf(words[0].toUpperCase() + on), player.inventory.getItem(player.held)));
			break;
		case "click":
			click(Integer.parseInt(words[1]));
			break;
		case "chest":
			player.openInventory(new Inventory(null, 27, String.join(" ", Arrays.copyOfRange(words, 1, words.length))));
			break;
		case "kill":
			Location at = player.getTargetBlock(null, 0).getLocation();
			EntityType type = EntityType.valueOf(words[1].toUpperCase());
			System.out.println("[world] " + type + " died at " + at);
			callEvent(new EntityDeathEvent(entity(at, type)));
			break;
		case "world":
			player.location = new Location(worlds.get(World.Environment.valueOf(words[1].toUpperCase())), 0, 64, 0);
			System.out.println("[player] moved to " + player.location);
			break;
		case "health":
			player.setHealth(Double.parseDouble(words[1]));
			break;
		case "food":
			player.setFoodLevel(Integer.parseInt(words[1]));
			break;
		case "wait":
			Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
			break;
		case "inv":
			System.out.println("[inventory] " + player.inventory);
			break;
		default:
			System.out.println("Unknown action: " + line);
		}
	}

	/** A click that no listener cancels takes the item out of the window into the player's inventory, or puts the held item into an empty slot. */
	private void click(int slot) {
		Inventory window = player.window;
		if (window == null) {
			System.out.println("No window is open.");
			return;
		}
		ItemStack item = window.getItem(slot);
		InventoryClickEvent click = new InventoryClickEvent(player, window, slot);
		callEvent(click);
		if (!click.isCancelled() && item != null) {
			window.setItem(slot, null);
			player.inventory.addItem(item);
			System.out.println("[player] took " + item);
		} else if (!click.isCancelled() && player.inventory.getItem(player.held) != null) {
			window.setItem(slot, player.inventory.getItem(player.held));
			player.inventory.setItem(player.held, null);
			System.out.println("[player] put " + window.getItem(slot));
		}
	}

	/** An entity of that type; which types are creatures, skeletons, endermen or endermites follows Minecraft 1.12. */
	public static Entity entity(Location location, EntityType type) {
		Class<?> kind;
		switch (type) {
		case SKELETON:
		case WITHER_SKELETON:
			kind = Skeleton.class;
			break;
		case ENDERMAN:
			kind = Enderman.class;
			break;
		case ENDERMITE:
			kind = Endermite.class;
			break;
		case BAT:
		case ENDER_CRYSTAL:
		case GHAST:
		case MAGMA_CUBE:
		case SLIME:
			kind = Entity.class;
			break;
		default:
			kind = Creature.class;
		}
		return (Entity) Proxy.newProxyInstance(Entity.class.getClassLoader(), new Class<?>[] { kind },
				(proxy, method, args) -> method.getName().equals("getWorld") ? location.getWorld()
						: method.getName().equals("getLocation") ? location.clone() : method.invoke(type, args));
	}

	private void callEvent(Object event) {
		for (Consumer<Object> handler : handlers) {
			handler.accept(event);
		}
	}

	/** Each @EventHandler method gets the events its parameter accepts; what it throws is printed, and the server goes on. */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are registered here, and handlers run in registration order; Bukkit
		// also registers the listener's private handler methods and orders handlers by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	static class OnlinePlayer implements Player {
		final Inventory inventory = new Inventory(this, 36, "Inventory");
		Location location;
		Location target;
		Inventory window;
		boolean op;
		int held;

		OnlinePlayer(Location location) {
			this.location = location;
			this.target = location.clone();
		}

		@Override
		public String getName() {
			return "Steve";
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[chat] " + message);
		}

		/**
		 * Every permission name yields the operator flag; Bukkit weighs each permission's default
		 * and the player's attachments instead.
		 */
		@Override
		public boolean hasPermission(String name) {
			return op;
		}

		@Override
		public boolean isOp() {
			return op;
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public Location getLocation() {
			return location.clone();
		}

		@Override
		public Inventory getInventory() {
			return inventory;
		}

		/**
		 * Both arguments are ignored, and the block at the last look target is returned; Bukkit
		 * traces the line of sight up to maxDistance.
		 */
		@Override
		public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
			return getWorld().getBlockAt(target);
		}

		/**
		 * Only prints; Bukkit sets the health and throws for values outside zero to the maximum.
		 */
		@Override
		public void setHealth(double health) {
			System.out.println("[player] health set to " + health);
		}

		/**
		 * Only prints; Bukkit changes the food level.
		 */
		@Override
		public void setFoodLevel(int value) {
			System.out.println("[player] food set to " + value);
		}

		/**
		 * Always succeeds without firing an event; Bukkit fires PlayerTeleportEvent and returns
		 * false when a listener cancels it.
		 */
		@Override
		public boolean teleport(Location to, TeleportCause cause) {
			location = to.clone();
			System.out.println("[player] teleported to " + to);
			return true;
		}

		/**
		 * Fires no event and just records the window; Bukkit fires InventoryOpenEvent, which can
		 * cancel the opening.
		 */
		@Override
		public void openInventory(Inventory inventory) {
			window = inventory;
			System.out.println("[window] " + inventory);
		}
	}
}
