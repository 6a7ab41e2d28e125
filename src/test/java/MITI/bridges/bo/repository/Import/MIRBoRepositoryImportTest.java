package MITI.bridges.bo.repository.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bo.BoPlatform;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.bo.BoServer;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The BusinessObjects repository import against the platform stand-in, through its launcher as
 * the program runs it.
 */
class MIRBoRepositoryImportTest
{
	private static final String ID = "BoRepository11";

	@TempDir
	static Path work;
	static MIRSetup setup;
	static BoServer server;

	@BeforeAll
	static void setUp() throws Exception
	{
		RequestRunner.copyHome(work.resolve("home"));
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BoPlatform.installClient("11.5.7.0");
		server = BoPlatform.start();
	}

	@AfterAll
	static void tearDown()
	{
		server.stop();
	}

	private static MimbOptions options(BridgeInterface launcher, String repository, String password) throws MIRException
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_BOREP.BP_VERSION11.getParameterId(), MBI_BOREP.BP_VERSION_AUTO_DETECT.getId(), "");
		options.addOption(MBI_BOREP.BP_REPOSITORY11_NAME.getParameterId(), repository, "");
		options.addOption(MBI_BOREP.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), MBI_BOREP.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId(), "");
		options.addOption(MBI_BOREP.BP_REPOSITORY11_USER_NAME.getParameterId(), "Administrator", "");
		options.addOption(MBI_BOREP.BP_REPOSITORY11_USER_PASSWORD.getParameterId(), password, "");
		return options;
	}

	private static BridgeEnvironment environment()
	{
		return new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	@Test
	void importsEachUniverseAndDocumentThroughTheProgram() throws Exception
	{
		// a Windows-only bridge: the program does not load it elsewhere; its launcher runs it here
		assertNull(new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false));
		BridgeInterface launcher = new MIRBoRepositoryImportInterface();
		File output = Files.createDirectories(work.resolve("out")).toFile();
		BufferedLogger logger = new BufferedLogger();
		MIRException error = assertThrows(MIRException.class,
			() -> launcher.run(ID, output, options(launcher, "127.0.0.1:" + server.getPort(), "secret"), environment(), logger));

		// the client's version found through the installation script; the universe and each document
		// handed to its bridge through the program, whose licence check refuses them without a licence
		String log = logger.getEvents().toString();
		assertTrue(log.contains("Detected BusinessObjects client version '11.5.7.0'"), log);
		assertTrue(log.contains("Successfully logged in as Administrator on server 127.0.0.1:" + server.getPort() + "  (version 1150)"), log);
		assertTrue(log.contains("Could not import universe 'eFashion' (id /Sales/eFashion)."), log);
		assertTrue(log.contains("Could not import Web Intelligence document 'Revenue by Country' (id 7001)."), log);
		assertTrue(log.contains("Could not import Web Intelligence document 'Top Products' (id 7002)."), log);
		assertTrue(log.contains("Could not import Crystal Reports document 'Customer List' (id 7003)."), log);
		assertTrue(log.contains("Could not import Web Intelligence document 'Store Sizes' (id 7005)."), log);
		assertTrue(log.contains("Could not import Analytic document 'Country Analysis' (id 7004)."), log);
		assertEquals(6, log.split("MIMB_E0042 The license is not set", -1).length - 1 - 4, log);
		assertEquals("No universe was found in the repository subset ''.", error.getMessage());
	}

	private static MIRDirectoryStructureModel browse(String mode) throws Exception
	{
		BridgeInterface launcher = new MIRBoRepositoryImportInterface();
		MimbOptions options = options(launcher, "127.0.0.1:" + server.getPort(), "secret");
		options.addOption(MBI_BOREP.BP_REPOSITORY_BROWSING_MODE.getParameterId(), mode, "");
		File output = Files.createTempFile(work, "browse", ".xml").toFile();
		launcher.browse(ID, output, MBI_BOREP.BP_REPOSITORY_SUBSET11.getParameterId(), options, environment(), new BufferedLogger());
		return new MIRMixManager(output).loadDirectoryStructure();
	}

	/** The content of a name among the contents of a folder read back from its file. */
	private static MIRFolderContent child(Iterator<MIRFolderContent> contents, String name)
	{
		while (contents.hasNext())
		{
			MIRFolderContent content = contents.next();
			if (content.getName().equals(name))
				return content;
		}
		throw new AssertionError("No " + name);
	}

	private static MIRFolderContent child(MIRFolderContent folder, String name)
	{
		return child(((MIRFolder) folder).getFolderContentIterator(), name);
	}

	@Test
	void browsesTheUniverseFoldersOrTheConnections() throws Exception
	{
		MIRDirectoryStructureModel repository = browse(MBI_BOREP.BP_REPOSITORY_BROWSING_MODE_ENUM_UNIVERSES.getId());
		assertEquals("BOSERVER", repository.getName());
		MIRFolderContent universe = child(child(child(repository.getFolderContentIterator(), "Universe Folders"), "Sales"), "eFashion");
		assertEquals("Universe", universe.getNativeType());
		assertEquals("5001", universe.getNativeId());
		assertEquals(1, repository.getFolderContentCount());

		repository = browse(MBI_BOREP.BP_REPOSITORY_BROWSING_MODE_ENUM_CONNECTIONS.getId());
		MIRFolderContent connection = child(new ArrayList<MIRFolderContent>(repository.getConnectionStoreContents()).iterator(), "efashion_sql");
		assertEquals("Connection", connection.getNativeType());
		assertEquals("eFashion warehouse", connection.getDescription());
	}

	@Test
	void wrongPasswordOrServerEndsInTheBridgeMessage() throws Exception
	{
		BridgeInterface launcher = new MIRBoRepositoryImportInterface();
		BufferedLogger logger = new BufferedLogger();
		assertThrows(MIRException.class, () -> launcher.test(ID, options(launcher, "127.0.0.1:" + server.getPort(), "wrong"), environment(), logger));
		String log = logger.getEvents().toString();
		assertTrue(log.contains("The user Administrator could not be logged on: the user name or the password is not valid."), log);
		assertTrue(log.contains("Failed to login as Administrator on server 127.0.0.1:" + server.getPort()), log);

		BufferedLogger unreachable = new BufferedLogger();
		assertThrows(MIRException.class, () -> launcher.test(ID, options(launcher, "127.0.0.1:1", "secret"), environment(), unreachable));
		log = unreachable.getEvents().toString();
		assertTrue(log.contains("The Central Management Server http://127.0.0.1:1/cms/ could not be reached"), log);
		assertTrue(log.contains("Failed to login as Administrator on server 127.0.0.1:1"), log);
	}
}
