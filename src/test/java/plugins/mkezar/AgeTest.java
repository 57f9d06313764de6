package plugins.mkezar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.junit.Before;
import org.junit.Test;

/** Plays the jobs through the stand-in server, which loads the plugin from its plugin.yml. */
public class AgeTest {
	private final Server server = new Server();
	private Age plugin;

	@Before
	public void enable() throws Exception {
		plugin = (Age) server.load(getClass().getClassLoader());
	}

	private void play(String... lines) throws Exception {
		for (String line : lines) {
			server.handle(line);
		}
	}

	/**
	 * Only players still online are found, since quit removes the name, so tests that quit someone
	 * keep the Player object beforehand.
	 */
	private Player player(String name) {
		return server.online.get(name);
	}

	private int age(Player player) {
		return plugin.ages.get(player.getUniqueId().toString());
	}

	private static String yearsLeft(int years) {
		return ChatColor.GREEN + "You Have " + ChatColor.GOLD + years + ChatColor.GREEN + " Years Left To Live";
	}

	/** A new player at the given age right-clicks or left-clicks with one item; gives the age after. */
	private int click(int age, String material, String action) throws Exception {
		// Joining material and action gives each call a new player, for example
		// GOLD_INGOTRIGHT_CLICK_BLOCK, and tests read that player's record by the same name.
		String name = material + action;
		play("join " + name, "hold " + name + " " + material);
		// This is done after the join line is played, so the given age replaces whatever the join
		// left for this player before the click.
		plugin.ages.put(player(name).getUniqueId().toString(), age);
		play("click " + name + " " + action);
		return age(player(name));
	}

	@Test
	public void enabledFromPluginYmlItAnswersAJoin() throws Exception {
		play("join Alice");
		assertEquals(Arrays.asList(yearsLeft(60)), player("Alice").record);
	}

	@Test
	public void joinAgesEverySecondAndAReturningPlayerKeepsTheAge() throws Exception {
		// Alice is online for 1830 seconds, quits, and on rejoining is told she has 29 years left,
		// which shows her age was kept across the quit.
		play("join Alice", "wait 1830", "quit Alice", "join Alice");
		assertEquals(Arrays.asList(yearsLeft(29)), player("Alice").record);
	}

	@Test
	public void oldAgeSlowsAtEighteenHundredAndKillsAtThirtySixHundred() throws Exception {
		// Bob joins only after the first 1800 seconds, so at the end of the second wait he is at
		// 1800, not 3600, and only Alice's zombie appears.
		play("join Alice", "hold Alice DIAMOND", "wait 1800", "join Bob");
		Player alice = player("Alice");
		assertTrue(alice.record.contains("gets SLOW for 36000 ticks, amplifier 1"));
		play("wait 1800");
		Zombie zombie = (Zombie) server.world.entities.get(0);
		assertEquals(1, server.world.entities.size());
		assertSame(alice.getLocation(), zombie.getLocation());
		assertEquals(Material.DIAMOND, zombie.getEquipment().getItemInHand().getType());
		assertEquals(ChatColor.RED + "Alice", zombie.getCustomName());
		assertTrue(alice.record.contains("health 0.0"));
		String death = ChatColor.RED + "Alice" + ChatColor.AQUA + " Died Of Old Age";
		assertTrue(player("Bob").record.contains(death) && server.console.record.contains(death));
		assertTrue(alice.record.contains("hears GHAST_SCREAM2"));
		assertEquals(0, age(alice));
	}

	@Test
	public void quitStopsOnlyTheLeavingPlayersAgeing() throws Exception {
		play("join Alice", "join Bob", "wait 10");
		Player alice = player("Alice");
		// In the first wait both reach 10; only Bob keeps ageing in the second, ending at 20,
		// while Alice stays at 10.
		play("quit Alice", "wait 10");
		assertEquals(10, age(alice));
		assertEquals(20, age(player("Bob")));
	}

	@Test
	public void lifespanTellsAPlayerAndGivesTheConsoleTheUsage() throws Exception {
		// The bare /lifespan comes from the console, and the usage reply shows that the plugin's
		// onCommand returned false for it, since dispatch only sends usage then.
		play("join Alice", "wait 120", "Alice /lifespan", "/lifespan");
		assertEquals(Arrays.asList(yearsLeft(60), yearsLeft(58), "hears FIREWORK_LARGE_BLAST2"),
				player("Alice").record);
		assertEquals(Arrays.asList("Usage: /lifespan"), server.console.record);
	}

	@Test
	public void rightClickWithADiamondMakesYoungerAndEmptiesTheHand() throws Exception {
		play("join Alice", "wait 3200", "hold Alice DIAMOND", "click Alice RIGHT_CLICK_AIR");
		Player alice = player("Alice");
		assertEquals(1700, age(alice));
		assertEquals(Material.AIR, alice.getItemInHand().getType());
		assertEquals(ChatColor.GOLD + "You Are Too Young!!", alice.record.get(alice.record.size() - 2));
	}

	@Test
	public void eachItemTakesItsStepsOnTheAlreadyLoweredAge() throws Exception {
		assertEquals(2450, click(3200, "GOLD_INGOT", "RIGHT_CLICK_BLOCK"));
		assertEquals(300, click(600, "IRON_INGOT", "RIGHT_CLICK_AIR"));
		assertEquals(3300, click(3500, "REDSTONE", "RIGHT_CLICK_AIR"));
		assertEquals(3460, click(3500, "COAL", "RIGHT_CLICK_AIR"));
	}

	@Test
	public void tooYoungForADiamondOrALeftClickOrAnotherItemChangesNothing() throws Exception {
		assertEquals(400, click(400, "DIAMOND", "RIGHT_CLICK_AIR"));
		List<String> record = player("DIAMONDRIGHT_CLICK_AIR").record;
		assertEquals(Arrays.asList(ChatColor.GOLD + "You Are Too Young!!", "hears VILLAGER_NO"),
				record.subList(record.size() - 2, record.size()));
		assertFalse(record.contains(ChatColor.GOLD + "You Have Got Younger!!"));
		assertEquals(3200, click(3200, "DIAMOND", "LEFT_CLICK_AIR"));
		assertEquals(3200, click(3200, "AIR", "RIGHT_CLICK_AIR"));
	}
}
