/*
 * Runs the flow import bridge end to end against a local HTTP server that serves the two flow
 * documents written by flow(), then reads the written models back with MIRMixManager. setUp builds
 * the shared static state once: it writes the flows, starts the server, copies the bridge registry
 * into a temporary home and loads the launcher from that home. stop shuts the server down after
 * both tests. One test follows an output column of each flow back to its source table column. The
 * other checks the messages for an unknown flow id and for an address where no server answers.
 */
package MITI.bridges.TableauPrep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRTableauPrep.MBI_TABLEAUPREP;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.tableau.TableauServer;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Tableau Prep import through its launcher against the stand-in of the server
 * (MITI.standin.tableau.TableauServer) serving two flows made here.
 */
class TableauPrepImportTest {

	/**
	 * Bridge id used to load the launcher from the copied registry, and passed again to every run
	 * and test call.
	 */
	private static final String ID = "TableauPrep";

	@TempDir
	static Path work;
	/**
	 * The server, setup and launcher are set once in setUp and read by both tests; only the server
	 * is released, in stop.
	 */
	static TableauServer server;
	static MIRSetup setup;
	static BridgeInterface launcher;

	/** A flow that reads two columns of a table and writes them under other names. */
	private static String flow(String id, String name, String table, String in1, String in2, String out1, String out2) {
		// The upstream table's JSON is left without its closing brace so that it can be reused. In
		// upstreamTables it gets a columns array appended, and inside each input field it is
		// closed by a bare brace.
		String upstream = "{\"id\": \"t" + id + "\", \"name\": \"" + table + "\", \"schema\": \"public\", \"connectionType\": \"postgres\","
				+ " \"database\": {\"name\": \"shop\"}";
		// Every id is the flow id with a prefix, so flow f1 gets columns c1f1/c2f1, inputs
		// i1f1/i2f1 and outputs x1f1/x2f1. Each output field's parentFields names one input; for
		// example, x2f1 total points at i2f1 amount, which is the lineage the first test expects.
		return "{\"id\": \"" + id + "\", \"name\": \"" + name + "\", \"projectName\": \"Sales\", \"upstreamTables\": [" + upstream
				+ ", \"columns\": [{\"id\": \"c1" + id + "\", \"name\": \"" + in1 + "\", \"remoteType\": \"I4\"},"
				+ " {\"id\": \"c2" + id + "\", \"name\": \"" + in2 + "\", \"remoteType\": \"R8\"}]}],"
				+ " \"inputFields\": [{\"id\": \"i1" + id + "\", \"name\": \"" + in1 + "\", \"upstreamTables\": [" + upstream + "}]},"
				+ " {\"id\": \"i2" + id + "\", \"name\": \"" + in2 + "\", \"upstreamTables\": [" + upstream + "}]}],"
				+ " \"outputSteps\": [{\"id\": \"o" + id + "\", \"name\": \"Output\", \"outputFields\": ["
				+ " {\"id\": \"x1" + id + "\", \"name\": \"" + out1 + "\", \"parentFields\": [{\"id\": \"i1" + id + "\"}]},"
				+ " {\"id\": \"x2" + id + "\", \"name\": \"" + out2 + "\", \"parentFields\": [{\"id\": \"i2" + id + "\"}]}]}]}";
	}

	@BeforeAll
	static void setUp() throws Exception {
		Path flows = Files.createDirectories(work.resolve("flows"));
		Files.writeString(flows.resolve("f1.json"), flow("f1", "Clean orders", "orders", "id", "amount", "order_id", "total"));
		Files.writeString(flows.resolve("f2.json"), flow("f2", "Clean customers", "customers", "id", "name", "customer_id", "full_name"));
		// The tests read the server's address back through getUrl instead of fixing a port here.
		// The cast gives access to getUrl and stop.
		server = (TableauServer) new TableauServer(flows.toFile()).start(0);

		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		// The relative Path.of resolves against the working directory, so the tests must run where
		// home/java holds the registry.
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		// The loaded launcher is kept in a static field and shared by both tests.
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
	}

	@AfterAll
	static void stop() {
		// Runs once after both tests, so the server outlives every run and test call.
		server.stop();
	}

	private static MimbOptions options(String url) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		// Each option is keyed by a parameter id taken from the launcher's own parameters; the
		// third argument is left empty for every option here.
		options.addOption(MBI_TABLEAUPREP.BP_SERVER.getParameterId(), url, "");
		options.addOption(MBI_TABLEAUPREP.BP_USERNAME.getParameterId(), "ann", "");
		options.addOption(MBI_TABLEAUPREP.BP_PASSWORD.getParameterId(), "pw", "");
		options.addOption(MBI_TABLEAUPREP.BP_SERVER_MISCELLANEOUS.getParameterId(), "-cache.clear", "");
		return options;
	}

	private static BridgeEnvironment environment() {
		return new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	/**
	 * Returns the feature map that feeds one output column of one flow.
	 */
	private static MIRFeatureMap mapOf(MIRMixManager reader, MIRFolder project, String flow, String output) throws Exception {
		// Opens the model stored under the flow's name in the project folder and checks that it
		// was recorded with the flow profile.
		MIRDiModel model = (MIRDiModel) reader.loadModel((MIRContent) project.getFolderContent(flow));
		assertEquals(ProfileIds.TABLEAU__FLOW, model.getMetadataOrigin().getProfileId());
		MIRSqlQuery query = (MIRSqlQuery) model.getTransformation(flow);
		// The data set name Output matches the output step name written by flow(). The result is
		// the map whose destination is the named output column.
		return query.getOutputTransformationDataSet("Output").getFeature(output).getDestinationOfFeatureMap();
	}

	@Test
	void importsTheLineageOfEachFlow() throws Exception {
		File output = Files.createDirectories(work.resolve("out")).toFile();
		// Collects the bridge's log, so a failed run shows its events in the assertion message.
		BufferedLogger logger = new BufferedLogger();
		// no flow subset: the flows are listed by the server
		assertTrue(launcher.run(ID, output, options(server.getUrl()), environment(), logger), logger.getEvents().toString());

		// A new manager on the output folder reads only what the run wrote to disk.
		MIRMixManager reader = new MIRMixManager(output);
		MIRDirectoryStructureModel structure = reader.loadDirectoryStructure();
		// Flows are grouped under a folder named by their projectName, which flow() sets to Sales
		// for both flows.
		MIRFolder sales = (MIRFolder) structure.getFolderContent("Sales");
		MIRFeatureMap total = mapOf(reader, sales, "Clean orders", "total");
		assertEquals("amount", total.getSourceFeatures().first().getName());
		assertEquals("orders", total.getSourceFeatures().first().getClassifier().getName());
		MIRFeatureMap fullName = mapOf(reader, sales, "Clean customers", "full_name");
		assertEquals("name", fullName.getSourceFeatures().first().getName());
		assertEquals("customers", fullName.getSourceFeatures().first().getClassifier().getName());
	}

	@Test
	void anUnknownFlowOrAWrongPortEndsInTheBridgesMessage() throws Exception {
		MimbOptions unknown = options(server.getUrl());
		// f9 names no served flow, so the whole run throws the GraphQL error even though f1
		// exists.
		unknown.addOption(MBI_TABLEAUPREP.BP_SERVER_SUBSET.getParameterId(), "f1;f9", "");
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.run(ID, Files.createDirectories(work.resolve("unknown")).toFile(), unknown, environment(), new BufferedLogger()));
		assertTrue(error.getMessage().startsWith("No response on GraphQL request"), error.getMessage());

		// test only checks the connection. Port 1 on the loopback address is used as an address
		// with no server, and the message must name that address.
		error = assertThrows(MIRException.class, () -> launcher.test(ID, options("http://127.0.0.1:1"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Can not import from 'http://127.0.0.1:1'"), error.getMessage());
	}
}
