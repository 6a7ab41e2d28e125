/*
 * Loads the bridge's launcher from a copy of the installation registry, runs it in a child
 * process, and reads the model it writes to its output directory. setUp prepares the shared test
 * schemas, the home directory, the launcher and the environment once for all tests. options gives
 * each test the same connection settings, with the driver jar as the driver location. The tests
 * cover the import model, view SQL with lineage and comments, a profiling request run from XML,
 * and the message on a wrong password.
 */
package MITI.bridges.jdbc4.Import.database.aurora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.messages.MIRJdbcAmazonAurora.MBI_AURORA;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.XmlUtil;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The Amazon Aurora import run as the executable runs it: the registry lists it, its launcher runs
 * the bridge in a child process, with the driver jar as the driver location. The server and
 * schemas are those of AuroraImportBridgeTest (the tests skip without the server).
 */
class AuroraImportBridgeInterfaceTest
{
	private static final String ID = "JdbcAmazonAurora";

	@TempDir
	static Path work;
	static File home;
	static BridgeInterface launcher;
	static BridgeEnvironment environment;

	@BeforeAll
	static void setUp() throws Exception
	{
		// If no server answers, the assumption inside createSchemas aborts setUp and every test of
		// the class is skipped.
		AuroraImportBridgeTest.createSchemas();
		// The registry is copied from the source tree's home/java into the temporary home, where
		// MIRSetup and BridgeLoader look for it.
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		home = work.resolve("home").toFile();
		MIRSetup setup = MIRSetup.loadSetup(home);
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	private static MimbOptions options(String password, String misc) throws Exception
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		// The driver location is the path of the jar or directory holding the JDBC driver class,
		// found through its code source. Going through a URI decodes escaped characters such as
		// spaces.
		String driver = new File(Class.forName("com.mysql.cj.jdbc.Driver").getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		options.addOption(MBI_AURORA.BP_DRIVER_LOCATION.getParameterId(), driver, "");
		options.addOption(MBI_AURORA.BP_HOST_AURORA.getParameterId(), AuroraImportBridgeTest.HOST, "");
		options.addOption(MBI_AURORA.BP_PORT_AURORA.getParameterId(), AuroraImportBridgeTest.PORT, "");
		options.addOption(MBI_AURORA.BP_USER.getParameterId(), AuroraImportBridgeTest.USER, "");
		options.addOption(MBI_JDBC4.BP_PASSWORD.getParameterId(), password, "");
		options.addOption(MBI_AURORA.BP_AURORA_DATABASE.getParameterId(), AuroraImportBridgeTest.SALES, "");
		// The wildcard matches both test schemas, so the import holds two data packages.
		options.addOption(MBI_AURORA.BP_AURORA_SCHEMA.getParameterId(), "mimb_au_*", "");
		options.addOption(MBI_AURORA.BP_MISCELLANEOUS.getParameterId(), misc, "");
		return options;
	}

	@Test
	void registeredLauncherImportsInChildProcess() throws Exception
	{
		assertNotNull(MIRModelBridges.load(home).loadBridgeLibrary(ID, false), "listed by the registry");
		assertEquals("Amazon Aurora", launcher.getSpecification(ID).getProductName());
		assertTrue(launcher.getSpecification(ID).getBridgeToolTip().contains("Amazon Aurora database"));

		File single = Files.createDirectories(work.resolve("single")).toFile();
		// run returns true on success; the written model file is then checked with the same
		// checkModel as the in-process import.
		assertTrue(launcher.run(ID, single, options(AuroraImportBridgeTest.PASSWORD, ""), environment, new BufferedLogger()));
		AuroraImportBridgeTest.checkModel((MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(single)));
	}

	/** The view's SQL with its column lineage and the comments of the tables and columns come back. */
	@Test
	void importsViewSqlWithLineageAndComments() throws Exception
	{
		File output = Files.createDirectories(work.resolve("comments")).toFile();
		assertTrue(launcher.run(ID, output, options(AuroraImportBridgeTest.PASSWORD, ""), environment, new BufferedLogger()));
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		MIRClass customer = (MIRClass) model.getDataPackage(AuroraImportBridgeTest.SALES).getNamespaceElement("customer");
		assertEquals("The customers", customer.getComment());
		assertEquals("The name", customer.getFeature("name").getComment());
		MIRSQLViewEntity view = (MIRSQLViewEntity) model.getDataPackage(AuroraImportBridgeTest.SALES).getNamespaceElement("big_orders");
		assertTrue(view.getViewStatement().contains("100"), view.getViewStatement());
		MIRFeatureMap lineage = view.getFeature("name").getDestinationOfFeatureMaps().iterator().next();
		assertEquals(customer.getFeature("name"), lineage.getSourceFeatures().iterator().next());
	}

	/** The data profiling request samples and profiles each table of the schema, read qualified by its schema. */
	@Test
	void profilesEachTable() throws Exception
	{
		// The request XML is built by string concatenation: each option becomes a BridgeParameter
		// element, and its value is inserted without escaping.
		StringBuilder request = new StringBuilder("<RunMimbDataProfilingRequest xmlns='http://metaintegration.com/MIMB/Integration/5'><Import bridgeIdentifier='" + ID + "'>");
		for (MimbOption option : options(AuroraImportBridgeTest.PASSWORD, ""))
			request.append("<BridgeParameter bridgeParameterIdentifier='" + option.getName() + "'>" + option.getValue() + "</BridgeParameter>");
		Path output = work.resolve("profiles");
		// The row limit is 3, but customer has only two rows, so the profile reports rows="2".
		request.append("</Import><DataProfilingOptions><OutputDirectory>" + output + "</OutputDirectory><DataSampling enabled='true' rowLimit='3'/>"
				+ "<DataProfiling enabled='true'/></DataProfilingOptions></RunMimbDataProfilingRequest>");
		RequestRunner runner = new RequestRunner(work.resolve("profiling"));
		runner.runXml(request.toString());
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());
		// Each table's profile is written as database.table.xml in the output directory.
		Element customer = XmlUtil.parseString(Files.readString(output.resolve(AuroraImportBridgeTest.SALES + ".customer.xml")));
		assertEquals("2", customer.getAttribute("rows"));
		// The second Column element is the name column, after id; its minimum over Bob and Ann is
		// Ann.
		Element name = XmlUtil.getChildElements(XmlUtil.getFirstElement(customer, "Profile"), "Column").get(1);
		assertEquals("Ann", name.getAttribute("min"));
	}

	@Test
	void wrongPasswordEndsInBridgeMessage() throws Exception
	{
		// test only connects; with the wrong password it throws a MIRException whose message shows
		// the JDBC URL.
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.test(ID, options("not-" + AuroraImportBridgeTest.PASSWORD, ""), environment, new BufferedLogger()));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:mysql://"), error.getMessage());
	}
}
