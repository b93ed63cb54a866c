// Stand-in for Bukkit's FileConfiguration: the values SnakeYAML read from a YAML file.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values)
	{
		this.values = values;
	}

	public String getString(String path)
	{
		return (String) values.get(path);
	}
}
