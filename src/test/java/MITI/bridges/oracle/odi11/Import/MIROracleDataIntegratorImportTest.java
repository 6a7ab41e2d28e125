/*
 * Tests the ODI 11g import against a repository that OdiRepository builds from repository.sql in a
 * fresh PostgreSQL schema per test, some tests first inserting extra SNP_ rows. One test runs
 * through the launcher into multi-model XML files and checks only names. The others call the
 * import with the options that options builds, walk the returned directory model with folder, and
 * load each content from the mix manager. They check column lineage, the links from package,
 * scenario and load plan to what each runs, case and else steps, a foreign key and the error
 * messages. The after-each closes the ODI instance kept by BridgeUtils and clears the logger.
 */
package MITI.bridges.oracle.odi11.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.oracle.BridgeRun;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.OdiRepository;
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of an ODI 11g repository (a project with a folder, an interface from one datastore to
 * another, a package running it, a scenario of the package, a load plan running the scenario) made
 * in a schema of the PostgreSQL server.
 */
class MIROracleDataIntegratorImportTest {

	@AfterEach
	void clear() {
		BridgeUtils.closeOdiInstance();
		MIRLogger.clear();
	}

	/**
	 * context must name a context in the repository, or run throws; subset lists object ids
	 * separated by ';', such as PR_1;LP_1, and is passed as the load plans option.
	 */
	private static BridgeOptions options(String url, String context, String subset) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_ODI.BP_URL_JDBC, url);
		options.addOption(MBI_ODI.BP_DRIVER_CLASS, "org.postgresql.Driver");
		options.addOption(MBI_ODI.BP_USER_MASTER, OdiRepository.USER);
		options.addOption(MBI_ODI.BP_PASSWORD_MASTER, OdiRepository.PASSWORD);
		options.addOption(MBI_ODI.BP_WORK_REPOSITORY, "WORKREP");
		options.addOption(MBI_ODI.BP_DEFAULT_CONTEXT, context);
		options.addOption(MBI_ODI.BP_LOAD_PLANS, subset);
		return options;
	}

	/**
	 * Unlike a content lookup, every name including the last must be a folder; each step casts to
	 * MIRFolder.
	 */
	private static MIRFolder folder(MIRDirectoryStructureModel model, String... path) {
		MIRFolder folder = (MIRFolder) model.getFolderContent(path[0]);
		for (int i = 1; i < path.length; i++)
			folder = (MIRFolder) folder.getFolderContent(path[i]);
		return folder;
	}

	/**
	 * Gathers the sources of the feature map that targets the feature as classifier.feature, so
	 * lineage from several source columns compares as one set.
	 */
	private static Set<String> sources(MIRFeature feature) {
		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : MIRBridgeLib.getDestinationOfFeatureMap(feature, false).getSourceFeatures())
			sources.add(source.getClassifier().getName() + "." + source.getName());
		return sources;
	}

	@Test
	void importsTheLoadPlanThroughItsLauncher(@TempDir Path temp) throws Exception {
		String url = OdiRepository.create("odi_launcher");
		BridgeRun run = new BridgeRun(temp.resolve("home"));
		// The launcher names the options by their display names; Repository subset=LP_1 selects
		// only the load plan, which pulls in what it runs.
		MIMBReturnCode code = run.run(BridgeRun.bridge("OracleDataIntegrator11", "URL=" + url, "Driver=org.postgresql.Driver",
				"Master repository user=" + OdiRepository.USER, "Master repository password=" + OdiRepository.PASSWORD, "Work repository=WORKREP",
				"Context=Global", "Repository subset=LP_1"), BridgeRun.bridge("MetaIntegrationMultiModelXml", "Directory=" + temp.resolve("out")));

		assertEquals(MIMBReturnCode.SUCCESS, code, run.messages());
		StringBuilder files = new StringBuilder();
		for (File file : temp.resolve("out").toFile().listFiles())
			files.append(Files.readString(file.toPath()));
		// the load plan, the scenario it runs, the package of the scenario, the interface of the package, the model it loads
		for (String name : new String[] { "LP_NIGHTLY", "PKG_LOAD_SALES 001", "PKG_LOAD_SALES", "LOAD_DIM_CUSTOMER", "DIM_CUSTOMER", "FULL_NAME" })
			assertTrue(files.indexOf(name) >= 0, name);
	}

	@Test
	void theInterfaceHoldsTheLineageOfItsColumnsAndTheStepsAreLinkedToWhatTheyRun(@TempDir Path temp) throws Exception {
		String url = OdiRepository.create("odi_import");
		MIRMixManager mix = new MIRMixManager(temp.resolve("main.xml").toFile());
		// PR_1;LP_1 selects the project and the load plan together, so both trees appear in the
		// directory model.
		MIRDirectoryStructureModel model = new MIROracleDataIntegratorImport().run(options(url, "Global", "PR_1;LP_1"), mix);

		// the model of the datastores, in the physical schema of the context
		MIRStoreModel storeModel = (MIRStoreModel) mix.loadModel((MIRContent) folder(model, "Models", "Sales models").getFolderContent("SALES_DW"));
		MIRClassifier dimension = (MIRClassifier) storeModel.getDesignPackage("SALES").getNamespaceElement("DIM_CUSTOMER");
		// The primary key read from the repository becomes the classifier's primary candidate key.
		assertEquals("PK_DIM_CUSTOMER", ((MITI.sdk.MIRClass) dimension).getPrimaryCandidateKey().getName());

		// the interface: the target columns from the source columns their expressions name
		MIRDiDesignContent loadInterface = (MIRDiDesignContent) folder(model, "Projects", "Sales DW", "Loads", "Interfaces")
				.getFolderContent("LOAD_DIM_CUSTOMER");
		MIRDiModel interfaceModel = (MIRDiModel) mix.loadModel(loadInterface);
		MIRConnectionPackage sales = interfaceModel.getStoreConnection("SALES_DW").getConnectionPackage("SALES");
		MIRClassifier target = (MIRClassifier) sales.getNamespaceElement("DIM_CUSTOMER");
		// FULL_NAME's expression names two source columns, so both come back as its sources.
		assertEquals(Set.of("SRC_CUSTOMER.FIRST_NAME", "SRC_CUSTOMER.LAST_NAME"), sources(target.getFeature("FULL_NAME")));
		assertEquals(Set.of("SRC_CUSTOMER.CUST_ID"), sources(target.getFeature("CUSTOMER_ID")));
		// The interface's filter becomes the operation of the target's classifier map.
		assertEquals("SRC.COUNTRY = 'FR'", target.getDestinationOfClassifierMap().getOperation());

		// the package's first step runs the interface
		MIRDiDesignContent loadPackage = (MIRDiDesignContent) folder(model, "Projects", "Sales DW", "Loads", "Packages")
				.getFolderContent("PKG_LOAD_SALES");
		MIRDiModel packageModel = (MIRDiModel) mix.loadModel(loadPackage);
		MIRActivityStep step = packageModel.getActivityStep("Load customers");
		// The step keeps the repository id of the interface step as its native id.
		assertEquals("IN_1", step.getNativeId());
		// The package content is the client of a link that carries the step's name and points at
		// the interface content.
		assertEquals(loadInterface, embedding(loadPackage, "Load customers").getSupplierDiDesignContent());
		assertNotNull(packageModel.getActivityStep("Notify"));

		// the scenario runs the package, the load plan runs the latest version of the scenario
		MIRDiDesignContent scenario = (MIRDiDesignContent) folder(model, "Load Plans and Scenarios", "Nightly").getFolderContent("PKG_LOAD_SALES 001");
		// The scenario's link is named after the scenario itself and points at the package it was
		// generated from.
		assertEquals(loadPackage, embedding(scenario, "PKG_LOAD_SALES 001").getSupplierDiDesignContent());
		MIRDiDesignContent loadPlan = (MIRDiDesignContent) folder(model, "Load Plans and Scenarios", "Nightly").getFolderContent("LP_NIGHTLY");
		assertEquals(scenario, embedding(loadPlan, "Run the sales load").getSupplierDiDesignContent());
		// the load plan's step names the source of the scenario it runs as its source component
		MIRDiModel loadPlanModel = (MIRDiModel) mix.loadModel(loadPlan);
		// Collects every property value in the load plan model by element type; only the values
		// whose property is named Source Component are kept.
		ObjectCollector<MIRPropertyValue> values = new ObjectCollector<MIRPropertyValue>(new short[] { MIRElementType.PROPERTY_VALUE });
		values.process(loadPlanModel);
		Set<String> components = new TreeSet<String>();
		for (MIRPropertyValue value : values.getObjects())
			if (value.getPropertyType().getName().equals("Source Component"))
				components.add(value.getValue());
		assertEquals(Set.of("Package PKG_LOAD_SALES"), components);

		// the project's variables and sequences
		MIRDiModel variables = (MIRDiModel) mix.loadModel((MIRContent) folder(model, "Projects", "Sales DW").getFolderContent("Variables"));
		assertEquals("2024-01-01", variables.getParameterDefinition("#LOAD_DATE").getValue());
		MIRDiModel sequences = (MIRDiModel) mix.loadModel((MIRContent) folder(model, "Projects", "Sales DW").getFolderContent("Sequences"));
		// Each sequence is read as a parameter of the Sequences model under the name the assertion
		// shows.
		assertNotNull(sequences.getParameterDefinition(":CUST_SEQ_NEXTVAL"));
	}

	/**
	 * Searches the content's links by name and fails with an AssertionError naming both the link
	 * and the content when none matches.
	 */
	private static MIRDiEmbedding embedding(MIRDiDesignContent client, String name) {
		for (MIRDiEmbedding embedding : client.getClientOfDiEmbeddings())
			if (embedding.getName().equals(name))
				return embedding;
		throw new AssertionError("No link " + name + " of " + client.getName());
	}

	@Test
	void theElseBranchOfACaseStepHoldsItsStepsAndFollowsTheCase(@TempDir Path temp) throws Exception {
		String url = OdiRepository.create("odi_case_else");
		try (Connection connection = DriverManager.getConnection(url, OdiRepository.USER, OdiRepository.PASSWORD);
				Statement statement = connection.createStatement()) {
			// Adds three load plan steps, nested as the assertions below expect: Run anyway under
			// Otherwise, under Mode. The three INSERTs go in one string separated by semicolons.
			statement.execute("INSERT INTO SNP_LP_STEP VALUES (3, 1, 1, 'Mode', 'CS', 2, NULL, NULL, 'LOAD_MODE', NULL);"
					+ " INSERT INTO SNP_LP_STEP VALUES (4, 1, 3, 'Otherwise', 'CE', 1, NULL, NULL, NULL, NULL);"
					+ " INSERT INTO SNP_LP_STEP VALUES (5, 1, 4, 'Run anyway', 'RS', 1, 'PKG_LOAD_SALES', '-1', NULL, NULL)");
		}
		MIRMixManager mix = new MIRMixManager(temp.resolve("main.xml").toFile());
		MIRDirectoryStructureModel model = new MIROracleDataIntegratorImport().run(options(url, "Global", "LP_1"), mix);

		MIRDiModel loadPlan = (MIRDiModel) mix.loadModel((MIRContent) folder(model, "Load Plans and Scenarios", "Nightly").getFolderContent("LP_NIGHTLY"));
		// The case step sits under the load plan's root step, and its else branch sits under the
		// case step.
		MIRContainerStep caseStep = (MIRContainerStep) ((MIRContainerStep) loadPlan.getActivityStep("root")).getActivityStep("Mode");
		MIRContainerStep otherwise = (MIRContainerStep) caseStep.getActivityStep("Otherwise");
		// The else branch follows the case step, and the step inside the branch follows the
		// branch.
		assertEquals(caseStep, otherwise.getSuccessorOfStepReferences().first().getPredecessorStepElement());
		MIRActivityStep run = otherwise.getActivityStep("Run anyway");
		assertNotNull(run, otherwise.getActivitySteps().toString());
		assertEquals(otherwise, run.getSuccessorOfStepReferences().first().getPredecessorStepElement());
	}

	@Test
	void aReferenceOfTheModelIsAForeignKeyToThePrimaryKey(@TempDir Path temp) throws Exception {
		String url = OdiRepository.create("odi_reference");
		try (Connection connection = DriverManager.getConnection(url, OdiRepository.USER, OdiRepository.PASSWORD);
				Statement statement = connection.createStatement()) {
			// Adds a primary key on the source table and a reference FK_DIM_SRC from the dimension
			// to it.
			statement.execute("INSERT INTO SNP_KEY VALUES (2, 1, 'PK_SRC_CUSTOMER', 'PK'); INSERT INTO SNP_KEY_COL VALUES (2, 1, 1);"
					+ " INSERT INTO SNP_JOIN VALUES (1, 'FK_DIM_SRC', 2, 1); INSERT INTO SNP_JOIN_COL VALUES (1, 5, 1, 1)");
		}
		MIRMixManager mix = new MIRMixManager(temp.resolve("main.xml").toFile());
		// MD_1 selects only the model, so no project or load plan is read.
		MIRDirectoryStructureModel model = new MIROracleDataIntegratorImport().run(options(url, "Global", "MD_1"), mix);

		MIRStoreModel storeModel = (MIRStoreModel) mix.loadModel((MIRContent) folder(model, "Models", "Sales models").getFolderContent("SALES_DW"));
		MIRClass dimension = (MIRClass) storeModel.getDesignPackage("SALES").getNamespaceElement("DIM_CUSTOMER");
		MIRForeignKey key = (MIRForeignKey) dimension.getKey("FK_DIM_SRC");
		assertEquals("PK_SRC_CUSTOMER", key.getCandidateKey().getName());
		MIRAttribute column = key.getAttributes().iterator().next();
		assertEquals("CUSTOMER_ID", column.getName());
		// The parent attribute is the primary key column that the foreign key column points at, so
		// CUSTOMER_ID maps to CUST_ID.
		assertEquals("CUST_ID", MIRRelationalLib.getParentAttribute(column, key).getName());
	}

	@Test
	void anUnknownContextOrIdEndsInTheBridgesMessage(@TempDir Path temp) throws Exception {
		String url = OdiRepository.create("odi_errors");
		MIRMixManager mix = new MIRMixManager(temp.resolve("main.xml").toFile());
		MIRException e = assertThrows(MIRException.class, () -> new MIROracleDataIntegratorImport().run(options(url, "Production", "LP_1"), mix));
		// An unknown default context stops the import before any object is read.
		assertEquals("Default Context with name 'Production' was not found in the repository.", e.getMessage());
		// Closing the instance left by the failed run makes the second run open a new one.
		BridgeUtils.closeOdiInstance();
		// Neither LP_7 nor XX_1 matches an object, so the selection is empty; only the start of
		// the message is checked.
		e = assertThrows(MIRException.class, () -> new MIROracleDataIntegratorImport().run(options(url, "Global", "LP_7;XX_1"), mix));
		assertTrue(e.getMessage().startsWith("There are no valid objects to import"), e.getMessage());
	}

	@Test
	void aRepositoryThatDoesNotAnswerEndsInTheBridgesMessage(@TempDir Path temp) throws Exception {
		MIRMixManager mix = new MIRMixManager(temp.resolve("main.xml").toFile());
		// No repository is created here, so this test also runs when no PostgreSQL server is
		// present; nothing listens on port 1.
		MIRException e = assertThrows(MIRException.class, () -> new MIROracleDataIntegratorImport()
				.run(options("jdbc:postgresql://localhost:1/none", "Global", "LP_1"), mix));
		assertTrue(e.getMessage().contains("Can't connect to ODI repository jdbc:postgresql://localhost:1/none"), e.getMessage());
	}
}
