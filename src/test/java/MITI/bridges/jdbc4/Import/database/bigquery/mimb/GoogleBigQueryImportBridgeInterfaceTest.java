package MITI.bridges.jdbc4.Import.database.bigquery.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.jdbc4.Import.database.bigquery.BigQueryImportBridgeTest;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRGoogleBigQuery.MBI_GOOG_BQ;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Google BigQuery import run as the executable runs it: the registry lists it and its launcher
 * runs the bridge in a child process against the BigQuery stand-in (see BigQueryImportBridgeTest);
 * a multi-model of two projects, one model per data set, saved with -backup, and with -restore the
 * launcher runs the restore manager instead, which reads the backup without the server.
 */
class GoogleBigQueryImportBridgeInterfaceTest
{
	private static final String ID = "GoogleBigQuery";

	@TempDir
	static Path work;
	static File home;
	static BridgeInterface launcher;
	static BridgeEnvironment environment;

	@BeforeAll
	static void setUp() throws Exception
	{
		BigQueryImportBridgeTest.startStandIns(work);
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		home = work.resolve("home").toFile();
		MIRSetup setup = MIRSetup.loadSetup(home);
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	@AfterAll
	static void tearDown()
	{
		BigQueryImportBridgeTest.stopStandIns();
	}

	private static MimbOptions options(String misc) throws Exception
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_GOOG_BQ.BP_PROJECT_ID.getParameterId(), "bq-sales;bq-ref", "");
		options.addOption(MBI_GOOG_BQ.BP_KEY_FILE.getParameterId(), BigQueryImportBridgeTest.keyFile, "");
		options.addOption(MBI_GOOG_BQ.BP_MISCELLANEOUS.getParameterId(), misc, "");
		return options;
	}

	/** The models of a multi-model by their folder and name: "bq-sales/crm" and so on. */
	private static Map<String, MIRStoreModel> models(File folder) throws Exception
	{
		MIRMixManager mix = new MIRMixManager(folder);
		MIRDirectoryStructureModel directory = mix.loadDirectoryStructure();
		ObjectCollector<MIRStoreContent> contents = new ObjectCollector<>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(directory);
		Map<String, MIRStoreModel> models = new TreeMap<>();
		for (MIRStoreContent content : contents.getObjects())
		{
			models.put(content.getFolder().getName() + "/" + content.getName(), (MIRStoreModel) mix.loadModel(content));
		}
		return models;
	}

	@Test
	void importsInChildProcessThenRestoresTheMultiModelBackup() throws Exception
	{
		assertNotNull(MIRModelBridges.load(home).loadBridgeLibrary(ID, false), "listed by the registry");

		File single = Files.createDirectories(work.resolve("single")).toFile();
		assertTrue(launcher.run(ID, single, options("-jdbc.url " + BigQueryImportBridgeTest.url()), environment, new BufferedLogger()));
		BigQueryImportBridgeTest.checkModel((MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(single)));

		String backup = work.resolve("backup").toString();
		File multi = Files.createDirectories(work.resolve("multi")).toFile();
		assertTrue(launcher.run(ID, multi, options("-multiModel -jdbc.url " + BigQueryImportBridgeTest.url() + " -backup " + backup), environment,
				new BufferedLogger()));
		Map<String, MIRStoreModel> imported = models(multi);
		assertEquals("[bq-ref/geo, bq-sales/crm, bq-sales/finance]", imported.keySet().toString());
		assertNotNull(imported.get("bq-ref/geo").getDataPackage("geo").getNamespaceElement("country"));

		File restored = Files.createDirectories(work.resolve("restored")).toFile();
		assertTrue(launcher.run(ID, restored, options("-multiModel -restore " + backup), environment, new BufferedLogger()));
		Map<String, MIRStoreModel> models = models(restored);
		assertEquals(imported.keySet(), models.keySet());
		assertNotNull(models.get("bq-sales/crm").getDataPackage("crm").getNamespaceElement("big_orders"));
		assertNotNull(models.get("bq-sales/finance").getDataPackage("finance").getNamespaceElement("ledger"));
	}
}
