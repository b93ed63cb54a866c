/*
 * Checks signs whose first line matches the configured marker. A player without the
 * tutsigns.create permission has the sign text replaced with a refusal, and anyone else gets a
 * success message. Other signs are left untouched.
 */
package de.cyrovan.Listeners;

import de.cyrovan.TutorialSigns;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class Listener_SignCreate implements Listener
{
	@EventHandler
	public void onSignCreate(SignChangeEvent event)
	{
		if(event.getLine(0).equalsIgnoreCase(TutorialSigns.config.getString("sign")))
		{
			if(!event.getPlayer().hasPermission("tutsigns.create"))
			{
				event.setLine(0, "No");
				event.setLine(1, "Permission!");
				return;
			}
			event.getPlayer().sendMessage("§aSuccessfully created a new TutorialSign!");
		}
		else
		{
			return;
		}
	}
}
