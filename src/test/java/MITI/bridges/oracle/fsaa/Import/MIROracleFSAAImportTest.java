/*
 * Tests the OFSAA metadata import against an export directory kept under the test resources, in
 * two ways. The first way runs end to end through the launcher into multi-model XML files and only
 * checks that some names reach them. The second calls the import directly, loads each content back
 * from the mix manager, and checks lineage, profile ids, a duplicate-name folder, a report
 * dependency and the logged message codes. The helpers content and sources walk the returned
 * directory model and read a feature's incoming map. The logger is static state, so the test that
 * installs a buffering handler relies on the after-each clear.
 */
package MITI.bridges.oracle.fsaa.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.oracle.BridgeRun;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleFSAA.MBI_OFSAA;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of an OFSAA metadata export (one folder a kind of object, one XML file an object): a
 * connector, a T2T, classification rules and a report.
 */
class MIROracleFSAAImportTest {

	/**
	 * Relative to the working directory; the tests pass it through toAbsolutePath because the
	 * bridge receives it as a directory option.
	 */
	private static final String EXPORT = "src/test/resources/MITI/bridges/oracle/fsaa/Import/export";

	@AfterEach
	void clear() {
		// One test installs a buffering handler through MIRLogger.init, and clearing after each
		// test keeps it from collecting the events of the next one.
		MIRLogger.clear();
	}

	/**
	 * The first name is looked up in the model and the middle names in folders, while the last is
	 * returned as a content rather than a folder. For ("Data Mappings", "T2T_STG_CUSTOMER") the
	 * loop runs zero times and the mapping is read straight from the Data Mappings folder, so
	 * callers pass at least two names.
	 */
	private static MIRContent content(MIRDirectoryStructureModel model, String... path) {
		MIRFolder folder = (MIRFolder) model.getFolderContent(path[0]);
		for (int i = 1; i < path.length - 1; i++)
			folder = (MIRFolder) folder.getFolderContent(path[i]);
		// A name that is not found, or a middle name that is not a folder, fails here or in the
		// loop with a cast or null exception rather than an assertion.
		return (MIRContent) folder.getFolderContent(path[path.length - 1]);
	}

	/**
	 * Gathers the source features of the map that targets the feature, named as classifier.feature
	 * so that sources from several classifiers can be compared as one set.
	 */
	private static Set<String> sources(MIRFeature feature) {
		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : MIRBridgeLib.getDestinationOfFeatureMap(feature, false).getSourceFeatures())
			sources.add(source.getClassifier().getName() + "." + source.getName());
		return sources;
	}

	@Test
	void importsAnExportThroughItsLauncher(@TempDir Path temp) throws Exception {
		// The launcher's home is put under the temporary directory so each run starts from its own
		// empty setup.
		BridgeRun run = new BridgeRun(temp.resolve("home"));
		// The OFSAA import feeds the multi-model XML export, which writes its files into out.
		MIMBReturnCode code = run.run(BridgeRun.bridge("OracleFSAA", "Directory=" + Path.of(EXPORT).toAbsolutePath()),
				BridgeRun.bridge("MetaIntegrationMultiModelXml", "Directory=" + temp.resolve("out")));

		// The launcher's messages become the failure text, so a failed run shows why.
		assertEquals(MIMBReturnCode.SUCCESS, code, run.messages());
		// All output files are joined into one text, so each check only proves that a name
		// survived somewhere, not where it sits.
		StringBuilder files = new StringBuilder();
		for (File file : temp.resolve("out").toFile().listFiles())
			files.append(Files.readString(file.toPath()));
		for (String name : new String[] { "Load customers", "T2T_STG_CUSTOMER", "Customer segment", "Customer balances", "CUSTOMERS_FILE" })
			assertTrue(files.indexOf(name) >= 0, name);
	}

	@Test
	void theContentsHoldTheLineageOfTheirTargets(@TempDir Path temp) throws Exception {
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		// The handler buffers every event of the run, so the codes can be read after the import
		// returns.
		MIRLogger.init(new LogEventHandler[] { events });
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_OFSAA.BP_DIRECTORY_PATH, Path.of(EXPORT).toAbsolutePath().toString());
		// The mix manager stores each content's model under main.xml, and loadModel reads them
		// back one by one from the directory model that run returns.
		MIRMixManager mix = new MIRMixManager(temp.resolve("main.xml").toFile());
		MIRDirectoryStructureModel model = new MIROracleFSAAImport().run(options, mix);

		// the connector, in the user's folder: the ADI from the EDD, by field and by expression
		MIRContent connector = content(model, "Connectors", "Retail", "Load customers");
		MIRDiModel connectorModel = (MIRDiModel) mix.loadModel(connector);
		assertEquals(ProfileIds.OFSAA_DI__DIH, connectorModel.getMetadataOrigin().getProfileId());
		MIRClassifier adi = (MIRClassifier) connectorModel.getStoreConnection("ADI").getConnectionPackage("").getNamespaceElement("Customer");
		assertEquals(Set.of("CUSTOMERS_FILE.CUST_ID"), sources(adi.getFeature("Customer Id")));
		assertEquals(Set.of("CUSTOMERS_FILE.FIRST_NAME", "CUSTOMERS_FILE.LAST_NAME"), sources(adi.getFeature("Customer Name")));
		// The classifier map's operation carries the ADI's filter expression from the connector.
		assertEquals("CUST_ID > 0", adi.getDestinationOfClassifierMap().getOperation());
		MIRClassifier edd = (MIRClassifier) connectorModel.getStoreConnection("STAGE_FILES").getConnectionPackage("").getNamespaceElement("CUSTOMERS_FILE");
		// The EDD column's type comes through as a data type name, checked here for one column.
		assertEquals("SQL_VARCHAR", edd.getFeature("LAST_NAME").getType().getDataType());

		// the T2T: its expression read against the EDD of its source data source
		MIRDiModel t2t = (MIRDiModel) mix.loadModel(content(model, "Data Mappings", "T2T_STG_CUSTOMER"));
		assertEquals(ProfileIds.OFSAA_DI__DATA_MAPPING, t2t.getMetadataOrigin().getProfileId());
		MIRClassifier stage = (MIRClassifier) t2t.getStoreConnection("FSDF").getConnectionPackage("").getNamespaceElement("STG_CUSTOMER");
		assertEquals(Set.of("CUSTOMERS_FILE.LAST_NAME"), sources(stage.getFeature("V_LAST_NAME")));
		assertEquals(Set.of("CUSTOMERS_FILE.CUST_ID"), sources(stage.getFeature("N_CUST_SKEY")));

		// the classification rule from the source entity, its namesake among the duplicates
		MIRDiModel rule = (MIRDiModel) mix.loadModel(content(model, "Classification Rules", "Customer segment"));
		assertEquals(ProfileIds.OFSAA_DI__CLASSIFICATION_RULE, rule.getMetadataOrigin().getProfileId());
		MIRClassifier segment = (MIRClassifier) rule.getStoreConnection("OFSAA").getConnectionPackage("").getNamespaceElement("DIM_SEGMENT");
		assertEquals(Set.of("STG_CUSTOMER.V_SEGMENT"), sources(segment.getFeature("V_SEGMENT_CODE")));
		// The second object with the same name is kept under Advanced Structure with its id added
		// to the name, while the first keeps the plain name.
		assertNotNull(content(model, "Advanced Structure", "Classification Rules", "Duplicate Names", "Customer segment [CR_2]"));

		// the report depends on the measure
		MIRStoreModel reporting = (MIRStoreModel) mix.loadModel((MIRContent) model.getFolderContent("Reporting"));
		MIRDesignPackage measure = (MIRDesignPackage) ((MIRDesignPackage) reporting.getDesignPackage("Business Metadata").getNamespaceElement("Measures"))
				.getNamespaceElement("Balance");
		// The measure's package is imported by the report's package, which is how the report's
		// dependency on the measure is checked.
		assertEquals("Customer balances", measure.getImportedByPackages().first().getName());

		// the mapping of an unknown field, the unknown ADI, the unknown data type, the duplicate name
		Set<String> codes = new TreeSet<String>();
		for (LogEvent event : events.getEvents())
			codes.add(event.getCode());
		// containsAll lets other codes appear as well; the whole set becomes the failure text so a
		// missing code can be seen among the rest.
		assertTrue(codes.containsAll(Set.of("MBI_OFSAA_E0018", "MBI_OFSAA_E0009", "MBI_OFSAA_W0015", "MBI_OFSAA_W0012")), codes.toString());
	}

	@Test
	void aMissingDirectoryIsRefused(@TempDir Path temp) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_OFSAA.BP_DIRECTORY_PATH, temp.resolve("none").toString());
		MIRException e = assertThrows(MIRException.class,
				() -> new MIROracleFSAAImport().run(options, new MIRMixManager(temp.resolve("main.xml").toFile())));
		// The message is compared exactly as the bridge words it, so any change to its text breaks
		// this test.
		assertEquals("Source directory does not exists", e.getMessage());
	}
}
