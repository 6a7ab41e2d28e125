/*
 * Runs the MicrosoftAzurePowerBI import through a RequestRunner against a PowerBIServer built on
 * JSON files the tests write under the temporary api directory, then loads the result back with
 * MIRMixManager to check folders, lineage and connections. importAction takes the sign-in URL from
 * server, so a test must start the server before calling it. stop() ends the server, if one was
 * started, and clears MIRLogger after each test. origins walks feature maps back to the features
 * that have none, which is how lineage gets named by database columns.
 */
package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.standin.powerbi.PowerBIServer;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Power BI import against the stand-in of the Power BI REST API serving a workspace made here:
 * a dataset whose table is loaded by a Power Query expression from a SQL Server table, and a
 * report of two pages on that dataset.
 */
class MIRMicrosoftPowerBIImportTest {

	/**
	 * Power Query text already escaped for a JSON string: the Java escapes yield backslash-n and
	 * backslash-quote for the JSON reader. It reads dbo.Customers from dbhost, database sales,
	 * keeps Id, Name and City, and adds Label built from Name and City.
	 */
	private static final String QUERY = "let\\n    Source = Sql.Database(\\\"dbhost\\\", \\\"sales\\\"),\\n"
			+ "    dbo_Customers = Source{[Schema=\\\"dbo\\\",Item=\\\"Customers\\\"]}[Data],\\n"
			+ "    Selected = Table.SelectColumns(dbo_Customers, {\\\"Id\\\", \\\"Name\\\", \\\"City\\\"}),\\n"
			+ "    Added = Table.AddColumn(Selected, \\\"Label\\\", each [Name] & \\\" (\\\" & [City] & \\\")\\\", type text)\\n"
			+ "in\\n    Added";

	/**
	 * Workspace Sales holds two items. Dataset d1 has the table Customers, loaded by QUERY, with a
	 * measure counting Id, and uses data source s1. Report r1 is built on d1, and its pages carry
	 * order 0 and 1.
	 */
	private static final String WORKSPACE = "{\"id\": \"g1\", \"name\": \"Sales\", \"type\": \"Workspace\",\n"
			+ " \"datasets\": [{\"id\": \"d1\", \"name\": \"Sales Model\", \"configuredBy\": \"analyst@example.com\",\n"
			+ "  \"tables\": [{\"name\": \"Customers\", \"source\": [{\"expression\": \"" + QUERY + "\"}],\n"
			+ "   \"columns\": [{\"name\": \"Id\", \"dataType\": \"Int64\", \"columnType\": \"Data\"}, {\"name\": \"Name\", \"dataType\": \"String\"},"
			+ " {\"name\": \"City\", \"dataType\": \"String\"}, {\"name\": \"Label\", \"dataType\": \"String\"},"
			+ " {\"name\": \"RowNumber-2662979B\", \"dataType\": \"Int64\", \"columnType\": \"RowNumber\"}],\n"
			+ "   \"measures\": [{\"name\": \"Customer Count\", \"expression\": \"DISTINCTCOUNT(Customers[Id])\"}]}],\n"
			+ "  \"datasourceUsages\": [{\"datasourceInstanceId\": \"s1\"}]}],\n"
			+ " \"reports\": [{\"id\": \"r1\", \"name\": \"Sales Report\", \"datasetId\": \"d1\",\n"
			+ "  \"pages\": [{\"name\": \"ReportSection1\", \"displayName\": \"Overview\", \"order\": 0},"
			+ " {\"name\": \"ReportSection2\", \"displayName\": \"Details\", \"order\": 1}]}]}";

	/**
	 * The Sql type, server and database of s1 make the connection name dbhost;sales, and its
	 * gateway gw1 shows up in that connection's native id.
	 */
	private static final String DATA_SOURCES = "[{\"datasourceId\": \"s1\", \"gatewayId\": \"gw1\", \"datasourceType\": \"Sql\","
			+ " \"connectionDetails\": {\"server\": \"dbhost\", \"database\": \"sales\"}}]";

	@TempDir
	Path temp;
	private PowerBIServer server;

	@AfterEach
	void stop() {
		if (server != null)
			server.stop();
		MIRLogger.clear();
	}

	/**
	 * Wraps the options in a BridgeRunRequest inside a RunMimbExtendedRequest and executes the
	 * first action the runner makes of it. url is the API base and may point away from server, but
	 * server must not be null here because the sign-in URL comes from it. The caller reads
	 * getResult and getDirectory from the returned action.
	 */
	private Action importAction(RequestRunner runner, String url) throws Exception {
		MimbOptions options = new MimbOptions();
		options.addOption("Tenant ID", "contoso", "");
		options.addOption("Client ID", "app", "");
		options.addOption("Client secret", "secret", "");
		options.addOption("Power BI URL", url, "");
		options.addOption("Sign-in URL", server.getUrl(), "");
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId("MicrosoftAzurePowerBI");
		request.setUserOptions(options);
		RunMimbExtendedRequest run = new RunMimbExtendedRequest();
		run.setImportRequest(request);
		Action action = runner.actions(run).get(0);
		action.execute();
		return action;
	}

	/** the columns of the database tables that a column comes from, following its feature maps back */
	private static Set<String> origins(MIRFeature column) {
		Set<String> origins = new TreeSet<>();
		// A feature fed by no map names itself as Classifier.Feature, while one with maps adds
		// only the leaves it leads to, in a sorted set without duplicates. For Label the maps lead
		// to Name and City of the SQL table, giving {Customers.City, Customers.Name}.
		if (column.getDestinationOfFeatureMaps().isEmpty())
			origins.add(column.getClassifier().getName() + "." + column.getName());
		for (MIRFeatureMap map : column.getDestinationOfFeatureMaps())
			for (MIRFeature source : map.getSourceFeatures())
				origins.addAll(origins(source));
		return origins;
	}

	@Test
	void theImportIsListedWithItsSpecification() throws Exception {
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		// The list has one bridge id per line, and the specification names each option in
		// brackets.
		assertTrue(List.of(runner.run(new GetBridgeListRequest(), false).split("\n")).contains("MicrosoftAzurePowerBI"));
		GetBridgeInformationRequest specification = new GetBridgeInformationRequest();
		specification.setBridgeId("MicrosoftAzurePowerBI");
		String text = runner.run(specification, false);
		assertTrue(text.contains("[Client secret]") && text.contains("[Scan the workspaces]"), text);
	}

	@Test
	void importsTheWorkspaceWithTheLineageOfItsDataset() throws Exception {
		Files.createDirectories(temp.resolve("api/workspaces"));
		Files.writeString(temp.resolve("api/workspaces/sales.json"), WORKSPACE);
		Files.writeString(temp.resolve("api/datasourceInstances.json"), DATA_SOURCES);
		server = (PowerBIServer) new PowerBIServer(temp.resolve("api").toFile()).start(0);

		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		Action action = importAction(runner, server.getUrl() + "/v1.0/myorg");
		// The runner's events serve as the failure message, so a failed import shows its log.
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());

		MIRMixManager mix = new MIRMixManager(action.getDirectory());
		ObjectCollector<MIRFolder> folders = new ObjectCollector<MIRFolder>(new short[] { new MIRFolder().getElementType() });
		folders.process(mix.loadDirectoryStructure());
		MIRFolder workspace = folders.getObjects().iterator().next();
		assertEquals("Sales", workspace.getName());
		assertEquals(Set.of("Sales Model", "Sales Report"), Set.of(workspace.getFolderContents().stream().map(c -> c.getName()).toArray()));

		// the dataset: its table loaded from the SQL Server table through the Power Query steps
		MIRStoreModel dataset = (MIRStoreModel) mix.loadModel((MIRStoreContent) workspace.getFolderContent("Sales Model"));
		// The source table sits under a connection named server;database and the package dbo, and
		// has only the three columns the query selects.
		MIRClassifier source = (MIRClassifier) dataset.getStoreConnection("dbhost;sales").getConnectionPackage("dbo").getNamespaceElement("Customers");
		assertEquals(3, source.getFeatureCount());
		MIRClass customers = (MIRClass) dataset.getDesignPackage("Model").getNamespaceElement("Customers");
		// Id comes straight from the table column, Label from the two columns of its AddColumn
		// step, and the measure from the Id its DISTINCTCOUNT names.
		assertEquals(Set.of("Customers.Id"), origins(customers.getFeature("Id")));
		assertEquals(Set.of("Customers.City", "Customers.Name"), origins(customers.getFeature("Label")));
		assertEquals(Set.of("Customers.Id"), origins(customers.getFeature("Customer Count")));
		assertEquals("groups/me/gateways/gw1/s1", dataset.getStoreConnection("dbhost;sales").getNativeId());

		// the report: its pages in their order, on a connection to its dataset
		MIRStoreModel report = (MIRStoreModel) mix.loadModel((MIRStoreContent) workspace.getFolderContent("Sales Report"));
		ObjectCollector<MIRReport> reports = new ObjectCollector<MIRReport>(new short[] { new MIRReport().getElementType() });
		reports.process(report);
		// Pages are named by their display names, and the list follows their order field.
		List<String> pages = reports.getObjects().iterator().next().getReportItems().stream().map(p -> p.getName()).toList();
		assertEquals(List.of("Overview", "Details"), pages);
		// The report's connection is named after the dataset and carries the dataset id as its
		// native id.
		assertEquals("d1", report.getStoreConnection("Sales Model").getNativeId());
	}

	@Test
	void navigatesToTheSchemaAndThenToItsTableAsInOneStep() throws Exception {
		// The schema and then the table are reached in two navigation steps on an Oracle source.
		// Only the query in the workspace changes, and no data sources file is written.
		String query = "let\\n Source = Oracle.Database(\\\"orahost\\\"),\\n OPS = Source{[Schema=\\\"OPS\\\"]}[Data],\\n"
				+ " T = OPS{[Name=\\\"TICKETS\\\"]}[Data]\\nin\\n T";
		Files.createDirectories(temp.resolve("api/workspaces"));
		Files.writeString(temp.resolve("api/workspaces/sales.json"), WORKSPACE.replace(QUERY, query));
		server = (PowerBIServer) new PowerBIServer(temp.resolve("api").toFile()).start(0);

		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		Action action = importAction(runner, server.getUrl() + "/v1.0/myorg");
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());
		MIRMixManager mix = new MIRMixManager(action.getDirectory());
		ObjectCollector<MIRFolder> folders = new ObjectCollector<MIRFolder>(new short[] { new MIRFolder().getElementType() });
		folders.process(mix.loadDirectoryStructure());
		MIRStoreModel dataset = (MIRStoreModel) mix.loadModel((MIRStoreContent) folders.getObjects().iterator().next().getFolderContent("Sales Model"));
		assertNotNull(dataset.getStoreConnection("orahost").getConnectionPackage("OPS").getNamespaceElement("TICKETS"));
	}

	@Test
	void aWrongUrlEndsInTheBridgesMessage() throws Exception {
		Files.createDirectories(temp.resolve("api/workspaces"));
		server = (PowerBIServer) new PowerBIServer(temp.resolve("api").toFile()).start(0);
		RequestRunner runner = new RequestRunner(temp.resolve("home"));

		// Nothing is expected to listen on port 1, and the message must name the URL extended by
		// /groups.
		Action action = importAction(runner, "http://127.0.0.1:1/v1.0/myorg");
		assertNotEquals(MIMBReturnCode.SUCCESS, action.getResult());
		List<String> messages = runner.events.getEvents().stream().map(LogEvent::getText).toList();
		assertTrue(messages.stream().anyMatch(m -> m.contains("Cannot connect to http://127.0.0.1:1/v1.0/myorg/groups")), messages.toString());

		// a path the API does not have: the status and the answer of the service
		action = importAction(runner, server.getUrl() + "/v1.0/nowhere");
		messages = runner.events.getEvents().stream().map(LogEvent::getText).toList();
		assertTrue(messages.stream().anyMatch(m -> m.contains("failed with the status 404")), messages.toString());
	}
}
