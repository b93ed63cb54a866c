// Stand-in for Bukkit's JavaPlugin: the main class of a plug-in, started by the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private Server server;
	private File dataFolder;

	public void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public Command getCommand(String name)
	{
		return server.getCommand(name);
	}

	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if (!file.exists())
		{
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * The file is reread on each call and a missing one throws, while Bukkit caches the config and
	 * falls back to the jar's defaults.
	 */
	public FileConfiguration getConfig()
	{
		try (Reader reader = new FileReader(new File(dataFolder, "config.yml")))
		{
			return new FileConfiguration(new Yaml().load(reader));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
