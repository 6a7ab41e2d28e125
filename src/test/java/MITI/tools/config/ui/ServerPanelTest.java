/*
 * Builds the server tab in headless mode over the TomcatServer of a copied sample installation. It
 * finds text fields by the text they show and edits the port. It checks that Configure saves
 * before its dialog fails, and that out-of-range ports are refused. The last test checks the range
 * Filter alone on a PlainDocument.
 */
package MITI.tools.config.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.tools.config.MMConfiguration;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.FileUtil;

/**
 * The server tab, built without showing a window: its dialogs cannot open headless, so the
 * confirmation after saving ends in a HeadlessException.
 */
class ServerPanelTest
{
	static
	{
		// The static initializer sets headless mode when the class loads, before any test touches
		// AWT.
		System.setProperty("java.awt.headless", "true");
	}

	@AfterEach
	void clearHome()
	{
		// MIMB_HOME is JVM-wide, so it is cleared after each test, since each one points it at its
		// own temporary home.
		System.clearProperty(MimbConfiguration.MIMB_HOME);
	}

	/**
	 * Searches only the direct children of the display component and returns the first text field
	 * whose text equals the given value. It throws AssertionError when none matches, so a bare
	 * call also serves as a check.
	 */
	private static JTextField field(ServerPanel panel, String text)
	{
		for (Component component : panel.getDisplayComponent().getComponents())
		{
			if (component instanceof JTextField && ((JTextField) component).getText().equals(text))
				return (JTextField) component;
		}
		throw new AssertionError("no field showing " + text);
	}

	@Test
	void showsTheFilesAndSavesAChangedPort(@TempDir File home)
	{
		// The tests are skipped, not failed, when headless mode is not actually in effect.
		assumeTrue(GraphicsEnvironment.isHeadless());
		assertTrue(FileUtil.copy(new File("sample-installation"), home));
		MimbConfiguration.setMimbHome(home.getPath());
		ServerPanel panel = new ServerPanel(MMConfiguration.get().getTomcatServer());
		field(panel, "2048");
		field(panel, new File(home, "data").getAbsolutePath());

		field(panel, "8080").setText("9191");
		// Configure has already saved the port when the headless confirmation dialog throws, as
		// the reload on the next line shows.
		assertThrows(HeadlessException.class, panel::Configure);
		assertEquals(9191, MMConfiguration.get().getTomcatServer().getConnectorPort());
	}

	@Test
	void thePortStaysAValidPort(@TempDir File home) throws Exception
	{
		assumeTrue(GraphicsEnvironment.isHeadless());
		assertTrue(FileUtil.copy(new File("sample-installation"), home));
		MimbConfiguration.setMimbHome(home.getPath());
		JTextField port = field(new ServerPanel(MMConfiguration.get().getTomcatServer()), "8080");
		// 65536 is above the port range, so the edit is refused as a whole and the field keeps
		// 8080.
		port.setText("65536");
		assertEquals("8080", port.getText());
	}

	@Test
	void aPortCannotBeCutDownToZero() throws Exception
	{
		PlainDocument port = new PlainDocument();
		// The filter allows values from 1 to 65535.
		port.setDocumentFilter(new Filter(1, 65535));
		port.insertString(0, "10", null);
		// Removing the "1" from "10" would leave "0", which is below the minimum, so the removal
		// is refused and the text stays "10".
		port.remove(0, 1);
		assertEquals("10", port.getText(0, port.getLength()));
	}
}
