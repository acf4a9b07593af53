/*
 * Loads the plug-in into the stub Server over a temporary plugins folder, types commands as a fake
 * player and checks the text that player receives. Tests that append to config.yml call start()
 * again, so a new plug-in reads the edited file.
 */
package me.ralvivex.mgluz;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server(plugins.getRoot());
	}

	/**
	 * The leading newline keeps the appended key on its own line when the file lacks a final
	 * newline.
	 */
	private void set(String settings) throws Exception {
		Files.write(plugins.getRoot().toPath().resolve("MGLuz/config.yml"), ("\n" + settings).getBytes(), StandardOpenOption.APPEND);
	}

	/**
	 * An empty permissions string splits into one empty name, so that player holds no permission.
	 */
	private String type(String permissions, String... lines) throws Exception {
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		Server.User player = new Server.User(new PrintStream(seen, true, "UTF-8"), permissions.split(" "));
		for (String line : lines) {
			server.dispatch(player, line);
		}
		return seen.toString("UTF-8");
	}

	@Test
	public void enableKeepsAnEditedConfig() throws Exception {
		set("ignore_mensagem: true");
		start();
		assertTrue(type("luz.ultilizar", "/luz").contains("ativada"));
	}

	@Test
	public void reloadNeedsAdminAndReadsTheEdit() throws Exception {
		type("", "/luz");
		set("ignore_mensagem: true");
		// Without luz.admin the reload is refused and /luz still replies with the usage line, so
		// the appended setting is not in effect yet.
		assertTrue(type("luz.ultilizar", "/mgreload", "/luz").matches("§cVoce precisa ser um admin.*\n§eUse.*\n"));
		// The stub console passes every permission check, and its replies go to System.out rather
		// than the captured stream.
		server.dispatch(Bukkit.getConsoleSender(), "/mgreload");
		assertTrue(type("luz.admin luz.ultilizar", "/mgreload", "/luz").matches("(?s)§fMGLuz §aReiniciado.*ativada.*"));
	}

	@Test
	public void bareLuzTogglesOnlyWhenIgnoringTheMessage() throws Exception {
		assertTrue(type("luz.ultilizar", "/luz").matches("§eUse.*\n"));
		set("ignore_mensagem: true\ntitle_system: false");
		start();
		// Each [^\[]* stops at the next bracket, so no [titulo] line may follow a sound when
		// title_system is false.
		assertTrue(type("luz.ultilizar", "/luz", "/luz").matches("\n§aLuz ativada!\n\n\\[som][^\\[]*desativada!\n\n\\[som][^\\[]*"));
		assertTrue(type("", "/luz").matches("§cVoce nao tem.*\n"));
	}

	@Test
	public void ativarAndDesativarWorkOnlyWithTheMessage() throws Exception {
		assertTrue(type("luz.ultilizar", "/luz ativar", "/luz ativar", "/luz desativar", "/luz desativar").matches("(?s).*ativada!\n\n\\[som].*titulo.*ja esta ativada.*desativada!\n\n\\[som].*titulo.*ja esta desativada.*"));
		set("ignore_mensagem: true");
		start();
		assertTrue(type("luz.ultilizar", "/luz ativar", "/luz desativar").isEmpty());
	}
}
