/*
 * Runs two Crystal Reports bridges. BoCrystalReportRasFile reads .rpt files given by path, and
 * BoCrystalReportRasRepo reads document 7003 of the platform server, whose file lies under the
 * same content folder as REPORT. Each successful run writes into an output directory, and the
 * model file found there by MIRMixManager.getModelFile is reloaded. assertCustomerList then checks
 * the same tables, formulas, command and layout for the file path and for the repository path.
 * Both option builders pick version 14.3.2, matching the client installed in setUp. The server,
 * setup and temporary directory are static and shared by the four tests.
 */
package MITI.bridges.bo.crystalreport.Import;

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
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.bo.BoServer;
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
 * The Crystal Reports imports through their launchers: a report file, and the same report as a
 * document of the repository of the platform stand-in.
 */
class MIRBoCrystalReportImportTest
{
	/**
	 * The report file inside the server's content under the folder 7003, so the file import and
	 * the repository import of 7003 can be checked by the same assertions.
	 */
	private static final Path REPORT = BoPlatform.CONTENT.resolve("frs/Input/a_003/007/000/7003/customers.rpt");

	@TempDir
	static Path work;
	static MIRSetup setup;
	static BoServer server;

	@BeforeAll
	static void setUp() throws Exception
	{
		// The home must be copied before loadSetup reads it from the same path.
		RequestRunner.copyHome(work.resolve("home"));
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		// Writes the client folders and BusinessObjects.properties under SystemRoot; it throws
		// IllegalStateException when SystemRoot is unset.
		BoPlatform.installClient("14.3.2.0");
		server = BoPlatform.start();
	}

	@AfterAll
	static void tearDown()
	{
		server.stop();
	}

	private static BridgeEnvironment environment()
	{
		// A new environment on each call, with BASIC validation and null as its second argument.
		return new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	private static BridgeInterface launcher(String id) throws MIRException
	{
		// Each call loads the named bridge again from the setup's Java directory; the two bridges
		// share nothing but the setup.
		return new BridgeLoader(setup.getJavaDirectory()).loadBridge(id, false);
	}

	/**
	 * Uses the repository name local, a file path and the java/lib folder that installClient
	 * creates under SystemRoot; that folder is left empty there.
	 */
	private static MimbOptions fileOptions(BridgeInterface launcher, Path file) throws MIRException
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_BOCRST.BP_VERSION.getParameterId(), MBI_BOCRST.BP_VERSION_ENUM_14_3_2.getId(), "");
		options.addOption(MBI_BOCRST.BP_REPOSITORY_NAME.getParameterId(), "local", "");
		options.addOption(MBI_BOCRST.BP_FILE.getParameterId(), file.toAbsolutePath().toString(), "");
		// Reading SystemRoot again gives the same folder that setUp used, joined with a forward
		// slash.
		options.addOption(MBI_BOCRST.BP_JAVA_API_PATH.getParameterId(), System.getenv("SystemRoot") + "/BusinessObjects/common/java/lib", "");
		return options;
	}

	private static MimbOptions repositoryOptions(BridgeInterface launcher, String password, String document) throws MIRException
	{
		// Only password and document vary: 'secret' with '7003' is expected to succeed, while
		// 'wrong' or '7001' is expected to fail.
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_BOCRST.BP_VERSION.getParameterId(), MBI_BOCRST.BP_VERSION_ENUM_14_3_2.getId(), "");
		options.addOption(MBI_BOCRST.BP_REPOSITORY_NAME.getParameterId(), "127.0.0.1:" + server.getPort(), "");
		options.addOption(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId(), "");
		options.addOption(MBI_BOCRST.BP_REPOSITORY_USER_NAME.getParameterId(), "Administrator", "");
		options.addOption(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password, "");
		options.addOption(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID.getParameterId(), document, "");
		return options;
	}

	/**
	 * Names each source feature of the feature's incoming feature map as Classifier.Feature,
	 * sorted and without duplicates by the TreeSet.
	 */
	private static Set<String> sources(MIRFeature feature)
	{
		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : feature.getDestinationOfFeatureMap().getSourceFeatures())
			sources.add(source.getClassifier().getName() + "." + source.getName());
		return sources;
	}

	/** The model holds the tables of the report's database, its formulas and its field objects, each from what it names. */
	private static void assertCustomerList(MIRStoreModel model)
	{
		assertEquals("Customer List", model.getName());
		var connection = model.getStoreConnection("xtreme");
		// Customer is looked up under the package dbo of the connection xtreme and is expected to
		// have 4 columns.
		MIRClassifier customer = (MIRClassifier) connection.getConnectionPackage("dbo").getNamespaceElement("Customer");
		assertEquals(4, customer.getFeatureCount());
		MIRDesignPackage report = model.getDesignPackageIterator().next();
		MIRClassifier formulas = (MIRClassifier) report.getNamespaceElement("Formulas");
		assertEquals(Set.of("Customer.City", "Customer.Country"), sources(formulas.getFeature("Location")));
		// A formula built on another formula keeps it as a source: Label maps from Customer Name
		// and from Formulas.Location, not from the two columns behind Location.
		assertEquals(Set.of("Customer.Customer Name", "Formulas.Location"), sources(formulas.getFeature("Label")));
		MIRClassifier command = (MIRClassifier) report.getNamespaceElement("Late Orders");
		// The command's SQL is the operation of its incoming classifier map, and only its start is
		// fixed.
		assertTrue(command.getDestinationOfClassifierMaps().first().getOperation().startsWith("SELECT \"Order ID\""));
		// The layout is the first classifier of the report element, and its field objects map to
		// the formula Label and to a column of Orders.
		MIRClassifier layout = ((MIRReport) report.getNamespaceElement("Customer List")).getClassifierIterator().next();
		assertEquals(Set.of("Formulas.Label"), sources(layout.getFeature("Label1")));
		assertEquals(Set.of("Orders.Order Amount"), sources(layout.getFeature("OrderAmount1")));
	}

	@Test
	void importsAReportFile() throws Exception
	{
		BridgeInterface launcher = launcher("BoCrystalReportRasFile");
		File output = Files.createDirectories(work.resolve("file")).toFile();
		// run returns true on success; the name of the model file inside output is left to
		// MIRMixManager.
		assertTrue(launcher.run("BoCrystalReportRasFile", output, fileOptions(launcher, REPORT), environment(), new BufferedLogger()));
		assertCustomerList((MIRStoreModel) MIRMIXImport.load(MIRMixManager.getModelFile(output)));
	}

	@Test
	void aConnectionWithNoDatabaseDllIsDescribedByItsTypeAlone() throws Exception
	{
		BridgeInterface launcher = launcher("BoCrystalReportRasFile");
		// The report is given as XML text with one table whose connection has only a database type
		// and a database name.
		Path report = Files.writeString(work.resolve("jndi.rpt"), "<report name=\"Orders\"><tables><table name=\"Orders\" qualifiedName=\"shop.public.Orders\">"
			+ "<connection><property name=\"QE_DatabaseType\">JDBC (JNDI)</property><property name=\"QE_DatabaseName\">shop</property></connection>"
			+ "<field name=\"id\" type=\"number\"/></table></tables></report>");
		File output = Files.createDirectories(work.resolve("jndi")).toFile();
		assertTrue(launcher.run("BoCrystalReportRasFile", output, fileOptions(launcher, report), environment(), new BufferedLogger()));
		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(MIRMixManager.getModelFile(output));
		// The connection is expected to be named after QE_DatabaseName, shop, and described by
		// QE_DatabaseType.
		assertEquals("JDBC (JNDI)", model.getStoreConnection("shop").getDescription());
	}

	@Test
	void importsTheReportOfADocumentOfTheRepository() throws Exception
	{
		BridgeInterface launcher = launcher("BoCrystalReportRasRepo");
		File output = Files.createDirectories(work.resolve("repository")).toFile();
		BufferedLogger logger = new BufferedLogger();
		assertTrue(launcher.run("BoCrystalReportRasRepo", output, repositoryOptions(launcher, "secret", "7003"), environment(), logger));
		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(MIRMixManager.getModelFile(output));
		assertCustomerList(model);
		// The repository import is also expected to carry the document id 7003 as the model's
		// native id.
		assertEquals("7003", model.getNativeId());
	}

	@Test
	void aWrongFilePasswordOrDocumentEndsInTheBridgeMessage() throws Exception
	{
		BridgeInterface file = launcher("BoCrystalReportRasFile");
		// A .rpt file holding plain text; the message is expected to name its absolute path.
		Path notReport = Files.writeString(work.resolve("notes.rpt"), "not a report");
		MIRException error = assertThrows(MIRException.class,
			() -> file.test("BoCrystalReportRasFile", fileOptions(file, notReport), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("The report " + notReport.toAbsolutePath() + " cannot be opened"), error.getMessage());

		BridgeInterface repository = launcher("BoCrystalReportRasRepo");
		// Calling test rather than run shows that a wrong password already fails the connection
		// check.
		error = assertThrows(MIRException.class,
			() -> repository.test("BoCrystalReportRasRepo", repositoryOptions(repository, "wrong", "7003"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Failed to login as Administrator on server 127.0.0.1:" + server.getPort()), error.getMessage());
		// a document that is not a Crystal report
		error = assertThrows(MIRException.class, () -> repository.run("BoCrystalReportRasRepo", Files.createDirectories(work.resolve("webi")).toFile(),
			repositoryOptions(repository, "secret", "7001"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Invalid document ID: 7001"), error.getMessage());
	}
}
