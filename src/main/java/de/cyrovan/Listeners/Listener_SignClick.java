/*
 * When a player right-clicks a sign whose first line matches the configured marker (ignoring
 * case), the sign's second line is looked up as a key in the database. The player is then sent
 * that entry's text, or a not-found message.
 */
package de.cyrovan.Listeners;

import de.cyrovan.TutorialSigns;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Listener_SignClick implements Listener
{
	@EventHandler
	public void onClick(PlayerInteractEvent event)
	{
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			BlockState block = event.getClickedBlock().getState();
			if(block instanceof Sign)
			{
				Sign sign = (Sign)block;
				if(!sign.getLine(0).equalsIgnoreCase(TutorialSigns.config.getString("sign")))
				{
					return;
				}
				String line = TutorialSigns.db.getLine(sign.getLine(1));
				// getLine returns "0" when no key matches, and that value serves here as the
				// not-found signal.
				if(line.equalsIgnoreCase("0"))
				{
					event.getPlayer().sendMessage("§9This entry can't be found! :(");
				}
				else
				{
					event.getPlayer().sendMessage(line);
				}
			}
		}
	}
}
