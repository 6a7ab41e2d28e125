package MITI.bridges.bo.webintelligence.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bo.BoPlatform;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.bo.BoServer;
import MITI.util.log.BufferedLogger;

import java.io.File;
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
 * The Web Intelligence import through its launcher against the platform stand-in: the SDK logs on
 * and finds the document and its universe, the RESTful web service gives the document's content.
 */
class MIRBoWebIntelligenceImportTest
{
	private static final String ID = "BoWebIntelligence";

	@TempDir
	static Path work;
	static MIRSetup setup;
	static BoServer server;
	static BridgeInterface launcher;

	@BeforeAll
	static void setUp() throws Exception
	{
		RequestRunner.copyHome(work.resolve("home"));
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BoPlatform.installClient("14.3.2.0");
		server = BoPlatform.start();
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
	}

	@AfterAll
	static void tearDown()
	{
		server.stop();
	}

	private static MimbOptions options(String repository, String password, String document) throws MIRException
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_BOWEB.BP_VERSION.getParameterId(), MBI_BOWEB.BP_VERSION_ENUM_14_3_2.getId(), "");
		options.addOption(MBI_BOWEB.BP_REPOSITORY_NAME.getParameterId(), repository, "");
		options.addOption(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId(), "");
		options.addOption(MBI_BOWEB.BP_REPOSITORY_USER_NAME.getParameterId(), "Administrator", "");
		options.addOption(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password, "");
		options.addOption(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID.getParameterId(), document, "");
		return options;
	}

	private static BridgeEnvironment environment()
	{
		return new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	/** The classifier and name of each source of a feature's map, as Class.name. */
	private static Set<String> sources(MIRFeature feature)
	{
		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : feature.getDestinationOfFeatureMap().getSourceFeatures())
			sources.add(source.getClassifier().getName() + "." + source.getName());
		return sources;
	}

	/** The object of a name among the objects of an iterator. */
	private static <T extends MIRModelObject> T named(Iterator<T> objects, String name)
	{
		while (objects.hasNext())
		{
			T object = objects.next();
			if (object.getName().equals(name))
				return object;
		}
		throw new AssertionError("No " + name);
	}

	@Test
	void importsTheQueriesOfTheDocumentWithTheirLineageToTheUniverse() throws Exception
	{
		File output = Files.createDirectories(work.resolve("out")).toFile();
		BufferedLogger logger = new BufferedLogger();
		assertTrue(launcher.run(ID, output, options("127.0.0.1:" + server.getPort(), "secret", "7001"), environment(), logger));

		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(MIRMixManager.getModelFile(output));
		assertEquals("Revenue by Country", model.getName());
		// the universe, as the repository import stitches it: by its CUID
		var universe = model.getStoreConnection("eFashion");
		assertEquals("Universe", universe.getNativeType());
		assertEquals("AeFsh10nUn1v3rs3Cu1d00a", universe.getConnection());

		var document = named(model.getDesignPackageIterator(), "Revenue by Country");
		var dataProvider = (MITI.sdk.MIRDesignPackage) document.getNamespaceElement("Sales");
		var queries = (MITI.sdk.MIRDesignPackage) dataProvider.getNamespaceElement("Queries");
		MIRClassifier query = (MIRClassifier) queries.getNamespaceElement("Sales");
		assertEquals(Set.of("Geography.Country"), sources(query.getFeature("Country")));
		assertEquals(Set.of("Measures.Sales revenue"), sources(query.getFeature("Sales revenue")));
		assertEquals(Set.of("Time period.Year"), sources(query.getFeature("Condition")));
		assertEquals("[Year] Equal 2024", query.getFeature("Condition").getDestinationOfFeatureMap().getOperation());

		MIRClassifier objects = (MIRClassifier) dataProvider.getNamespaceElement("Sales");
		assertEquals(Set.of("Sales.Year"), sources(objects.getFeature("Year")));
		MIRClassifier merged = (MIRClassifier) document.getNamespaceElement("Merged Dimensions");
		assertEquals(Set.of("Sales.Country"), sources(merged.getFeature("Country")));
		// a formula's [Country] is the merged dimension of that name
		MIRClassifier variables = (MIRClassifier) document.getNamespaceElement("Variables");
		assertEquals(Set.of("Merged Dimensions.Country", "Sales.Year"), sources(variables.getFeature("Label")));
		var report = (MITI.sdk.MIRReport) document.getNamespaceElement("Overview");
		MIRClassifier cells = report.getClassifierIterator().next();
		assertEquals(Set.of("Variables.Label"), sources(cells.getFeature("Where")));
		assertEquals(Set.of("Sales.Sales revenue"), sources(cells.getFeature("Revenue")));
	}

	@Test
	void readsTheTablesOfFreeHandSqlOnTheConnectionOfTheList() throws Exception
	{
		// the connections list the repository import hands over: the data store type of each connection
		Path list = work.resolve("connections.xml");
		Files.writeString(list, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">"
			+ "<properties><entry key=\"AConnEfash10nSq1Cu1d01b\">MICROSOFT SQL SERVER</entry></properties>");
		MimbOptions options = options("127.0.0.1:" + server.getPort(), "secret", "7005");
		options.addOption(MITI.messages.MIRModelBridge.BLIB.BP_CONNECTIONS_LIST.getParameterId(), list.toString(), "");
		File output = Files.createDirectories(work.resolve("sql")).toFile();
		assertTrue(launcher.run(ID, output, options, environment(), new BufferedLogger()));

		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(MIRMixManager.getModelFile(output));
		var connection = model.getStoreConnection("efashion_sql");
		assertEquals("Connection", connection.getNativeType());
		assertEquals(0, connection.getStoreType());
		var document = named(model.getDesignPackageIterator(), "Store Sizes");
		MIRClassifier stores = (MIRClassifier) ((MITI.sdk.MIRDesignPackage) document.getNamespaceElement("Stores")).getNamespaceElement("Stores");
		assertEquals(Set.of("Outlet_Lookup.Shop_name"), sources(stores.getFeature("Store")));
		assertEquals(Set.of("Outlet_Lookup.Floor_space"), sources(stores.getFeature("Floor space")));
		assertEquals("dbo", stores.getFeature("Store").getDestinationOfFeatureMap().getSourceFeatures().first().getClassifier()
			.getNamespace().getName());
	}

	@Test
	void wrongPasswordServerOrDocumentEndsInTheBridgeMessage() throws Exception
	{
		String server = "127.0.0.1:" + MIRBoWebIntelligenceImportTest.server.getPort();
		MIRException error = assertThrows(MIRException.class, () -> launcher.test(ID, options(server, "wrong", "7001"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Failed to login as Administrator on server " + server), error.getMessage());
		error = assertThrows(MIRException.class, () -> launcher.test(ID, options("127.0.0.1:1", "secret", "7001"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Failed to login as Administrator on server 127.0.0.1:1"), error.getMessage());
		error = assertThrows(MIRException.class,
			() -> launcher.run(ID, Files.createDirectories(work.resolve("none")).toFile(), options(server, "secret", "7999"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Invalid document ID: 7999"), error.getMessage());
	}
}
