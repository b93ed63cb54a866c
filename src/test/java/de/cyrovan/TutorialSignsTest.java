/*
 * Runs the TutorialSigns plug-in through one Server that every test shares. load deletes signs.txt
 * and config.yml so the plug-in starts from its defaults, then makes ann an operator while bob
 * keeps no permissions. run feeds console lines and returns every message sent to the console or
 * to a player, one per line, and the tests compare that text or the files.
 */
package de.cyrovan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TutorialSignsTest
{
	static final Path SIGNS = Path.of("plugins/TutorialSigns/signs.txt");
	static final Path CONFIG = Path.of("plugins/TutorialSigns/config.yml");
	static final Server server = new Server();

	@BeforeAll
	static void load() throws Exception
	{
		Files.deleteIfExists(SIGNS);
		Files.deleteIfExists(CONFIG);
		new File("plugins").mkdir();
		server.load(TutorialSignsTest.class.getClassLoader());
		run("op ann");
	}

	static String run(String... lines) throws Exception
	{
		StringBuilder out = new StringBuilder();
		for (String line : lines)
		{
			server.run(line, message -> out.append(message).append('\n'));
		}
		return out.toString();
	}

	static String click(String lines) throws Exception
	{
		// The place output ends with the block number, e.g. "ann: ...\n3: [Tutorial] | example |
		// | \n"; the lazy regex keeps the first digits before a colon, here 3, so only the click's
		// messages are returned.
		return run("click ann " + run("place ann " + lines).replaceAll("(?s).*?(\\d+):.*", "$1"));
	}

	@Test
	void start() throws Exception
	{
		assertEquals("sign: '[Tutorial]'\n", Files.readString(CONFIG));
		assertEquals("ann: This is an example text.\n", click("[Tutorial] example"));
	}

	@Test
	void add() throws Exception
	{
		assertEquals("§aAdded new line!\n", run("tutsigns add spawn Go &anorth&newlinethen east"));
		// &a has become §a and &newline a line break; the stored text ends with a space after the
		// last word, which the stop test also expects.
		assertEquals("ann: Go §anorth\nthen east \n", click("[Tutorial] spawn"));
	}

	@Test
	void delete() throws Exception
	{
		assertEquals("§aAdded new line!\n§aDeleted 'gone'\n§9This entry can't be found! :(\n",
				run("tutsigns add gone x y", "/tutsigns delete gone", "tutsigns delete gone"));
	}

	@Test
	void reread() throws Exception
	{
		// The entry is written behind the plug-in's back, so only reread can make it known.
		Files.writeString(SIGNS, Files.readString(SIGNS) + "hand:By hand\n");
		run("tutsigns add mem x", "tutsigns reread");
		assertEquals("ann: By hand\n", click("[Tutorial] hand"));
		run("tutsigns delete hand", "tutsigns reread");
		String file = Files.readString(SIGNS);
		assertTrue(file.contains("mem:x \n") && !file.contains("hand:"));
	}

	@Test
	void wrongUse() throws Exception
	{
		String usage = "/tutsigns add <name> <text> | delete <name> | reread\n";
		// Each wrong use makes the executor return false, so Command prints the usage line once
		// for each.
		assertEquals(usage.repeat(3), run("tutsigns add x", "tutsigns list", "tutsigns"));
	}

	@Test
	void place() throws Exception
	{
		assertTrue(run("place ann [TUTORIAL] x").startsWith("ann: §aSuccessfully created a new TutorialSign!\n"));
		// bob is no operator, so the plug-in rewrites the sign's lines.
		assertTrue(run("place bob [Tutorial] x").endsWith(": No | Permission! |  | \n"));
		assertTrue(run("place bob Shop x").matches("\\d+: Shop \\| x \\|  \\| \n"));
	}

	@Test
	void click() throws Exception
	{
		assertEquals("ann: §9This entry can't be found! :(\n", click("[Tutorial] nosuch"));
		assertEquals("", click("[Help] example"));
		Sign sign = index -> index == 0 ? "[Tutorial]" : "example";
		// A left click must send nothing: this player's messages fail the test, and that failure
		// reaches the test through callEvent.
		server.getPluginManager().callEvent(new PlayerInteractEvent(new Player(message -> fail(message)), Action.LEFT_CLICK_BLOCK, () -> sign));
	}

	@Test
	void stop() throws Exception
	{
		run("tutsigns add kept Kept text", "stop");
		assertTrue(Files.readAllLines(SIGNS).containsAll(List.of("example:This is an example text.", "kept:Kept text ")));
	}
}
