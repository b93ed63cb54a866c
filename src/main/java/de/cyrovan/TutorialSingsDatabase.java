/*
 * Keeps sign entries in memory as "key:text" strings, backed by a text file that holds one entry
 * per line. Deleted entries are remembered until the next save, so merging from the file does not
 * bring them back. Changes stay only in memory until saveDatabase rewrites the whole file.
 */
package de.cyrovan;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TutorialSingsDatabase
{
	private File file;
	private List<String> stringList = new ArrayList<String>();
	private List<String> deletedList = new ArrayList<String>();
	
	public TutorialSingsDatabase()
	{
		file = new File("plugins/TutorialSigns/signs.txt");
		if(!file.exists())
		{
			try
			{
				new File("plugins/TutorialSigns").mkdir();
				file.createNewFile();
				
				// The example is added only in memory, and the new file stays empty until
				// saveDatabase runs.
				addLine("example:This is an example text.");
				System.out.println("[TutorialSigns] Created new 'signs.txt'");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void loadDatabase()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String buffer = "";
			while ((buffer = reader.readLine()) != null)
			{
				// A file line that is already in memory, such as the constructor's example, is not
				// added a second time.
				if (!stringList.contains(buffer))
				{
					stringList.add(buffer);
				}
			}
			reader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void reloadDatabase()
	{
		// Unlike loadDatabase, this empties the list first, so memory then matches the file
		// exactly.
		stringList.clear();
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String buffer = "";
			while ((buffer = reader.readLine()) != null)
			{
				if (!stringList.contains(buffer))
				{
					stringList.add(buffer);
				}
			}
			reader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	public void readdFromFile()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String buffer = "";
			while ((buffer = reader.readLine()) != null)
			{
				if (!stringList.contains(buffer) && !deletedList.contains(buffer))
				{
					stringList.add(buffer);
				}
			}
			reader.close();
			// The save writes the merged list and clears deletedList, and the reload then rereads
			// what was just written.
			saveDatabase();
			reloadDatabase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	public boolean deleteLine(String key)
	{
		if(stringList.contains(getFullLine(key)))
		{
			deletedList.add(getFullLine(key));
			stringList.remove(getFullLine(key));
			return true;
		}
		return false;
	}
	
	public void saveDatabase()
	{
		try
		{
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			for (String line : stringList)
			{
				writer.write(line);
				writer.newLine();
			}
			writer.close();
			deletedList.clear();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This keeps the last matching entry, while getLine stops at the first. With duplicate keys,
	 * delete removes the last one, but lookups show the first.
	 */
	public String getFullLine(String key)
	{
		String line = "0";
		for(String st : stringList)
		{
			if(st.startsWith(key + ":"))
			{
				line = st;
			}
		}
		return line;
	}
	
	public String getLine(String key)
	{
		String line = "0";
		for(String st : stringList)
		{
			if(st.startsWith(key + ":"))
			{
				// For key "intro" and entry "intro:&aHi", the text after the colon is "&aHi",
				// which the color step below turns into "§aHi".
				line = st.substring(key.length() + 1);
				break;
			}
		}
		// Turn &-color codes into section signs and &newline into line breaks
		line = line.replaceAll("(?i)&([a-f0-9])", "§$1");
		line = line.replaceAll("&newline", "\n");
		return line;
	}
	
	public void addLine(String line)
	{
		stringList.add(line);
	}
}
