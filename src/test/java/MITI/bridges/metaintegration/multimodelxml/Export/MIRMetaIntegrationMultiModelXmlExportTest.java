/*
 * Imports a manifest in process with DbtFileImport, then runs
 * MIRMetaIntegrationMultiModelXmlExport on the saved multi-model with high verboseness and text
 * removal on. The two trees are then compared content by content. The export must keep each
 * model's file name and element names, but drop the descriptions the import carried.
 */
package MITI.bridges.metaintegration.multimodelxml.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.DbtFile.Import.DbtFileImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.messages.MIRMetaIntegrationXml.MBE_MIMMXML;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRElementType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

/**
 * The multi-model of the dbt import, exported as MIR XML files by the bridge class.
 */
class MIRMetaIntegrationMultiModelXmlExportTest {

	@Test
	void dbtMultiModelExportedWithoutText(@TempDir Path work) throws Exception {
		// The import is given the project directory and finds the manifest under its target
		// folder.
		Path project = Files.createDirectories(work.resolve("dbt").resolve("target"));
		Files.copy(getClass().getResourceAsStream("/MITI/bridges/metaintegration/xml/Export/manifest.json"),
				project.resolve("manifest.json"));
		File imported = Files.createDirectories(work.resolve("import")).toFile();
		BridgeOptions dbt = new BridgeOptions();
		dbt.addOption(MBC_DBT.BP_FILE_I, work.resolve("dbt").toString());
		dbt.addOption(MBC_DBT.BP_MISCELLANEOUS, "");
		MIRMixManager mix = new MIRMixManager(imported);
		// run builds the models into mix and returns the directory structure, which must be saved
		// before another manager can load it from the same directory.
		mix.saveDirectoryStructure(new DbtFileImport().run(dbt, mix));

		File out = work.resolve("out").toFile();
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBE_MIMMXML.BP_DIRECTORY, out.getPath());
		options.addOption(MBE_MIMMXML.BP_VERBOSENESS_LEVEL, MBE_MIMMXML.BP_VERBOSENESS_LEVEL_ENUM_HIGH.getId());
		options.addOption(MBE_MIMMXML.BP_REMOVE_TEXTUAL_INFORMATION, "True");
		// A fresh manager over the import directory reads back what was saved, as the export will
		// see it on disk.
		MIRMixManager source = new MIRMixManager(imported);
		new MIRMetaIntegrationMultiModelXmlExport().run(source.loadDirectoryStructure(), options, source);

		// each content's model is in the output, under the name main.xml gives it
		MIRMixManager reader = new MIRMixManager(out);
		Set<String> names = new TreeSet<String>();
		String all = "", before = "";
		for (MIRContent content : new ObjectCollector<MIRContent>(new short[] { MIRElementType.CONTENT })
				.collect(reader.loadDirectoryStructure())) {
			File file = reader.getFile(content);
			// Contents with no written file in the output are skipped, so only exported models are
			// compared.
			if (!file.isFile())
				continue;
			File original = source.getFile(content);
			assertEquals(original.getName(), file.getName());
			// before gathers all of the input's text and all gathers the output's, so a single
			// contains check covers every model.
			before += Files.readString(original.toPath());
			names.add(reader.loadModel(content).getName());
			all += Files.readString(file.toPath());
		}
		assertTrue(names.size() >= 3, names.toString());
		// Names are searched with their quotes, so that, for example, "orders" matches only that
		// value and not the tail of "raw_orders".
		for (String name : new String[] { "\"customers\"", "\"orders\"", "\"raw_orders\"", "\"total_amount\"" })
			assertTrue(all.contains(name), name);
		// The description is first checked in the input, so the next assertion shows its removal
		// and not a text that was never there.
		assertTrue(before.contains("One row per customer"));
		assertFalse(all.contains("One row per customer"), "descriptions removed");
	}
}
