/*
 * Writes a database outline as XML under a provider folder laid out as server/application/database
 * and runs the bridge's import on it through a RequestRunner. Each run gets its own folder for the
 * provider, the API path and the runner's home, and saves the runner's events to log.txt. The
 * tests read that log either as an assertion message or to find the bridge's error text. A good
 * run is checked on the written model's cube, and a wrong server or database name is checked on
 * the result code and the message.
 */
package MITI.bridges.hyperion.essbase.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Essbase import of a database of an application on a server, as the Essbase API stand-in
 * reads it from the provider's folder (stubs/com/essbase/api): the database's outline as a cube
 * with its dimensions and measures.
 */
class MIRHyperionEssbaseImportTest
{
	/**
	 * Three dimensions are given: Year of category TIME, Market with no category, and Measures of
	 * category ACCOUNTS. The Profit member under Measures carries a formula over its two children.
	 */
	private static final String OUTLINE = "<outline description=\"Sales by market\" updated=\"2024-03-01T10:15:00Z\">"
			+ "<dimension name=\"Year\" category=\"TIME\" description=\"Periods\"><member name=\"Qtr1\"><member name=\"Jan\"/></member><member name=\"Qtr2\"/></dimension>"
			+ "<dimension name=\"Market\"><member name=\"East\"/><member name=\"West\"/></dimension>"
			+ "<dimension name=\"Measures\" category=\"ACCOUNTS\"><member name=\"Profit\" formula=\"Sales - COGS;\"><member name=\"Sales\"/><member name=\"COGS\"/></member></dimension>"
			+ "</outline>";

	@AfterEach
	void clear()
	{
		// The logger keeps static state, so it is cleared after each test.
		MIRLogger.clear();
	}

	private static Action run(Path temp, String server, String database) throws Exception
	{
		// The file lands at provider/essbase01/Sample/Basic.xml, so only server "essbase01",
		// application "Sample" and database "Basic" find it.
		Path provider = temp.resolve("provider");
		Files.createDirectories(provider.resolve("essbase01/Sample"));
		Files.writeString(provider.resolve("essbase01/Sample/Basic.xml"), OUTLINE);
		// The API path option must name an existing folder, so an empty one is made.
		Files.createDirectories(temp.resolve("api"));
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		MimbOptions options = new MimbOptions();
		options.addOption("Provider", provider.toUri().toString(), "");
		options.addOption("Server", server, "");
		options.addOption("Username", "admin", "");
		options.addOption("Application", "Sample", "");
		options.addOption("Database", database, "");
		options.addOption("Essbase API Path", temp.resolve("api").toString(), "");
		BridgeRunRequest importRequest = new BridgeRunRequest();
		importRequest.setBridgeId("HyperionEssbase");
		importRequest.setUserOptions(options);
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(importRequest);
		// The request holds only an import, so the first action is the import.
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		// Saved after execute so that the second test can search the bridge's message in the file.
		Files.writeString(temp.resolve("log.txt"), runner.events.getEvents().toString());
		return actions.get(0);
	}

	@Test
	void importsTheOutlineOfADatabase(@TempDir Path temp) throws Exception
	{
		Action action = run(temp, "essbase01", "Basic");
		// The saved events serve as the failure message.
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), Files.readString(temp.resolve("log.txt")));
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(action.getDirectory()));
		assertEquals("Basic", model.getName());
		assertEquals("Sales by market", model.getDescription());
		// Both the schema and the cube carry the database's name.
		MIRCube cube = (MIRCube) ((MIROlapSchema) model.getDataPackage("Basic")).getNamespaceElement("Basic");

		// the dimensions but the accounts one, the time dimension of type 1, the other of the default type
		Map<String, Byte> dimensions = new TreeMap<>();
		for (MIRCubeDimensionAssociation association : cube.getCubeDimensionAssociations())
		{
			MIRDimension dimension = association.getDimension();
			dimensions.put(dimension.getName(), dimension.getType());
			// Each dimension's first feature has the dimension's own name.
			assertEquals(dimension.getName(), dimension.getFeatures().first().getName());
		}
		// Measures is absent because it is the accounts dimension. Market is compared with the
		// type of a fresh MIRDimension, so the test assumes no constant for the default type.
		assertEquals(Map.of("Market", new MIRDimension().getType(), "Year", (byte) 1), dimensions);

		// the members of the accounts dimension, as measures in their order, with their formulas
		List<String> measures = new ArrayList<>();
		// Positions follow the outline order: Profit first, then its children Sales and COGS.
		for (MIRFeature measure : cube.getFeatures())
			measures.add(measure.getPosition() + " " + measure.getName());
		// Sorting the strings sorts by position only while positions stay single-digit; a "10"
		// would sort before "2".
		measures.sort(null);
		assertEquals(List.of("1 Profit", "2 Sales", "3 COGS"), measures);
		// The formula text is kept as written, including its semicolon.
		assertEquals("Sales - COGS;", cube.getFeature("Profit").getDestinationOfFeatureMap().getOperation());
	}

	@Test
	void aWrongServerOrDatabaseEndsInTheBridgeMessage(@TempDir Path temp) throws Exception
	{
		// Separate subfolders keep the two runs' providers, homes and logs apart. "essbase02" has
		// no folder under the provider, and "Budget" has no file under essbase01/Sample.
		assertNotEquals(MIMBReturnCode.SUCCESS, run(temp.resolve("server"), "essbase02", "Basic").getResult());
		assertTrue(Files.readString(temp.resolve("server/log.txt")).contains("Could not connect to server 'essbase02'"));
		assertNotEquals(MIMBReturnCode.SUCCESS, run(temp.resolve("database"), "essbase01", "Budget").getResult());
		assertTrue(Files.readString(temp.resolve("database/log.txt")).contains("Could not find database 'Budget'."));
	}
}
