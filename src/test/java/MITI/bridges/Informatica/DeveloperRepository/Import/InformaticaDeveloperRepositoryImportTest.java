/*
 * Runs the Informatica Developer repository import against a one-project repository kept in a temp
 * folder, which a shell script serves by running the InfaCmd class from target/classes. Each call
 * to options() writes the project XML and the script again and points the client directory option
 * at that script, so the bridge's commands find the folder repository/Domain_dev/MRS_dev. The
 * tests cover a full import through RequestRunner, a connection test to a service that the folder
 * lacks, a detailed browse through the launcher, and the control file that InfaCmdWrapper writes
 * for a filtered export. MIRLogger is cleared after each test.
 */
package MITI.bridges.Informatica.DeveloperRepository.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Informatica Developer repository import, run from its request behind the licence check:
 * infacmd is the stand-in standin.informatica.InfaCmd serving a Model Repository Service from a
 * folder that holds the XML export of one project.
 */
class InformaticaDeveloperRepositoryImportTest
{
	/** a project: two relational data objects, and a mapping that reads one, computes a column and writes the other */
	private static final String PROJECT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<imx:IMX xmlns:imx=\"http://com.informatica.imx\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
			+ "<project:Project xmlns:project=\"http://com.informatica.metadata.common.project/2\" imx:id=\"U:1\" name=\"Sales\">\n"
			+ " <contents imx:id=\"U:2\" xsi:type=\"folder:Folder\" name=\"Data\">\n"
			+ "  <contents imx:id=\"U:3\" xsi:type=\"rdo:RelationalDataObject\" name=\"orders\" connectionName=\"dwh\" owner=\"raw\">\n"
			+ "   <columns imx:id=\"U:4\" name=\"customer_id\" type=\"integer\"/><columns imx:id=\"U:5\" name=\"amount\" type=\"decimal\"/>\n"
			+ "  </contents>\n"
			+ "  <contents imx:id=\"U:6\" xsi:type=\"rdo:RelationalDataObject\" name=\"customer_totals\" connectionName=\"dwh\" owner=\"mart\">\n"
			+ "   <columns imx:id=\"U:7\" name=\"customer_id\" type=\"integer\"/><columns imx:id=\"U:8\" name=\"amount_eur\" type=\"decimal\"/>\n"
			+ "  </contents>\n"
			+ " </contents>\n"
			+ " <contents imx:id=\"U:9\" xsi:type=\"folder:Folder\" name=\"Mappings\">\n"
			+ "  <contents imx:id=\"U:10\" xsi:type=\"mapping:Mapping\" name=\"m_totals\" description=\"Totals in euros\">\n"
			+ "   <transformations imx:id=\"U:11\" xsi:type=\"sourcetx:SourceTx\" name=\"Read_orders\" dso=\"U:3\">\n"
			+ "    <ports imx:id=\"U:12\" name=\"customer_id\" toPorts=\"U:21\"/><ports imx:id=\"U:13\" name=\"amount\" toPorts=\"U:22\"/>\n"
			+ "   </transformations>\n"
			+ "   <transformations imx:id=\"U:20\" xsi:type=\"exp:ExpressionTx\" name=\"exp_euros\">\n"
			+ "    <ports imx:id=\"U:21\" name=\"customer_id\" toPorts=\"U:31\"/><ports imx:id=\"U:22\" name=\"amount\"/>\n"
			+ "    <ports imx:id=\"U:23\" name=\"amount_eur\" expression=\"amount * 0.9\" toPorts=\"U:32\"/>\n"
			+ "   </transformations>\n"
			+ "   <transformations imx:id=\"U:30\" xsi:type=\"targettx:TargetTx\" name=\"Write_totals\" dso=\"U:6\">\n"
			+ "    <ports imx:id=\"U:31\" name=\"customer_id\"/><ports imx:id=\"U:32\" name=\"amount_eur\"/>\n"
			+ "   </transformations>\n"
			+ "  </contents>\n"
			+ " </contents>\n"
			+ "</project:Project>\n"
			+ "</imx:IMX>\n";

	/**
	 * A fresh folder for each test, holding the repository, the script, the home and the outputs.
	 */
	@TempDir
	Path work;

	@AfterEach
	void clearLogger()
	{
		// Clears the static MIRLogger so that events of one test do not show up in the next.
		MIRLogger.clear();
	}

	/** The repository folder with the project, and the infacmd script that runs the stand-in on it. */
	private Path infacmd() throws Exception
	{
		// The folder names are the domain and the Model Repository Service, and the file name is
		// the project, so options naming Domain_dev and MRS_dev find it and MRS_prod does not.
		Path service = Files.createDirectories(work.resolve("repository/Domain_dev/MRS_dev"));
		Files.writeString(service.resolve("Sales.xml"), PROJECT);
		Path script = work.resolve("infacmd.sh");
		// The script runs the current JVM with target/classes on the classpath, passes the
		// repository folder first and then forwards all of its own arguments through "$@".
		Files.writeString(script, "#!/bin/sh\nexec \"" + Path.of(System.getProperty("java.home"), "bin", "java") + "\" -cp \""
				+ Path.of("target/classes").toAbsolutePath() + "\" standin.informatica.InfaCmd \"" + work.resolve("repository") + "\" \"$@\"\n");
		// Without the execute bit the script could not be run as a command.
		script.toFile().setExecutable(true);
		return script;
	}

	/**
	 * Every call writes the project and the script again through infacmd(); the service name is
	 * the only option that varies.
	 */
	private MimbOptions options(String service) throws Exception
	{
		MimbOptions options = new MimbOptions();
		options.addOption("Domain", "Domain_dev", "");
		options.addOption("Model Repository Service", service, "");
		options.addOption("User name", "developer", "");
		options.addOption("Password", "secret", "");
		options.addOption("Informatica client directory", infacmd().toString(), "");
		// Repository subset limits the work to the project Sales.
		options.addOption("Repository subset", "Sales", "");
		return options;
	}

	@Test
	void importsTheMappingsOfAProject() throws Exception
	{
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		BridgeRunRequest importRequest = new BridgeRunRequest();
		importRequest.setBridgeId("InformaticaDeveloperRepositoryBigDataManagement");
		importRequest.setUserOptions(options("MRS_dev"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(importRequest);
		// actions() turns the extended request into actions; the first one runs the import, and
		// its result and output directory are checked.
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(0).getResult(), runner.events.getEvents().toString());

		MIRMixManager mix = new MIRMixManager(actions.get(0).getDirectory());
		MIRDirectoryStructureModel repository = mix.loadDirectoryStructure();
		// Project Sales, then its folder Mappings, as nested in the XML.
		MIRFolder mappings = (MIRFolder) ((MIRFolder) repository.getFolderContent("Sales")).getFolderContent("Mappings");
		MIRDiModel totals = (MIRDiModel) mix.loadModel((MIRContent) mappings.getFolderContent("m_totals"));
		assertEquals("Totals in euros", totals.getDescription());

		// The target is found by name in package mart of connection dwh, the owner and connection
		// name that customer_totals has in the XML.
		MIRClassifier target = totals.getStoreConnection("dwh").getConnectionPackage("mart").getClassifiers().stream()
				.filter(c -> c.getName().equals("customer_totals")).findFirst().get();
		MIRFeatureMap euros = target.getFeature("amount_eur").getDestinationOfFeatureMap();
		// U:32 is fed by U:23 of exp_euros, whose expression amount * 0.9 reads port amount
		// (U:22), which U:13 of Read_orders feeds from table orders; so the map's operation is the
		// expression and its source is orders.amount.
		assertEquals("amount * 0.9", euros.getOperation());
		assertEquals("orders.amount", euros.getSourceFeatures().first().getClassifier().getName() + "." + euros.getSourceFeatures().first().getName());
		// customer_id goes from U:12 through U:21 to U:31 with no expression, so its map has an
		// empty operation.
		MIRFeatureMap customer = target.getFeature("customer_id").getDestinationOfFeatureMap();
		assertEquals("customer_id", customer.getSourceFeatures().first().getName());
		assertEquals("", customer.getOperation(), "a column that passes through");
		// The XML type decimal becomes SQL_DECIMAL.
		assertEquals("SQL_DECIMAL", target.getFeature("amount_eur").getType().getDataType());
	}

	@Test
	void aWrongServiceEndsInTheCommandsMessage() throws Exception
	{
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		TestRequest request = new TestRequest();
		request.setBridgeId("InformaticaDeveloperRepositoryBigDataManagement");
		request.setUserOptions(options("MRS_prod"));
		// The return code and events are read from the runner after run() returns.
		runner.run(request, false);

		// The folder holds only MRS_dev, so the command fails, and its message about MRS_prod must
		// reach the runner's events.
		assertNotEquals(MIMBReturnCode.SUCCESS, runner.code);
		assertTrue(runner.events.getEvents().toString().contains("has no Model Repository Service [MRS_prod]"), runner.events.getEvents().toString());
	}

	@Test
	void aDetailedBrowseListsTheFoldersAndObjectsOfTheProjects() throws Exception
	{
		Path home = work.resolve("home");
		// The browse does not go through RequestRunner, so bridges.properties is copied from the
		// working tree into the home before loadSetup reads it.
		Files.createDirectories(home.resolve("java"));
		Files.copy(Path.of("home/java/bridges.properties"), home.resolve("java/bridges.properties"));
		MIRSetup setup = MIRSetup.loadSetup(home.toFile());
		String id = "InformaticaDeveloperRepositoryBigDataManagement";
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(id, false);
		MimbOptions options = options("MRS_dev");
		// -browse.detailed asks for the objects inside the folders, not just the projects.
		options.addOption("Miscellaneous", "-browse.detailed", "");
		File browsed = work.resolve("browse.xml").toFile();
		launcher.browse(id, browsed, "", options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger());
		MIRDirectoryStructureModel repository = new MIRMixManager(browsed).loadDirectoryStructure();

		MIRFolder project = (MIRFolder) repository.getFolderContent("Sales");
		assertEquals("Project", project.getNativeType());
		MIRFolderContent mapping = ((MIRFolder) project.getFolderContent("Mappings")).getFolderContent("m_totals");
		// A native id has the form project/folder/name:type, the same form that
		// exportObjectsFiltered takes in the last test.
		assertEquals("Sales/Mappings/m_totals:Mapping", mapping.getNativeId());
		assertEquals("RelationalDataObject", ((MIRFolder) project.getFolderContent("Data")).getFolderContent("orders").getNativeType());
	}

	@Test
	void theControlFileOfASubsetListsEachObjectUnderItsFolderAndType() throws Exception
	{
		Path temp = Files.createDirectories(work.resolve("temp"));
		// /bin/true as the command exits at once with success, so what the test checks is the
		// control file left in temp.
		InfaCmdWrapper.getInstance().exportObjectsFiltered("/bin/true", "Domain_dev", "developer", "secret", "Sales", "MRS_dev",
				List.of("Sales/Mappings/m_totals:Mapping", "Sales/Staging/m_load:Mapping", "Sales/Staging/orders:RelationalDataObject"),
				work.toFile(), temp);

		NodeList objects = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(temp.resolve("exportObjects_control_Sales.xml").toFile()).getElementsByTagName("object");
		// Three objects given, three object elements written, spread over two folders and two
		// types.
		assertEquals(3, objects.getLength());
		for (int i = 0; i < objects.getLength(); i++)
		{
			Element list = (Element) objects.item(i).getParentNode();
			assertEquals("objectList", list.getTagName());
			// Each object sits in an objectList, and an object is named orders exactly when its
			// list has type RelationalDataObject.
			assertTrue(((Element) objects.item(i)).getAttribute("name").equals("orders") == list.getAttribute("type").equals("RelationalDataObject"));
		}
	}
}
