/*
 * Tests the Analytic import of document 7004 from the platform server, with lineage resolved
 * through a universe directory prepared in setUp. setUp writes a hand-built eFashion model to
 * universes/5001.xml through MIRMIXExport, using the names and native ids that the query is
 * expected to link to. options points the bridge at that directory; one test adds the option again
 * to point at a directory whose 5001.xml holds a semantic mapping model instead.
 * importThroughExport runs the import chained with the MIR XML export and reloads the written
 * file. sources reads a feature's lineage back as sorted Classifier.Feature names. The server,
 * setup and universe directory are static and shared by the three tests.
 */
package MITI.bridges.bo.analytic.Import;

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
import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRSemanticMappingModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.bo.BoServer;
import MITI.util.log.BufferedLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Analytic import through its launcher: the Analytic document 'Country Analysis' (id 7004) of
 * the platform stand-in, whose query names objects of the universe eFashion (id 5001), found in the
 * universe directory as the repository import leaves it (the universe's model as ID.xml).
 */
class MIRBoAnalyticImportTest
{
	/**
	 * The bridge id used to load the launcher, to name the import in the run request, and to call
	 * run and test.
	 */
	private static final String ID = "BoAnalytic";

	/**
	 * Because the field is static, all three tests share one directory, so each of them writes
	 * into its own subfolder or file name.
	 */
	@TempDir
	static Path work;
	static MIRSetup setup;
	static BoServer server;
	/**
	 * Filled once in setUp and passed as the universe directory option of every run, unless a test
	 * adds that option again.
	 */
	static Path universes;

	@BeforeAll
	static void setUp() throws Exception
	{
		RequestRunner.copyHome(work.resolve("home"));
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BoPlatform.installClient("12.1.0.0");
		server = BoPlatform.start();
		universes = Files.createDirectories(work.resolve("universes"));
		// The universe file must exist before any test runs the import, because the bridge reads
		// it from this directory.
		new MIRMIXExport().run(universes.resolve("5001.xml").toFile(), universe());
	}

	@AfterAll
	static void tearDown()
	{
		server.stop();
	}

	/**
	 * The universe eFashion as a universe import gives it: its classes (dimensions with their
	 * dimension and measure objects) and its conditions (filters), in the universe's OLAP schema.
	 */
	private static MIRStoreModel universe()
	{
		// Builds only the members that the query of document 7004 names: one dimension object, one
		// measure and one condition.
		MIRStoreModel model = new MIRStoreModel();
		model.setName("eFashion");
		model.setNativeId("5001");
		MIRDesignPackage classes = new MIRDesignPackage();
		classes.setName("eFashion");
		model.addDesignPackage(classes);
		MIROlapSchema schema = new MIROlapSchema();
		schema.setName("eFashion");
		model.addDataPackage(schema);

		// The class and its objects get native ids, c1, o11 and o31, and the native types
		// Dimension, Measure and Condition, as a universe import sets them.
		MIRDimension store = new MIRDimension();
		store.setName("Store");
		store.setNativeId("c1");
		MIRDimensionAttribute country = new MIRDimensionAttribute();
		country.setName("Country");
		country.setNativeType("Dimension");
		country.setNativeId("o11");
		store.addFeature(country);
		// Measures is given no native id; the query's Sales revenue is expected to map to it by
		// name as Measures.Sales revenue.
		MIRDimension measures = new MIRDimension();
		measures.setName("Measures");
		MIRMeasure revenue = new MIRMeasure();
		revenue.setName("Sales revenue");
		revenue.setNativeType("Measure");
		revenue.setNativeId("o31");
		measures.addFeature(revenue);
		// The condition belongs to a filter class, so the query's Condition feature is expected to
		// map to Time period.This year.
		MIRFilter period = new MIRFilter();
		period.setName("Time period");
		MIRCondition thisYear = new MIRCondition();
		thisYear.setName("This year");
		thisYear.setNativeType("Condition");
		period.addFeature(thisYear);
		// Each classifier goes both into the design package and into the OLAP schema's imported
		// elements; these three are the 3 elements the connection eFashion is expected to hold.
		for (MIRClassifier element : new MIRClassifier[] { store, measures, period })
		{
			classes.addNamespaceElement(element);
			schema.addImportedNamespaceElement(element);
		}
		return model;
	}

	private static BridgeEnvironment environment()
	{
		// A new environment on each call, with BASIC validation and null as its second argument.
		return new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	/**
	 * The universe directory is added last;
	 * aUniverseFileOfAnotherModelLeavesTheQueryWithoutLineage adds the same option again
	 * afterwards and relies on the later value.
	 */
	private static MimbOptions options(BridgeInterface launcher, String password, String document) throws MIRException
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_NAME.getParameterId(), "127.0.0.1:" + server.getPort(), "");
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId(), "");
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_USER_NAME.getParameterId(), "Administrator", "");
		options.addOption(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password, "");
		options.addOption(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID.getParameterId(), document, "");
		options.addOption(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY.getParameterId(), universes.toAbsolutePath().toString(), "");
		return options;
	}

	/**
	 * Names each source feature of the feature's incoming feature map as Classifier.Feature; the
	 * TreeSet sorts the names and merges duplicates, so an unmapped feature gives the empty set.
	 */
	private static Set<String> sources(MIRFeature feature)
	{
		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : feature.getDestinationOfFeatureMap().getSourceFeatures())
			sources.add(source.getClassifier().getName() + "." + source.getName());
		return sources;
	}

	@Test
	void importsTheQueryOfTheDocumentWithItsLineageToTheUniverse() throws Exception
	{
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		MIRStoreModel model = importThroughExport(options(launcher, "secret", "7004"), "Country Analysis.xml");
		assertEquals("Country Analysis", model.getName());
		// The document's query is the classifier Query in the model's first design package.
		MIRClassifier query = (MIRClassifier) model.getDesignPackageIterator().next().getNamespaceElement("Query");
		// The measure keeps the native type Measure that the universe's object carries.
		assertEquals("Measure", query.getFeature("Sales revenue").getNativeType());
		assertEquals(Set.of("Store.Country"), sources(query.getFeature("Country")));
		assertEquals(Set.of("Measures.Sales revenue"), sources(query.getFeature("Sales revenue")));
		// The query's condition becomes a feature named Condition whose source is the filter's
		// condition.
		assertEquals(Set.of("Time period.This year"), sources(query.getFeature("Condition")));
		// the universe's objects that the query uses, in a connection named after the universe
		MIRStoreConnection universe = model.getStoreConnection("eFashion");
		assertEquals("5001", universe.getConnection());
		// The package of the universe connection has the empty name.
		assertEquals(3, universe.getConnectionPackage("").getNamespaceElementCount());
	}

	/** The import, then the MIR XML export to the named file, as the program runs them (behind its licence check). */
	private MIRStoreModel importThroughExport(MimbOptions options, String fileName) throws Exception
	{
		// One runner directory per file name, so the two tests that import do not share a working
		// directory.
		RequestRunner runner = new RequestRunner(work.resolve("runner " + fileName));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(request(ID, options));
		Path file = work.resolve(fileName);
		MimbOptions export = new MimbOptions();
		export.addOption("File", file.toString(), "");
		request.setExportRequest(request("MetaIntegrationXml", export));
		String reply = runner.run(request, false);
		// The return code is checked before the file is reloaded, and the cast expects the
		// exported file to hold a store model.
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, reply + runner.events.getEvents());
		return (MIRStoreModel) MIRMIXImport.load(file.toFile());
	}

	private static BridgeRunRequest request(String bridgeId, MimbOptions options)
	{
		// Pairs a bridge id with its options; it builds both the import request and the
		// MetaIntegrationXml export request.
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		request.setUserOptions(options);
		return request;
	}

	@Test
	void aUniverseFileOfAnotherModelLeavesTheQueryWithoutLineage() throws Exception
	{
		Path others = Files.createDirectories(work.resolve("others"));
		// A semantic mapping model named eFashion, not a store model, is written as 5001.xml, so
		// the file exists but holds another kind of model.
		MIRSemanticMappingModel mapping = new MIRSemanticMappingModel();
		mapping.setName("eFashion");
		new MIRMIXExport().run(others.resolve("5001.xml").toFile(), mapping);
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		MimbOptions options = options(launcher, "secret", "7004");
		// Adds the universe directory again after options has set it to universes, so that this
		// run reads others.
		options.addOption(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY.getParameterId(), others.toAbsolutePath().toString(), "");
		MIRStoreModel model = importThroughExport(options, "Without lineage.xml");
		MIRClassifier query = (MIRClassifier) model.getDesignPackageIterator().next().getNamespaceElement("Query");
		// Country keeps no source, because Set.of() is the empty set.
		assertEquals(Set.of(), sources(query.getFeature("Country")));
		// the condition follows the query's objects
		assertEquals(0, query.getFeature("Country").getPosition());
		assertEquals(1, query.getFeature("Sales revenue").getPosition());
		assertEquals(2, query.getFeature("Condition").getPosition());
	}

	@Test
	void aWrongPasswordOrDocumentEndsInTheBridgeMessage() throws Exception
	{
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		// The message is checked in the logger's events, not in the exception's message.
		BufferedLogger logger = new BufferedLogger();
		assertThrows(MIRException.class, () -> launcher.run(ID, Files.createDirectories(work.resolve("password")).toFile(),
			options(launcher, "wrong", "7004"), environment(), logger));
		String log = logger.getEvents().toString();
		// The message names the user and the server's address with its port, as the options give
		// them.
		assertTrue(log.contains("Failed to login as Administrator on server 127.0.0.1:" + server.getPort()), log);

		// a document that is not an Analytic
		BufferedLogger document = new BufferedLogger();
		// Checked through test, which needs no output directory; document 7001 is expected to be
		// rejected.
		assertThrows(MIRException.class, () -> launcher.test(ID, options(launcher, "secret", "7001"), environment(), document));
		log = document.getEvents().toString();
		assertTrue(log.contains("Invalid document ID: 7001"), log);
	}
}
