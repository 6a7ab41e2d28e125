/*
 * Builds a temporary Spotfire library of two zipped analyses, serves it over HTTP with
 * LibraryServer, and copies the bridge registry into a temporary home so the bridge is loaded and
 * run through BridgeLoader. Setup runs once, and all tests share the server, the library path, the
 * MIRSetup and the launcher; the server stops after the last test. One test runs the full import
 * through the launcher and checks the download cache and the log. One browses a subset through
 * MIRTibcoSpotfireServerImport directly. One checks the messages for an unreachable server and for
 * a missing library path.
 */
package MITI.bridges.TibcoSpotfire.Server.Import;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRTibcoSpotfire.MBI_TSFS;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;
import MITI.util.log.LogEvent;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import spotfire.server.LibraryServer;

/**
 * The Spotfire Server import against the stand-in of the server's library (spotfire.server.LibraryServer)
 * serving a library folder made here: run through its launcher as the executable runs it.
 */
class MIRTibcoSpotfireServerImportTest
{
	/**
	 * Bridge id used both to find the registry entry and as the name of the cache subfolder that
	 * the import test searches for downloads.
	 */
	private static final String ID = "TibcoSpotfireServer";

	/**
	 * Because the field is static, JUnit creates this directory once for the class, so every test
	 * shares the library, home and output folders under it.
	 */
	@TempDir
	static Path work;
	static HttpServer server;
	static Path library;
	static MIRSetup setup;
	static BridgeInterface launcher;

	@BeforeAll
	static void setUp() throws Exception
	{
		// a library: /Sales/Overview and /Sales/2024/Detail, two analyses
		library = Files.createDirectories(work.resolve("library/Sales/2024")).getParent().getParent();
		for (String analysis : new String[] { "Sales/Overview.dxp", "Sales/2024/Detail.dxp" })
		{
			// Each .dxp is written as a zip whose single entry is the same AnalysisDocument.xml,
			// so both analyses hold identical bytes; the byte comparison in the import test relies
			// on this.
			try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(library.resolve(analysis))))
			{
				zip.putNextEntry(new ZipEntry("AnalysisDocument.xml"));
				// The cast selects Files.copy(Path, OutputStream), so the resource is written into
				// the open zip entry without closing the zip stream.
				Files.copy(Path.of("src/test/resources/MITI/bridges/TibcoSpotfire/Document/Import/AnalysisDocument.xml"), (OutputStream) zip);
				zip.closeEntry();
			}
		}
		// Port 0 is passed, and url() reads back whichever port the returned server actually
		// bound.
		server = LibraryServer.start(0, library.toFile());

		// The registry is copied from the project's home/java into the temporary home before
		// loadSetup runs, so both the setup and the loader find it there.
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
	}

	@AfterAll
	static void stop()
	{
		server.stop(0);
	}

	/**
	 * Fills the bridge's own parameter list with URL, user, password and library subset, all by
	 * parameter id; the import test passes an empty subset to take the whole library.
	 */
	private static MimbOptions options(String url, String subset) throws Exception
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_TSFS.BP_SERVER_URL.getParameterId(), url, "");
		options.addOption(MBI_TSFS.BP_LOGIN_USER.getParameterId(), "analyst", "");
		options.addOption(MBI_TSFS.BP_LOGIN_PASSWORD.getParameterId(), "secret", "");
		options.addOption(MBI_TSFS.BP_LIBRARY_SUBSET.getParameterId(), subset, "");
		return options;
	}

	private static String url()
	{
		// Uses the loopback address together with the port that the server bound.
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Test
	void launcherDownloadsEachAnalysisAndImportsIt() throws Exception
	{
		assertTrue(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(ID, false) != null, "listed by the registry");
		File output = Files.createDirectories(work.resolve("out")).toFile();
		BufferedLogger logger = new BufferedLogger();
		assertTrue(launcher.run(ID, output, options(url(), ""), new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), logger));

		// each analysis was downloaded (through the session the handler keeps) into the cache
		List<Path> downloaded;
		// Walks the cache subfolder named after the bridge id recursively and keeps only the .dxp
		// files.
		try (Stream<Path> files = Files.walk(setup.getCacheDirectory().toPath().resolve(ID)))
		{
			downloaded = files.filter(file -> file.toString().endsWith(".dxp")).collect(Collectors.toList());
		}
		assertEquals(2, downloaded.size());
		for (Path file : downloaded)
		{
			// Both library files hold the same bytes, so comparing every download against
			// Overview.dxp also covers Detail.dxp.
			assertArrayEquals(Files.readAllBytes(library.resolve("Sales/Overview.dxp")), Files.readAllBytes(file));
		}

		// each was then handed to the analysis file import: that import goes through the
		// executable's licence check, which refuses it here (no licence ships), so the structure
		// keeps no analysis
		Set<String> imports = new TreeSet<String>();
		for (LogEvent event : logger.getEvents())
		{
			// Only events with this code are kept, and their texts go into a set, so one text
			// repeated for the same analysis counts once; two distinct texts stand for the two
			// analyses.
			if ("MBI_TSFS_E0002".equals(event.getCode()))
			{
				imports.add(event.getText());
			}
		}
		// The whole event list is the failure message, so a mismatch shows the full log.
		assertEquals(2, imports.size(), logger.getEvents().toString());
	}

	@Test
	void browseListsTheFoldersAndAnalysesOfTheSubset() throws Exception
	{
		BridgeOptions options = new BridgeOptions();
		// Here the URL carries a trailing slash, so browse is also exercised with that form.
		options.addOption(MBI_TSFS.BP_SERVER_URL, url() + "/");
		options.addOption(MBI_TSFS.BP_LOGIN_USER, "analyst");
		options.addOption(MBI_TSFS.BP_LOGIN_PASSWORD, "secret");
		// The subset names only the nested folder, yet the returned structure still contains its
		// parent Sales folder on the way down.
		options.addOption(MBI_TSFS.BP_LIBRARY_SUBSET, "/Sales/2024");
		MIRDirectoryStructureModel structure = new MIRTibcoSpotfireServerImport().browse("", options);
		MIRFolder sales = (MIRFolder) structure.getFolderContent("Sales");
		MIRFolder year = (MIRFolder) sales.getFolderContent("2024");
		// Detail is the only analysis under the nested folder; Overview sits directly in Sales and
		// is left out, so Sales holds exactly one entry.
		assertEquals("Detail", year.getFolderContentIterator().next().getName());
		assertEquals(1, sales.getFolderContentCount());
	}

	@Test
	void wrongServerUrlOrLibraryPathEndsInTheBridgeMessage() throws Exception
	{
		// Nothing is expected to listen on port 1 of the loopback address, so test must fail with
		// a MIRException carrying the bridge message.
		MIRException error = assertThrows(MIRException.class,
			() -> launcher.test(ID, options("http://127.0.0.1:1", ""), new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Could not read the library of the Spotfire Server 'http://127.0.0.1:1'"), error.getMessage());

		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_TSFS.BP_SERVER_URL, url());
		options.addOption(MBI_TSFS.BP_LOGIN_USER, "analyst");
		options.addOption(MBI_TSFS.BP_LOGIN_PASSWORD, "secret");
		// The subset lists two paths separated by ';'. The first exists and the second does not,
		// so the error must name the missing one.
		options.addOption(MBI_TSFS.BP_LIBRARY_SUBSET, "/Sales;/Nowhere");
		error = assertThrows(MIRException.class, () -> new MIRTibcoSpotfireServerImport().browse("", options));
		assertTrue(error.getMessage().contains("No library item at /Nowhere"), error.getMessage());
	}
}
