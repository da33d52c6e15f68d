/*
 * Runs the plugin through the stub server: each test feeds newline-separated event lines into a
 * server whose plugins folder is a per-test temporary directory, and checks the captured standard
 * output.
 */
package main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class KillPointTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	String play(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each play call captures stdout afresh, so an assertion sees only that call's output.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit server = new Bukkit(plugins.getRoot());
		for (String line : lines.split("\n")) {
			server.play(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void joinChatPunktestandAndRestart() throws Exception {
		assertEquals("§7[§bPunkte §30§7]Bob§7: §rhi\nto Bob: §6Du hast momentan: §a0§6 Punkte.\n", play("join Bob\nchat Bob hi\nchat Bob /punktestand"));
		// A new server reuses the same folder, so the two kills Bob scores here must survive in
		// the saved config for the restart check.
		play("die Ann Bob\ndie Ann Bob\njoin Ann");
		assertTrue(play("join Bob\nchat Bob /punktestand").endsWith("§a2§6 Punkte.\n"));
	}

	@Test
	public void killsGiveAPointAndADiamondOnReachingFive() throws Exception {
		String out = play("die Bob Ann\nchat Ann /punktestand\n" + "die Bob Ann\n".repeat(5));
		assertTrue(out.contains("§a1§6 Punkt.\n"));
		assertTrue(out.endsWith("DIAMOND\nto Ann: §7[§6Kills§7-§6Points§7] §6§oDu hast einen Punkt bekommen.\n"));
	}

	@Test
	public void respawnAfterAKillCostsAPointButNeverBelowZero() throws Exception {
		assertEquals("", play("die Bob\nrespawn Bob"));
		// Bob kills Ann (1 point), then Ann kills Bob and his respawn drops him to 0; the next
		// respawn must stay at 0.
		String out = play("die Ann Bob\ndie Bob Ann\nrespawn Bob\ndie Bob Ann\nrespawn Bob");
		assertTrue(out.endsWith("0 Punkte hast.\n"));
	}
}
