/*
 * Starts the BusinessObjects platform server on a free port once for the class, and installs a
 * client whose designer version is 14.3.2.0. It then drives the Information Design Tool repository
 * bridge in two ways. The first test uses a RequestRunner that chains the import with the MIR XML
 * export and reloads the written file. The second test calls the loaded BridgeInterface's test and
 * run methods directly. The helpers build the bridge options from the running server's port and
 * read lineage back from the reloaded model as sorted Classifier.Feature names. setup and server
 * are static and shared by both tests, so setUp must finish before either test runs, and tearDown
 * stops the server after both.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bo.BoPlatform;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.bo.BoServer;
import MITI.util.log.BufferedLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Information Design Tool import through its launcher: the universe Retail (id 5002) of the
 * platform stand-in, retrieved through the stand-in of the Semantic Layer SDK.
 */
class MIRBoInformationDesignToolImportTest
{
	/**
	 * The bridge id used to load the launcher, to name the import in the run request, and to call
	 * test and run.
	 */
	private static final String ID = "BoInformationDesignToolRepo";

	/**
	 * Because the field is static, JUnit creates one directory for the whole class, so the home,
	 * runner, Retail.xml and unv folders of both tests sit side by side in it.
	 */
	@TempDir
	static Path work;
	/**
	 * Loaded from the copied home in setUp; its Java directory is where BridgeLoader finds the
	 * bridge, and it backs each BridgeEnvironment.
	 */
	static MIRSetup setup;
	static BoServer server;

	@BeforeAll
	static void setUp() throws Exception
	{
		// The home must be copied before loadSetup reads it from the same path.
		RequestRunner.copyHome(work.resolve("home"));
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BoPlatform.installClient("14.3.2.0");
		// Port 0 asks for a free port, which the options read back through server.getPort().
		server = BoPlatform.start();
	}

	@AfterAll
	static void tearDown()
	{
		// The server is shared by both tests, so it is stopped once, after all of them.
		server.stop();
	}

	private static BridgeInterface launcher() throws MIRException
	{
		// Each call loads the bridge again from the setup's Java directory.
		return new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
	}

	/**
	 * Starts from the launcher's parameter definitions and adds the repository address, Enterprise
	 * authentication and the user Administrator. Only password and universe vary between calls:
	 * 'secret' with '5002' is expected to succeed, while 'wrong' or '5001' is expected to fail.
	 */
	private static MimbOptions options(BridgeInterface launcher, String password, String universe) throws MIRException
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_BOIDT.BP_REPOSITORY_NAME.getParameterId(), "127.0.0.1:" + server.getPort(), "");
		options.addOption(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId(), "");
		options.addOption(MBI_BOIDT.BP_REPOSITORY_USER_NAME.getParameterId(), "Administrator", "");
		options.addOption(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password, "");
		options.addOption(MBI_BOIDT.BP_UNX_ID.getParameterId(), universe, "");
		return options;
	}

	/**
	 * Pairs a bridge id with its options; it builds both the import request and the
	 * MetaIntegrationXml export request.
	 */
	private static BridgeRunRequest request(String bridgeId, MimbOptions options)
	{
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		request.setUserOptions(options);
		return request;
	}

	/**
	 * Names each source feature of the feature's incoming feature map as Classifier.Feature. The
	 * TreeSet sorts the names and merges duplicates, so the comparison with Set.of depends only on
	 * the contents: a feature mapped from the Amount_sold column of Shop_facts gives
	 * {Shop_facts.Amount_sold}.
	 */
	private static Set<String> sources(MIRFeature feature)
	{
		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : feature.getDestinationOfFeatureMap().getSourceFeatures())
			sources.add(source.getClassifier().getName() + "." + source.getName());
		return sources;
	}

	/**
	 * Scans the design packages in iterator order and returns the first whose native type equals
	 * the given one; when none matches, the test fails with an AssertionError naming the type.
	 */
	private static MIRDesignPackage designPackage(MIRStoreModel model, String nativeType)
	{
		for (Iterator<MIRDesignPackage> i = model.getDesignPackageIterator(); i.hasNext();)
		{
			MIRDesignPackage designPackage = i.next();
			if (designPackage.getNativeType().equals(nativeType))
				return designPackage;
		}
		throw new AssertionError("No " + nativeType);
	}

	@Test
	void importsTheDataFoundationAndTheBusinessLayerWithTheirLineage() throws Exception
	{
		// the import, then the MIR XML export, as the program runs them (behind its licence check)
		RequestRunner runner = new RequestRunner(work.resolve("runner"));
		// One request carries both steps, and the export's File option is the path the model is
		// reloaded from below.
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(request(ID, options(launcher(), "secret", "5002")));
		Path file = work.resolve("Retail.xml");
		MimbOptions export = new MimbOptions();
		export.addOption("File", file.toString(), "");
		request.setExportRequest(request("MetaIntegrationXml", export));
		String reply = runner.run(request, false);
		// The reply and the runner's events form the failure message, so a failed run shows the
		// bridge's log.
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, reply + runner.events.getEvents());
		// The summary line fixes the counts that universe 5002 must give: 5 tables, 2 joins, 7
		// business objects, 1 filter and 1 parameter.
		assertTrue(runner.events.getEvents().toString().contains("Imported the universe 'Retail': 5 table(s), 2 join(s), 7 business object(s), 1 filter(s), 1 parameter(s)."),
			runner.events.getEvents().toString());
		// every name of the expressions is found
		assertFalse(runner.events.getEvents().toString().contains("MBI_BOIDT_W0009"), runner.events.getEvents().toString());

		// The rest of the test reads only this reloaded model, not the runner's state.
		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(file.toFile());
		assertEquals("Retail", model.getName());
		assertEquals("5002", model.getNativeId());
		// the data foundation: the tables of the connection, the derived and alias tables, the joins
		MIRStoreConnection connection = model.getStoreConnection("efashion_sql");
		assertEquals("AConnEfash10nSq1Cu1d01b", connection.getConnection());
		// Shop_facts is looked up under the package dbo of the connection efashion_sql and is
		// expected to have 5 columns.
		MIRClassifier facts = (MIRClassifier) connection.getConnectionPackage("dbo").getNamespaceElement("Shop_facts");
		assertEquals(5, facts.getFeatureCount());
		MIRDesignPackage foundation = designPackage(model, "Data Foundation");
		MIRClassifier derived = (MIRClassifier) foundation.getNamespaceElement("Top_outlets");
		// A derived table's column takes its lineage from the column its expression names.
		assertEquals(Set.of("Shop_facts.Amount_sold"), sources(derived.getFeature("Revenue")));
		MIRClassifier alias = (MIRClassifier) foundation.getNamespaceElement("Sales_calendar");
		// An alias table's column maps to the same column of the table it aliases.
		assertEquals(Set.of("Calendar_year_lookup.Yr"), sources(alias.getFeature("Yr")));
		MIRClassifier join = (MIRClassifier) foundation.getNamespaceElement("Shop_facts_Outlet_Lookup");
		// The join is a classifier of the data foundation whose first feature carries both sides
		// of the join condition; the TreeSet puts Outlet_Lookup before Shop_facts.
		assertEquals(Set.of("Outlet_Lookup.Shop_code", "Shop_facts.Shop_code"), sources(join.getFeatureIterator().next()));

		// the business layer: each object from the columns, objects and parameters it names
		MIRDesignPackage layer = designPackage(model, "Business Layer");
		MIRClassifier store = (MIRClassifier) layer.getNamespaceElement("Store");
		assertEquals(Set.of("Outlet_Lookup.City"), sources(store.getFeature("City")));
		assertEquals(Set.of("Outlet_Lookup.State"), sources(store.getFeature("State")));
		MIRClassifier measures = (MIRClassifier) layer.getNamespaceElement("Measures");
		assertEquals(Set.of("Shop_facts.Amount_sold"), sources(measures.getFeature("Sales revenue")));
		assertEquals(Set.of("Top_outlets.Revenue"), sources(measures.getFeature("Top revenue")));
		// An object built on another object keeps the object it names, Measures.Sales revenue,
		// beside its own two columns; Shop_facts.Amount_sold, which lies behind Sales revenue, is
		// not in the expected set.
		assertEquals(Set.of("Measures.Sales revenue", "Outlet_Lookup.Shop_code", "Outlet_Lookup.State"),
			sources(measures.getFeature("Revenue per store")));
		// the filter of a folder, beside the folder's class
		MIRFeature year = null;
		// Only the prefix Time period of the filter's name is fixed; when several filters match,
		// the last one in iteration order wins.
		for (MIRNamespaceElement element : layer.getNamespaceElements())
			if (element instanceof MIRFilter && element.getName().startsWith("Time period"))
				year = ((MIRFilter) element).getFeature("Chosen year");
		// The filter's feature names both a parameter of the business layer and a column of the
		// alias table.
		assertEquals(Set.of("Parameters.Year", "Sales_calendar.Yr"), sources(year));
	}

	@Test
	void aWrongPasswordOrUniverseEndsInTheBridgeMessage() throws Exception
	{
		BridgeInterface launcher = launcher();
		// Calling test rather than run shows that a wrong password already fails the connection
		// check, with the server's port in the message.
		MIRException error = assertThrows(MIRException.class,
			() -> launcher.test(ID, options(launcher, "wrong", "5002"), new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Failed to login as Administrator on server 127.0.0.1:" + server.getPort()), error.getMessage());
		// a universe of the universe designer (.unv), not of the Information Design Tool
		error = assertThrows(MIRException.class, () -> launcher.run(ID, Files.createDirectories(work.resolve("unv")).toFile(),
			options(launcher, "secret", "5001"), new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Invalid universe ID: 5001"), error.getMessage());
	}
}
