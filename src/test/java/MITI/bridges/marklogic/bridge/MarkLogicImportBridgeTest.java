/*
 * Runs the import launcher registered under ID end to end against a local HTTP server that serves
 * three JSON documents from two directories, then reads back the MIX multi-model it leaves. setUp
 * writes the documents, starts the server, copies the bridge registry into a temporary home and
 * loads the launcher and environment once for all tests. Each test writes to its own output
 * directory. The tests check the field types inferred from the documents, the directory filter,
 * and the error raised for a host with no server.
 */
package MITI.bridges.marklogic.bridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRMarkLogic.MBI_MARKLOGIC;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import nosql.server.MarkLogicServer;

/**
 * The MarkLogic import run as the executable runs it (the registry's launcher, the bridge in a child
 * process) against the stand-in of a MarkLogic server (nosql.server.MarkLogicServer).
 */
class MarkLogicImportBridgeTest {

	/**
	 * The bridge id the registry lists; the same string goes to the loader and to every run.
	 */
	private static final String ID = "MarkLogic";

	@TempDir
	static Path work;
	/**
	 * Started once in setUp and stopped in tearDown; the tests read its bound port to build the
	 * URL.
	 */
	static HttpServer server;
	/**
	 * Loaded once and shared by every test; options() reads its parameter list.
	 */
	static BridgeInterface launcher;
	static BridgeEnvironment environment;

	@BeforeAll
	static void setUp() throws Exception {
		// Two documents go under shop and one under logs, so one store content per directory is
		// expected. o1 and o2 differ in their fields and in the shape of their numbers, so their
		// merged types can be checked.
		Path data = work.resolve("marklogic");
		write(data.resolve("shop/o1.json"), "{\"customer\":\"Ann\",\"total\":12.5,\"address\":{\"city\":\"Paris\",\"zip\":75001},\"lines\":[{\"sku\":\"A1\",\"qty\":2}]}");
		write(data.resolve("shop/o2.json"), "{\"customer\":\"Bob\",\"total\":3,\"paid\":true,\"address\":{\"city\":\"Rome\"}}");
		write(data.resolve("logs/l1.json"), "{\"level\":\"INFO\",\"at\":\"2024-01-02\"}");
		// Port 0 lets the system pick a free port, which the tests read back through getAddress.
		server = MarkLogicServer.start(0, data.toFile());

		// The loader finds bridges through the registry file under home/java, so the project's
		// registry is copied into the temporary home before MIRSetup reads it.
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		// Checks that the registry lists the id before the launcher is built, so a missing entry
		// shows up here rather than as a later load error.
		assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(ID, false), "listed by the registry");
		// The second argument is false here, as for the DbtFile import elsewhere in this document,
		// while the export bridges are loaded with true.
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	@AfterAll
	static void tearDown() {
		// A delay of 0 stops the server at once; JUnit removes the temporary directory after this.
		server.stop(0);
	}

	/**
	 * Creates the parent directories first, so callers can pass nested paths such as shop/o1.json.
	 */
	private static void write(Path file, String text) throws Exception {
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Builds the option set from the launcher's parameter defaults and overrides the connection,
	 * the user, the directory filter and the driver version. databases is the filter: an empty
	 * string imports both directories, and a pattern such as log* keeps only the matching one, as
	 * the two tests show.
	 */
	private static MimbOptions options(String url, String databases) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_JSONCOM.BP_URL.getParameterId(), url, "");
		options.addOption(MBI_JSONCOM.BP_USER.getParameterId(), "admin", "");
		options.addOption(MBI_JSONCOM.BP_PASSWORD.getParameterId(), "secret", "");
		options.addOption(MBI_MARKLOGIC.BP_DIRECTORIES.getParameterId(), databases, "");
		options.addOption(MBI_MARKLOGIC.BP_DRIVER_VERS.getParameterId(), "None", "");
		return options;
	}

	@Test
	void importsTheDirectoriesWithTheFieldsOfTheirDocuments() throws Exception {
		// Each test uses its own output directory under the shared work directory, so the
		// multi-model of one run does not mix with another's.
		File output = Files.createDirectories(work.resolve("out")).toFile();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		BufferedLogger logger = new BufferedLogger();
		// The logger receives the bridge's events, which become the failure message of the content
		// count assertion below.
		launcher.run(ID, output, options(url, ""), environment, logger);

		// getMultiModelFile locates the multi-model inside the output directory; its directory
		// structure lists one STORE_CONTENT per imported directory.
		MIRMixManager reader = new MIRMixManager(MIRMixManager.getMultiModelFile(output));
		MIRDirectoryStructureModel structure = reader.loadDirectoryStructure();
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(structure);
		// A TreeMap keyed by content name, element and feature gives a sorted, flat view of every
		// field. A key such as shop:shop.json.address.zip lets nested and array fields be looked
		// up with a single string.
		Map<String, String> fields = new TreeMap<String, String>();
		for (MIRContent content : contents.getObjects()) {
			MIRStoreModel model = (MIRStoreModel) reader.loadModel(content);
			for (MIRDataPackage folder : model.getDataPackages()) {
				for (MIRNamespaceElement element : folder.getNamespaceElements()) {
					// The casts here and below assume every namespace element is a class and every
					// feature an attribute; any other element throws ClassCastException.
					for (MIRModelObject feature : ((MIRClass) element).getFeatures()) {
						fields.put(content.getName() + ":" + element.getName() + "." + feature.getName(),
								((MIRAttribute) feature).getType().getDataType());
					}
				}
			}
		}
		// Two contents are expected: shop and logs, one per directory.
		assertEquals(2, contents.getObjects().size(), logger.getEvents().toString());
		assertEquals("SQL_VARCHAR", fields.get("shop:shop.json.customer"));
		assertEquals("SQL_DOUBLE", fields.get("shop:shop.json.total"), "12.5 and 3 merge into a decimal");
		// paid occurs only in o2, so a field present in a single document must still appear.
		assertEquals("SQL_BOOLEAN", fields.get("shop:shop.json.paid"));
		assertEquals("SQL_INTEGER", fields.get("shop:shop.json.address.zip"), "the nested object's fields");
		assertEquals("SQL_VARCHAR", fields.get("shop:shop.json.lines.sku"), "the fields of the objects of an array");
		// The text value of at is expected to be typed as a date rather than as a varchar.
		assertEquals("SQL_DATE", fields.get("logs:logs.json.at"));
	}

	@Test
	void onlyTheDirectoriesOfTheFilterAreImported() throws Exception {
		File output = Files.createDirectories(work.resolve("filtered")).toFile();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		BufferedLogger logger = new BufferedLogger();
		// The pattern log* matches logs but not shop.
		launcher.run(ID, output, options(url, "log*"), environment, logger);

		MIRDirectoryStructureModel structure = new MIRMixManager(MIRMixManager.getMultiModelFile(output)).loadDirectoryStructure();
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(structure);
		assertEquals("logs", contents.getObjects().iterator().next().getName());
		assertEquals(1, contents.getObjects().size());
	}

	@Test
	void aWrongHostEndsInTheBridgeMessage() throws Exception {
		File output = Files.createDirectories(work.resolve("wrong")).toFile();
		// Port 1 on loopback is expected to have no listener, so the launcher's failure surfaces
		// as a MIRException.
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.run(ID, output, options("http://127.0.0.1:1", ""), environment, new BufferedLogger()));
		// Only the "load schemas" part of the bridge's message is checked, so the rest of its
		// wording can change.
		assertTrue(error.getMessage().contains("load schemas"), error.getMessage());
	}
}
