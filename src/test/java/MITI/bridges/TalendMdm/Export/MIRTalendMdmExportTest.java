/*
 * Imports a data model through the registry's import launcher into a models folder. It then
 * exports that folder through the export launcher loaded from the same registry, and reads the
 * written XSD back with the metadata library's MetadataRepository. The checks follow the written
 * file: entity labels, keys, the reference between the two entities, and the user type of a field.
 * The second test runs the export's test method in process on a path under a folder that does not
 * exist.
 */
package MITI.bridges.TalendMdm.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRTalendMdm.MBE_TMDM;
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talend.mdm.commmon.metadata.ComplexTypeMetadata;
import org.talend.mdm.commmon.metadata.FieldMetadata;
import org.talend.mdm.commmon.metadata.MetadataRepository;
import org.talend.mdm.commmon.metadata.ReferenceFieldMetadata;

/**
 * The Talend MDM export of a model imported from an MDM data model, both run as the program runs
 * them (the registry's launchers, the bridges in child processes): the data model written holds
 * the entities, their keys and the foreign key of the one read.
 */
class MIRTalendMdmExportTest {

	@Test
	void writesTheEntitiesKeysAndForeignKeysOfAModel(@TempDir Path work) throws Exception {
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		// The registry is copied from home/java, relative to the working directory, into a
		// temporary home that MIRSetup and BridgeLoader then read.
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BridgeLoader loader = new BridgeLoader(setup.getJavaDirectory());
		BridgeEnvironment environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
		// This folder is shared: the import writes its model here and the export reads it from
		// here.
		File models = Files.createDirectories(work.resolve("models")).toFile();

		BridgeInterface importer = loader.loadBridge("TalendMdm", false);
		MimbOptions importOptions = new MimbOptions(importer.getParameters());
		// The input file is given as an absolute path, so it does not depend on the working
		// directory of the process running the bridge.
		importOptions.addOption(MBI_TMDM.BP_FILE.getParameterId(), new File("src/test/resources/MITI/bridges/TalendMdm/Import/Product.xsd").getAbsolutePath(), "");
		importOptions.addOption(MBI_TMDM.BP_LANGUAGE.getParameterId(), MBI_TMDM.BP_LANGUAGE_ENUM_EN.getId(), "");
		importOptions.addOption(MBI_TMDM.BP_IMPORT_MODEL_AS.getParameterId(), MBI_TMDM.BP_IMPORT_MODEL_AS_ENUM_TALEND_MDM.getId(), "");
		importOptions.addOption(MBI_TMDM.BP_INSTALLATION_DIRECTORY.getParameterId(), work.toString(), "");
		assertTrue(importer.run("TalendMdm", models, importOptions, environment, new BufferedLogger()));

		// The same bridge id is loaded with the second argument set to true; its options use the
		// MBE_TMDM parameters.
		BridgeInterface exporter = loader.loadBridge("TalendMdm", true);
		File written = work.resolve("written.xsd").toFile();
		MimbOptions exportOptions = new MimbOptions(exporter.getParameters());
		exportOptions.addOption(MBE_TMDM.BP_FILE.getParameterId(), written.getPath(), "");
		exportOptions.addOption(MBE_TMDM.BP_LANGUAGE.getParameterId(), MBE_TMDM.BP_LANGUAGE_ENUM_EN.getId(), "");
		// Enumerations are written as XSD enumerations.
		exportOptions.addOption(MBE_TMDM.BP_ENUMERATIONS.getParameterId(), MBE_TMDM.BP_ENUMERATIONS_ENUM_XSD_ENUMERATION.getId(), "");
		assertTrue(exporter.run("TalendMdm", models, exportOptions, environment, new BufferedLogger()));

		MetadataRepository repository = new MetadataRepository();
		try (InputStream in = new FileInputStream(written)) {
			repository.load(in);
		}
		// Entities are matched by name. The family's name is ProductFamily, while its English
		// label, checked next, is Product family.
		ComplexTypeMetadata product = null;
		ComplexTypeMetadata family = null;
		for (ComplexTypeMetadata entity : repository.getUserComplexTypes()) {
			if (entity.getName().equals("Product"))
				product = entity;
			if (entity.getName().equals("ProductFamily"))
				family = entity;
		}
		assertEquals("Product family", family.getName(java.util.Locale.ENGLISH));
		assertTrue(product.getField("Id").isKey());
		FieldMetadata familyField = product.getField("Family");
		// The foreign key read on import comes back as a reference field pointing at the family
		// type itself.
		assertTrue(familyField instanceof ReferenceFieldMetadata);
		assertEquals(family, ((ReferenceFieldMetadata) familyField).getReferencedType());
		// the user type of the price is kept, a decimal of 10 digits
		org.talend.mdm.commmon.metadata.TypeMetadata price = product.getField("Price").getType();
		assertEquals("PRICE", price.getName());
		// The first super type of the user type is the built-in decimal.
		assertEquals("decimal", price.getSuperTypes().iterator().next().getName());
		assertEquals("10", price.getData("metadata.data.length"));
	}

	@Test
	void aFolderThatDoesNotExistEndsInTheBridgesMessage(@TempDir Path work) {
		// This BridgeOptions comes from the javabridge package and is used to call the bridge
		// class directly, not the launcher's MimbOptions.
		MITI.bridges.javabridge.BridgeOptions options = new MITI.bridges.javabridge.BridgeOptions();
		options.addOption(MBE_TMDM.BP_FILE, work.resolve("none/model.xsd").toString());
		// test is expected to fail on this path because its folder, none, is never created.
		MIRException error = assertThrows(MIRException.class, () -> new MIRTalendMdmExport().test(options));
		assertTrue(error.getMessage().startsWith("Cannot write the file"), error.getMessage());
	}
}
