/*
 * Runs the SasBi import through RequestRunner against a MetadataServer started before each test on
 * a free port, serving the files under Import/server. Each run writes the runner's log events to
 * log.txt in the temp folder. The tests use that file as their failure message and as the text the
 * error tests search. One test reads the imported store model and checks the library, the cube's
 * hierarchies and the folder contents. The others aim the import at a closed port or give a wrong
 * password and check the connection message.
 */
package MITI.bridges.sas.bi.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.standin.sas.MetadataServer;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAS BI import of the repository that the SAS Metadata Server stand-in serves from
 * src/test/resources (a library with two tables, an OLAP schema with a cube, a report and an
 * information map in a folder), run through its launcher.
 */
class MIRSasBiImportTest
{
	/**
	 * A new server for each test, stopped after it.
	 */
	private MetadataServer server;

	@BeforeEach
	void startServer() throws Exception
	{
		server = new MetadataServer(new File("src/test/resources/MITI/bridges/sas/bi/Import/server"));
		// Started on port 0; the tests then ask getPort for the port actually used.
		server.start(0);
	}

	@AfterEach
	void stop()
	{
		server.stop();
		MIRLogger.clear();
	}

	private static Action run(Path temp, int port, String password) throws Exception
	{
		// Created before the run so the VJR library path option names an existing folder.
		Files.createDirectories(temp.resolve("vjr"));
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		MimbOptions options = new MimbOptions();
		options.addOption("Application server", "127.0.0.1", "");
		options.addOption("port", String.valueOf(port), "");
		options.addOption("User name", "sasadm", "");
		options.addOption("Password", password, "");
		options.addOption("VJR library path", temp.resolve("vjr").toString(), "");
		BridgeRunRequest importRequest = new BridgeRunRequest();
		importRequest.setBridgeId("SasBi");
		importRequest.setUserOptions(options);
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(importRequest);
		// actions builds the steps without running them; only the first, the import, is executed
		// here.
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		// Written whether the import succeeded or failed, so every caller can read the log after
		// this returns.
		Files.writeString(temp.resolve("log.txt"), runner.events.getEvents().toString());
		return actions.get(0);
	}

	/**
	 * Each feature becomes "position name type", e.g. "1 ORDER_ID DOUBLE". Sorting makes the
	 * comparison independent of the order getFeatures yields.
	 */
	private static List<String> names(Iterable<? extends MIRFeature> features)
	{
		List<String> names = new ArrayList<>();
		for (MIRFeature feature : features)
			names.add(feature.getPosition() + " " + feature.getName() + " " + feature.getType().getName());
		names.sort(null);
		return names;
	}

	@Test
	void importsTheLibraryTheCubeAndTheFolders(@TempDir Path temp) throws Exception
	{
		Action action = run(temp, server.getPort(), "secret");
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), Files.readString(temp.resolve("log.txt")));
		// The import leaves one model file in the action's folder, read directly as a store model.
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(action.getDirectory()));

		// the library (a data package, found by its physical name: its libref), its tables, their columns with their types
		MIRNamespace library = (MIRNamespace) model.getDataPackage("SALES");
		assertEquals("Sales Data", library.getName());
		assertEquals(List.of("1 ORDER_ID DOUBLE", "2 REGION CHAR(20)"), names(((MIRClass) library.getNamespaceElement("ORDERS")).getFeatures()));
		assertEquals(List.of("1 CUSTOMER_ID DOUBLE", "2 NAME CHAR(40)"), names(((MIRClass) library.getNamespaceElement("CUSTOMERS")).getFeatures()));

		// the cube's dimensions, each with its hierarchy's levels in their order, and its measure
		MIROlapSchema schema = (MIROlapSchema) model.getDataPackage("SASApp - OLAP Schema");
		MIRCube cube = (MIRCube) schema.getNamespaceElement("SalesCube");
		Map<String, List<String>> dimensions = new TreeMap<>();
		for (MIRCubeDimensionAssociation association : cube.getCubeDimensionAssociations())
		{
			MIRDimension dimension = association.getDimension();
			for (MIRHierarchy hierarchy : dimension.getHierarchies())
			{
				List<MIRHierarchyLevelAssociation> levels = new ArrayList<>(hierarchy.getHierarchyLevelAssociations());
				// Levels are sorted by position so that Time/Calendar lists Year before Month.
				levels.sort((a, b) -> a.getPosition() - b.getPosition());
				List<String> names = new ArrayList<>();
				for (MIRHierarchyLevelAssociation level : levels)
					names.add(level.getLevel().getName());
				// Keyed "dimension/hierarchy"; the TreeMap compares equal to Map.of because Map
				// equality ignores order.
				dimensions.put(dimension.getName() + "/" + hierarchy.getName(), names);
			}
		}
		assertEquals(Map.of("Geography/Regions", List.of("Region"), "Time/Calendar", List.of("Year", "Month")), dimensions);
		// The measure's aggregation is kept as its native type.
		assertEquals("SUM", cube.getFeature("AmountSum").getNativeType());

		// the report and the information map in their folder
		MIRDesignPackage sales = (MIRDesignPackage) model.getDesignPackage("Shared Data").getNamespaceElement("Sales");
		assertTrue(sales.getNamespaceElement("Orders Report") instanceof MIRReport);
		assertEquals("InformationMap", sales.getNamespaceElement("Orders Map").getNativeType());
	}

	@Test
	void aWrongHostEndsInTheBridgeMessage(@TempDir Path temp) throws Exception
	{
		// a port on which nothing listens
		int port;
		// Binding to loopback port 0 reserves some free port, and closing the socket at the end of
		// the try leaves that port unserved for the run.
		try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
		{
			port = socket.getLocalPort();
		}
		assertNotEquals(MIMBReturnCode.SUCCESS, run(temp, port, "secret").getResult());
		// The message must name the host and port that were tried.
		assertTrue(Files.readString(temp.resolve("log.txt")).contains("Could not connect to the server '127.0.0.1:" + port + "'"),
				Files.readString(temp.resolve("log.txt")));
	}

	@Test
	void aRefusedUserEndsInTheBridgeMessage(@TempDir Path temp) throws Exception
	{
		// The same server with a wrong password: the connection message must end in the server's
		// Access denied.
		assertNotEquals(MIMBReturnCode.SUCCESS, run(temp, server.getPort(), "wrong").getResult());
		String log = Files.readString(temp.resolve("log.txt"));
		assertTrue(log.contains("Could not connect to the server '127.0.0.1:" + server.getPort() + "': Access denied"), log);
	}
}
