// Stand-in for a Minecraft server: loads plugins/*.jar and runs console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Block> blocks = new ArrayList<>();
	private CommandSender console;

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar")))
		{
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.run(line, System.out::println))
		{
		}
	}

	/** Loads and enables the plug-in whose plugin.yml the loader holds. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception
	{
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, entry) -> commands.put(name, new Command((String) entry.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs a console line; its output and what players are sent go to the sender. */
	public boolean run(String line, CommandSender sender) throws Exception
	{
		console = sender;
		String[] words = line.trim().split("\\s+");
		String label = words[0].replaceFirst("^/", "");
		switch (label)
		{
			case "stop":
				for (JavaPlugin plugin : plugins)
				{
					plugin.onDisable();
				}
				return false;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "place":
				String[] lines = { "", "", "", "" };
				System.arraycopy(words, 2, lines, 0, Math.min(4, words.length - 2));
				// The sign is stored whatever the listeners did, while Bukkit's SignChangeEvent
				// can be cancelled to keep the old text.
				pluginManager.callEvent(new SignChangeEvent(player(words[1]), lines));
				blocks.add(() -> (Sign) index -> lines[index]);
				sender.sendMessage(blocks.size() + ": " + String.join(" | ", lines));
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, blocks.get(Integer.parseInt(words[2]) - 1)));
				break;
			default:
				Command command = commands.get(label);
				if (command == null)
				{
					sender.sendMessage("Unknown command: " + label);
				}
				else
				{
					command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
				}
		}
		return true;
	}

	private Player player(String name)
	{
		return players.computeIfAbsent(name, key -> new Player(message -> console.sendMessage(key + ": " + message)));
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
