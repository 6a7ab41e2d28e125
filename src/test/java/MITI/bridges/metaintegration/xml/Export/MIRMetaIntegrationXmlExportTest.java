/*
 * Drives the XML export jobs through the bridge loader. The DbtFile import runs in a child process
 * into a MIX directory; one of its store models is copied and exported by the MetaIntegrationXml
 * launcher at two verboseness levels. The export class is also called in process on a small
 * hand-built model to check text removal. setUp copies the registry into a temporary home and the
 * manifest into dbt/target once. The loader, the environment and the shared log are reused by
 * every test, so events from earlier tests stay in the log. The last test checks the test
 * operation and the error for a missing input path.
 */
package MITI.bridges.metaintegration.xml.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRMetaIntegrationXml.MBE_MIXML;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;
import MITI.util.log.LogEvent;

/**
 * The jobs of the framework, driven as the executable drives them: the loader finds the launcher,
 * the launcher runs the bridge in a child process, the import leaves a MIX multi-model, and the
 * MIR XML export launcher writes one of its models.
 */
class MIRMetaIntegrationXmlExportTest
{
	@TempDir
	static Path work;
	static BridgeLoader loader;
	static BridgeEnvironment environment;
	/**
	 * Shared by all tests, so events accumulate across them.
	 */
	static BufferedLogger log;

	@BeforeAll
	static void setUp() throws Exception
	{
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		// The loader resolves bridges through this registry, which is copied from the project's
		// home into the temporary one.
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		loader = new BridgeLoader(setup.getJavaDirectory());
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
		log = new BufferedLogger();
		Path project = Files.createDirectories(work.resolve("dbt").resolve("target"));
		// A relative resource name resolves in this class's package.
		Files.copy(MIRMetaIntegrationXmlExportTest.class.getResourceAsStream("manifest.json"), project.resolve("manifest.json"));
	}

	/** The options of a launcher with its file or directory option set to a path. */
	private static MimbOptions options(BridgeInterface launcher, String path) throws MIRException
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		for (Parameter parameter : launcher.getParameters())
		{
			// Every parameter of either type gets the same path. This lets one helper serve both
			// the import, given a project directory, and the export, given an output file.
			if (parameter.getType() == Parameter.Type.FILE || parameter.getType() == Parameter.Type.DIRECTORY)
				options.getOption(parameter.getName()).setValue(path);
		}
		return options;
	}

	private static String export(File model, String name, String verboseness, String removeText) throws Exception
	{
		// Each call loads a fresh export launcher; true selects the export side.
		BridgeInterface launcher = loader.loadBridge("MetaIntegrationXml", true);
		File out = work.resolve(name).toFile();
		MimbOptions options = options(launcher, out.getPath());
		// Options are set here by display name, while the in-process test below uses the MBE_MIXML
		// constants.
		options.addOption("Verboseness Level", verboseness, "");
		options.addOption("Remove textual information", removeText, "");
		assertTrue(launcher.run("MetaIntegrationXml", model, options, environment, log));
		// Returns the whole written file as text, for the contains and length checks.
		return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void dbtManifestImportedAndExportedAsMirXml() throws Exception
	{
		BridgeInterface dbt = loader.loadBridge("DbtFile", false);
		File imported = Files.createDirectories(work.resolve("import")).toFile();
		// The import runs in a child process and writes its multi-model into imported.
		assertTrue(dbt.run("DbtFile", imported, options(dbt, work.resolve("dbt").toString()), environment, log));
		// the bridge's log came back from its process
		assertTrue(log.getEvents().stream().map(LogEvent::getCode).anyMatch(code -> code.startsWith("MBC_DBT")));

		MIRMixManager mix = new MIRMixManager(imported);
		File tables = null;
		// Looks through every store content for one whose file mentions raw_orders; if several do,
		// the last one found is kept.
		for (MIRStoreContent content : new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT }).collect(mix.loadDirectoryStructure()))
		{
			File file = mix.getFile(content);
			if (file.isFile() && Files.readString(file.toPath()).contains("raw_orders"))
				tables = file;
		}
		assertNotNull(tables, "the store model of the tables the dbt models read and write");
		File copy = work.resolve("copy.xml").toFile();
		// The exports read a copy because the low verboseness export moves its input, as the final
		// assertion checks.
		Files.copy(tables.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);

		// The high export must run first: once the low export has moved the copy, the file is
		// gone.
		String high = export(copy, "high.xml", "High", "False");
		String low = export(copy, "low.xml", "Low", "False");
		for (String xml : new String[] { high, low })
		{
			for (String name : new String[] { "customers", "orders", "raw_orders", "customer_id", "total_amount", "order_id" })
				assertTrue(xml.contains('"' + name + '"'), name);
		}
		// For the same model, high verboseness writes more text than low.
		assertTrue(high.length() > low.length());
		assertFalse(copy.exists(), "the low verboseness export moves the MIX as it is");
	}

	@Test
	void textualInformationRemovedOnRequest() throws Exception
	{
		// An in-memory model with one schema and one table that carries both a description and a
		// comment, the two texts that removal should drop.
		MIRStoreModel model = new MIRStoreModel();
		model.setName("sales");
		MIRDesignPackage schema = new MIRDesignPackage();
		schema.setName("public");
		model.addDesignPackage(schema);
		MIRClass table = new MIRClass();
		table.setName("customers");
		table.setDescription("Who buys");
		table.setComment("kept in the CRM");
		schema.addNamespaceElement(table);

		// The same model is exported twice, with removal off and then on, into separate files.
		for (String remove : new String[] { "False", "True" })
		{
			File out = work.resolve("text" + remove + ".xml").toFile();
			BridgeOptions options = new BridgeOptions();
			options.addOption(MBE_MIXML.BP_FILE, out.getPath());
			options.addOption(MBE_MIXML.BP_VERBOSENESS_LEVEL, MBE_MIXML.BP_VERBOSENESS_LEVEL_ENUM_HIGH.getId());
			options.addOption(MBE_MIXML.BP_REMOVE_TEXTUAL_INFORMATION, remove);
			// The model is passed in directly, so the third argument is null.
			new MIRMetaIntegrationXmlExport().run(model, options, null);
			String xml = Files.readString(out.toPath());
			assertTrue(xml.contains("customers"));
			// With False, both texts must be present. With True, the right side must be false,
			// meaning at least one of the two texts is absent.
			assertEquals(remove.equals("False"), xml.contains("Who buys") && xml.contains("kept in the CRM"));
		}
	}

	@Test
	void dbtTestOperationAndMissingPath() throws Exception
	{
		BridgeInterface dbt = loader.loadBridge("DbtFile", false);
		assertTrue(dbt.test("DbtFile", options(dbt, work.resolve("dbt").toString()), environment, log));

		// The path contains spaces and does not exist; the message must quote it in full.
		String missing = work.resolve("no such dir").toString();
		MIRException e = assertThrows(MIRException.class,
			() -> dbt.run("DbtFile", work.toFile(), options(dbt, missing), environment, log));
		assertTrue(e.getMessage().contains(missing), e.getMessage());
		// No stack trace lines and no cause: the error reaches the caller as a plain message.
		assertFalse(e.getMessage().contains("\tat "), e.getMessage());
		assertEquals(null, e.getCause());
	}
}
