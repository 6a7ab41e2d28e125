/*
 * Writes three JSON files (entities, relations and audits) into a folder and serves them with a
 * NavigatorServer on a free port. It loads the ClouderaNavigator launcher from a copy of the
 * registry, then runs a connection test and an import against the server's URL. The entities are
 * two Hive tables with two fields each, plus one operation whose query inserts into vip from
 * customers. PARENT_CHILD relations attach fields to tables, and DATA_FLOW relations link
 * customers to the operation and the operation to vip. The output is read back as a directory
 * structure with one design content, whose model holds a SQL query for vip. A second test points
 * at port 1 and expects the connection test to fail.
 */
package MITI.bridges.cloudera.navigator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRClouderaNavigator.CLDR_NR;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.navigator.NavigatorServer;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Navigator import through its launcher against the stand-in of the server's REST API
 * (MITI.standin.navigator.NavigatorServer) serving entities and relations made here: a Hive query
 * that reads the table customers and writes the table vip, each table with two columns.
 */
class MIRClouderaNavigatorImportTest {

	/**
	 * The same bridge id loads the launcher and names the bridge in every test, run and browse
	 * call.
	 */
	private static final String ID = "ClouderaNavigator";

	/**
	 * A static TempDir is created once for the class and shared by setUp and both tests.
	 */
	@TempDir
	static Path work;
	static NavigatorServer server;
	static MIRSetup setup;
	static BridgeInterface launcher;

	/**
	 * Builds a TABLE entity by concatenation with no escaping, so an id or name must not contain a
	 * quote. For example, table("t1", "customers") gives parentPath /default and fileSystemPath
	 * /data/customers.
	 */
	private static String table(String id, String name) {
		return "{\"identity\": \"" + id + "\", \"type\": \"TABLE\", \"originalName\": \"" + name + "\", \"sourceType\": \"HIVE\","
				+ " \"parentPath\": \"/default\", \"fileSystemPath\": \"/data/" + name + "\"}";
	}

	/**
	 * A field points at its table through firstClassParentId, which holds the table's identity.
	 */
	private static String field(String id, String name, String table) {
		return "{\"identity\": \"" + id + "\", \"type\": \"FIELD\", \"originalName\": \"" + name + "\", \"sourceType\": \"HIVE\","
				+ " \"firstClassParentId\": \"" + table + "\"}";
	}

	/**
	 * The two endpoint keys vary by relation type (parent/children, sources/targets). fromIds and
	 * toIds are already quoted JSON lists such as "\"c1\", \"c2\"".
	 */
	private static String relation(String type, String from, String fromIds, String to, String toIds) {
		return "{\"type\": \"" + type + "\", \"" + from + "\": {\"entityIds\": [" + fromIds + "]}, \"" + to + "\": {\"entityIds\": [" + toIds + "]}}";
	}

	@BeforeAll
	static void setUp() throws Exception {
		Path navigator = Files.createDirectories(work.resolve("navigator"));
		// The operation op1 has originalName vip, and the import test later finds it as the
		// transformation vip with native id op1.
		Files.writeString(navigator.resolve("entities.json"), "[" + table("t1", "customers") + "," + table("t2", "vip") + ","
				+ field("c1", "id", "t1") + "," + field("c2", "name", "t1") + "," + field("c3", "id", "t2") + "," + field("c4", "name", "t2") + ","
				+ "{\"identity\": \"op1\", \"type\": \"OPERATION\", \"originalName\": \"vip\", \"sourceType\": \"HIVE\","
				+ " \"queryText\": \"insert into vip select id, name from customers\"}]");
		Files.writeString(navigator.resolve("relations.json"), "[" + relation("PARENT_CHILD", "parent", "\"t1\"", "children", "\"c1\", \"c2\"") + ","
				+ relation("PARENT_CHILD", "parent", "\"t2\"", "children", "\"c3\", \"c4\"") + ","
				+ relation("DATA_FLOW", "sources", "\"t1\"", "targets", "\"op1\"") + ","
				+ relation("DATA_FLOW", "sources", "\"op1\"", "targets", "\"t2\"") + "]");
		Files.writeString(navigator.resolve("audits.json"), "[{\"username\": \"ann\", \"command\": \"QUERY\"}]");
		// Port 0 lets the server pick a free port, which getUrl reports. start's result is cast
		// back to NavigatorServer.
		server = (NavigatorServer) new NavigatorServer(navigator.toFile()).start(0);

		// The registry from the working directory's home/java is copied into the temporary home,
		// so MIRSetup and BridgeLoader find the launcher there.
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	private static MimbOptions options(String url) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_ATLAS.BP_URL.getParameterId(), url, "");
		// The entities query restricts the download to TABLE entities.
		options.addOption(CLDR_NR.BP_ENTITIES_QUERY.getParameterId(), "type:TABLE", "");
		options.addOption(CLDR_NR.BP_MISCELLANEOUS.getParameterId(), "-threads.count 2", "");
		return options;
	}

	private static BridgeEnvironment environment() {
		return new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	/**
	 * A TreeSet is compared with Set.of through equals, so the order of the features does not
	 * matter.
	 */
	private static Set<String> columns(MIRTransformationDataSet table) {
		Set<String> columns = new TreeSet<String>();
		for (MIRFeature feature : ((MIRQueryTable) table).getFeatures()) {
			columns.add(feature.getName());
		}
		return columns;
	}

	@Test
	void importsTheQueryBetweenTheTables() throws Exception {
		File output = Files.createDirectories(work.resolve("out")).toFile();
		BufferedLogger logger = new BufferedLogger();
		// The logger's events become the failure message of both assertions, so a failed test or
		// run shows what the bridge logged.
		assertTrue(launcher.test(ID, options(server.getUrl()), environment(), logger), logger.getEvents().toString());
		assertTrue(launcher.run(ID, output, options(server.getUrl()), environment(), logger), logger.getEvents().toString());

		// the operation's model: its query writes vip from customers, each with the columns of its
		// PARENT_CHILD fields
		MIRMixManager reader = new MIRMixManager(output);
		// A new MIRDiDesignContent serves only to supply the element type that the collector
		// gathers.
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { new MIRDiDesignContent().getElementType() });
		contents.process(reader.loadDirectoryStructure());
		// Exactly one design content must exist: the model of the operation.
		assertEquals(1, contents.getObjects().size());
		MIRDiModel model = (MIRDiModel) reader.loadModel(contents.getObjects().iterator().next());
		MIRSqlQuery query = (MIRSqlQuery) model.getTransformation("vip");
		assertEquals("op1", query.getNativeId());
		assertEquals(Set.of("id", "name"), columns(query.getOutputTransformationDataSet("vip")));
		assertEquals(Set.of("id", "name"), columns(query.getInputTransformationDataSet("customers")));
	}

	@Test
	void aWrongPortEndsInTheBridgesMessage() {
		// Nothing is expected to answer on port 1. The message names the audits fields endpoint,
		// which is the first download of the connection test.
		MIRException error = assertThrows(MIRException.class, () -> launcher.test(ID, options("http://127.0.0.1:1"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Error downloading from 'http://127.0.0.1:1/api/v3/audits/fields'"), error.getMessage());
	}
}
