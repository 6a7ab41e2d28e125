/*
 * Copies the bridge registry into a temporary home, loads the import launcher from it, runs the
 * bridge on Product.xsd, and reads the single written model file with MIRMixManager. The first
 * test checks the classes of the Data Model package: their description, feature count, optional
 * attribute and the foreign key between them. The second test runs the launcher's connection test
 * on a file that does not exist and expects the file's name in the message.
 */
package MITI.bridges.TalendMdm.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Talend MDM import of a data model (two entities, a foreign key, a user type) run as the
 * program runs it: the registry's launcher runs the bridge in a child process, which reads the
 * model with the metadata library's stand-in.
 */
class MIRTalendMdmImportTest {

	/**
	 * This path is relative to the working directory; it is made absolute before being passed to
	 * the bridge.
	 */
	private static final String MODEL = "src/test/resources/MITI/bridges/TalendMdm/Import/Product.xsd";

	/**
	 * Each call copies the registry into the given work folder, so every test gets its own home.
	 */
	private static BridgeInterface launcher(Path work) throws Exception {
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		return new BridgeLoader(MIRSetup.loadSetup(work.resolve("home").toFile()).getJavaDirectory()).loadBridge("TalendMdm", false);
	}

	private static MimbOptions options(BridgeInterface launcher, String file, Path installation) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_TMDM.BP_FILE.getParameterId(), file, "");
		options.addOption(MBI_TMDM.BP_LANGUAGE.getParameterId(), MBI_TMDM.BP_LANGUAGE_ENUM_EN.getId(), "");
		options.addOption(MBI_TMDM.BP_IMPORT_MODEL_AS.getParameterId(), MBI_TMDM.BP_IMPORT_MODEL_AS_ENUM_TALEND_MDM.getId(), "");
		// The installation directory option points at the test's temporary folder.
		options.addOption(MBI_TMDM.BP_INSTALLATION_DIRECTORY.getParameterId(), installation.toString(), "");
		return options;
	}

	@Test
	void importsTheEntitiesAndTheirForeignKey(@TempDir Path work) throws Exception {
		BridgeInterface launcher = launcher(work);
		// Loads the setup again from the same home the launcher was built from.
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BridgeEnvironment environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
		File output = Files.createDirectories(work.resolve("out")).toFile();
		assertTrue(launcher.run("TalendMdm", output, options(launcher, new File(MODEL).getAbsolutePath(), work), environment, new BufferedLogger()));

		// getModelFile gives the model file inside the output folder, and readFile loads it
		// directly instead of going through a directory structure.
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		MIRDesignPackage data = model.getDesignPackage("Data Model");
		MIRClass product = (MIRClass) data.getNamespaceElement("Product");
		// Found by its English label, because options() sets the English language option.
		MIRClass family = (MIRClass) data.getNamespaceElement("Product family");
		assertNotNull(family, "named by its English label");
		assertEquals("What is sold", product.getDescription());
		// Product has exactly three features.
		assertEquals(3, product.getFeatureCount());
		assertTrue(((MIRAttribute) product.getFeature("Family")).getOptional());
		// the family's primary key is referenced by a foreign key of the product
		MIRForeignKey key = family.getPrimaryCandidateKey().getForeignKeys().iterator().next();
		// The foreign key found through the family's primary key is owned by Product.
		assertEquals(product, key.getParent());
	}

	@Test
	void aMissingFileEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		BridgeInterface launcher = launcher(work);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BridgeEnvironment environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.test("TalendMdm", options(launcher, work.resolve("none.xsd").toString(), work), environment, new BufferedLogger()));
		// none.xsd is never created, so the connection test fails and its message must name the
		// file.
		assertTrue(error.getMessage().contains("none.xsd"), error.getMessage());
	}
}
