/*
 * Plugin entry point that keeps the sign database and the configuration in static fields shared by
 * the command and listeners. On enable it loads signs, registers the command and both listeners,
 * and writes the default config if none exists. On disable it saves the signs.
 */
package de.cyrovan;

import de.cyrovan.Commands.Command_Tutsigns;
import de.cyrovan.Listeners.Listener_SignClick;
import de.cyrovan.Listeners.Listener_SignCreate;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class TutorialSigns extends JavaPlugin
{
	/**
	 * This is built when the class loads, so its constructor creates signs.txt before onEnable
	 * runs.
	 */
	public static TutorialSingsDatabase db = new TutorialSingsDatabase();
	public static FileConfiguration config;
	
	public void onDisable()
	{
		db.saveDatabase();
	}
	
	public void onEnable()
	{
		db.loadDatabase();
		
		registerCommands();
		getServer().getPluginManager().registerEvents(new Listener_SignClick(), this);
		getServer().getPluginManager().registerEvents(new Listener_SignCreate(), this);
		
		if(!new File("plugins/TutorialSigns/config.yml").exists())
		{
			this.saveDefaultConfig();
			System.out.println("[TutorialSigns] Created default config!");
		}
		config = this.getConfig();
	}
	
	private void registerCommands()
	{
		getCommand("tutsigns").setExecutor(new Command_Tutsigns());
	}

	
}
