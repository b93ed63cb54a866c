/*
 * Handles the tutsigns command: add stores a key and its text in the shared database, reread
 * merges entries from the signs file back in, and delete removes an entry by key. Any other
 * argument shape returns false, so the server shows the command's usage.
 */
package de.cyrovan.Commands;

import de.cyrovan.TutorialSigns;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_Tutsigns implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args)
	{
		if(args.length >= 3 && args[0].equalsIgnoreCase("add"))
		{
			String lineName = args[1];
			StringBuilder lineContent = new StringBuilder();
			for(int i = 2;i < args.length;i++)
			{
				// Each word gets a trailing space, so "add intro Hi there" stores "intro:Hi there
				// " with a space at the end.
				lineContent.append(args[i] + " ");
			}
			TutorialSigns.db.addLine(lineName + ":" + lineContent);
			sender.sendMessage("§aAdded new line!");
			return true;
		}
		else if(args.length == 1 && args[0].equalsIgnoreCase("reread"))
		{
			TutorialSigns.db.readdFromFile();
			sender.sendMessage("§9Reloaded Signs from file..");
			return true;
		}
		else if(args.length == 2 && args[0].equalsIgnoreCase("delete"))
		{
			if(TutorialSigns.db.deleteLine(args[1]))
				sender.sendMessage("§aDeleted '" + args[1] + "'");
			else
				sender.sendMessage("§9This entry can't be found! :(");
			return true;
		}
		return false;
	}

}
