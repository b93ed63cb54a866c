// Stand-in for Bukkit's Player: an operator has every permission, others have none.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final CommandSender out;
	private boolean op;

	public Player(CommandSender out)
	{
		this.out = out;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public boolean hasPermission(String permission)
	{
		return op;
	}

	@Override
	public void sendMessage(String message)
	{
		out.sendMessage(message);
	}
}
