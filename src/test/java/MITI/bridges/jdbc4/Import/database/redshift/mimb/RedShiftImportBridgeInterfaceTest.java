/*
 * Runs the Redshift import through the launcher that the registry lists, and reuses the schemas,
 * connection constants and model checks of RedShiftImportBridgeTest. setUp rebuilds the schemas,
 * or skips the tests when no server answers. It then builds a temporary home holding the copied
 * registry and a drivers folder of jars, and loads the launcher and environment. The single test
 * makes three launcher runs in order: a single-model import, a multi-model import that also writes
 * a backup, and a multi-model restore of that backup. The restore result is compared with the
 * second run, so the three runs cannot be reordered.
 */
package MITI.bridges.jdbc4.Import.database.redshift.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.jdbc4.Import.database.redshift.RedShiftImportBridgeTest;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;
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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Amazon Redshift import run as the executable runs it: the registry lists it and its launcher
 * runs the bridge in a child process (the driver location is a folder with the Redshift and the
 * PostgreSQL drivers, see RedShiftImportBridgeTest); with -restore the launcher runs the restore
 * manager instead, which reads the backup without the server.
 */
class RedShiftImportBridgeInterfaceTest
{
	/**
	 * The bridge identifier given to the registry, the loader and each launcher run.
	 */
	private static final String ID = "JdbcRedShift";

	/**
	 * One temporary directory shared by setUp and the test; home, drivers, backup and the three
	 * output folders all live in it.
	 */
	@TempDir
	static Path work;
	static File home;
	static File drivers;
	static BridgeInterface launcher;
	static BridgeEnvironment environment;

	@BeforeAll
	static void setUp() throws Exception
	{
		// Runs before any files are made, so a missing server skips the class early.
		RedShiftImportBridgeTest.createSchemas();
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		home = work.resolve("home").toFile();
		drivers = Files.createDirectories(work.resolve("drivers")).toFile();
		// Class.forName loads each driver class to reach its code source; a driver jar missing
		// from the test classpath fails setUp here.
		for (String driver : new String[] { "com.amazon.redshift.jdbc42.Driver", "org.postgresql.Driver" })
		{
			Path jar = Path.of(Class.forName(driver).getProtectionDomain().getCodeSource().getLocation().toURI());
			// Each jar is copied under its own file name, so the drivers folder ends up with both
			// drivers side by side.
			Files.copy(jar, drivers.toPath().resolve(jar.getFileName()));
		}
		MIRSetup setup = MIRSetup.loadSetup(home);
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	private static MimbOptions options(String misc) throws Exception
	{
		// Reads the launcher's parameter definitions, so it depends on setUp.
		MimbOptions options = new MimbOptions(launcher.getParameters());
		// The driver location is the folder of both jars, not a single jar file.
		options.addOption(MBI_JDBCREDS.BP_DRIVER_LOCATION.getParameterId(), drivers.getPath(), "");
		options.addOption(MBI_JDBCREDS.BP_HOST.getParameterId(), RedShiftImportBridgeTest.HOST, "");
		options.addOption(MBI_JDBCREDS.BP_PORT.getParameterId(), RedShiftImportBridgeTest.PORT, "");
		options.addOption(MBI_JDBCREDS.BP_DATABASES.getParameterId(), RedShiftImportBridgeTest.DATABASE, "");
		options.addOption(MBI_JDBCREDS.BP_USER.getParameterId(), RedShiftImportBridgeTest.USER, "");
		options.addOption(MBI_JDBC4.BP_PASSWORD.getParameterId(), RedShiftImportBridgeTest.PASSWORD, "");
		options.addOption(MBI_JDBCREDS.BP_SCHEMAS.getParameterId(), "rs_*", "");
		options.addOption(MBI_JDBCREDS.BP_MISCELLANEOUS.getParameterId(), misc, "");
		return options;
	}

	@Test
	void importsInChildProcessThenRestoresTheMultiModelBackup() throws Exception
	{
		assertNotNull(MIRModelBridges.load(home).loadBridgeLibrary(ID, false), "listed by the registry");

		File single = Files.createDirectories(work.resolve("single")).toFile();
		// -jdbc.url points the import at the PostgreSQL server, and the model written by the child
		// must pass the same checks as the in-process import.
		assertTrue(launcher.run(ID, single, options("-jdbc.url " + RedShiftImportBridgeTest.URL), environment, new BufferedLogger()));
		RedShiftImportBridgeTest.checkModel((MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(single)));

		String backup = work.resolve("backup").toString();
		File multi = Files.createDirectories(work.resolve("multi")).toFile();
		// The multi-model run also writes the backup that the restore run below reads.
		assertTrue(launcher.run(ID, multi, options("-multiModel -jdbc.url " + RedShiftImportBridgeTest.URL + " -backup " + backup), environment,
				new BufferedLogger()));

		File restored = Files.createDirectories(work.resolve("restored")).toFile();
		// This run takes no -jdbc.url; it reads the backup of the previous run.
		assertTrue(launcher.run(ID, restored, options("-multiModel -restore " + backup), environment, new BufferedLogger()));
		MIRMixManager mix = new MIRMixManager(restored);
		MIRDirectoryStructureModel directory = mix.loadDirectoryStructure();
		// The restored directory must carry the same name as the directory of the live multi-model
		// import.
		assertEquals(new MIRMixManager(multi).loadDirectoryStructure().getName(), directory.getName());
		// Collects every element of type STORE_CONTENT found while walking the directory
		// structure.
		ObjectCollector<MIRStoreContent> contents = new ObjectCollector<>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(directory);
		// 2 means one model per schema, rs_sales and rs_staff.
		assertEquals(2, contents.getObjects().size());
		for (MIRStoreContent content : contents.getObjects())
		{
			// Each content sits in a folder named after the database, e.g. mimb_test, and is named
			// after its schema, which is the name used to find its data package.
			assertEquals(RedShiftImportBridgeTest.DATABASE, content.getFolder().getName());
			assertNotNull(((MIRStoreModel) mix.loadModel(content)).getDataPackage(content.getName()));
		}
	}
}
