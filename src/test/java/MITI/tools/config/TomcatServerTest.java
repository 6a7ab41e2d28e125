/*
 * Each test copies the sample installation into a temporary home and loads a TomcatServer from it
 * and its conf.properties. It changes settings and saves, then loads a new instance to check what
 * reached disk. server.xml is also read as raw text to check the exact attributes written.
 */
package MITI.tools.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.server.MmConfProperties;
import MITI.util.file.FileUtil;

class TomcatServerTest
{
	@TempDir
	File home;

	@BeforeEach
	void copySample()
	{
		// FileUtil.copy reports failure by returning false, so the result is asserted and a failed
		// copy stops the test early.
		assertTrue(FileUtil.copy(new File("sample-installation"), home));
	}

	private TomcatServer load() throws IOException
	{
		// Each call builds a new instance from the files, so later checks see only what save
		// actually wrote.
		return new TomcatServer(home, new MmConfProperties(new File(home, MMConfiguration.CONF_PROPERTIES)));
	}

	private String serverXml() throws Exception
	{
		return FileUtil.readContent(new File(home, "tomcat/conf/server.xml"), StandardCharsets.UTF_8);
	}

	@Test
	void sslNeedsACertificateAndIsRemovedWhenDisabled() throws Exception
	{
		TomcatServer server = load();
		server.setSslEnabled(true);
		// Enabling SSL with no certificate makes save throw, and server.xml is left without any
		// SSL setting.
		assertThrows(IOException.class, server::save);
		assertFalse(serverXml().contains("SSLEnabled"));

		server.setCertFile(new File(home, "cert.pfx"));
		server.setKeyPassowrd("pw");
		server.save();
		assertTrue(load().isSslEnabled());
		// The certificate path is written as an absolute path, followed by the password and the
		// keystore type PKCS12.
		assertTrue(serverXml().contains("certificateKeystoreFile=\"" + new File(home, "cert.pfx").getAbsolutePath()
			+ "\" certificateKeystorePassword=\"pw\" certificateKeystoreType=\"PKCS12\""), serverXml());

		// A fresh load starts from the saved SSL state, so the disable path is tested against a
		// file that really has it.
		server = load();
		server.setSslEnabled(false);
		server.save();
		assertFalse(load().isSslEnabled());
		// Disabling removes the whole SSLHostConfig element, not just the flag.
		assertFalse(serverXml().contains("SSLHostConfig"));
	}

	@Test
	void settingsOutsideServerXmlGoToTheirFiles() throws Exception
	{
		TomcatServer server = load();
		// A fresh sample installation has no browse paths at all (null, not an empty list), and
		// its data directory is home/data.
		assertNull(server.getBrowsePaths());
		assertEquals(new File(home, "data"), server.getDataDirectory());
		File share = new File(home, "share");
		server.addBrowsePath(share);
		server.setDataDirectory(share);
		server.setMaxMemory(4096);
		server.save();

		server = load();
		// The browse path, the data directory and the memory setting all reload from their own
		// files after a single save.
		assertEquals(java.util.List.of(share), server.getBrowsePaths());
		assertEquals(share, server.getDataDirectory());
		assertEquals(4096, server.getMaxMemory());
		// no path left: any path again
		server.removeBrowsePath(share);
		server.save();
		assertNull(load().getBrowsePaths());
	}
}
