/*
 * Checks the fixed width file definition import. Each test writes a layout file of comma separated
 * rows under a header line (name, offset, width, type and an optional comment) and runs the bridge
 * class on it. The imported fields are gathered from the classifiers among each data package's
 * imported namespace elements.
 */
package MITI.bridges.PositionalFile.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a fixed width file definition, through the bridge class.
 */
class MIRPositionalFileImportTest {

	/**
	 * Only the layout path is set; the miscellaneous option is given as empty.
	 */
	private static BridgeOptions options(File file) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_FILEMCOM.BP_FILE_PATH, file.getPath());
		options.addOption(MBI_FILEMCOM.BP_MISCELLANEOUS, "");
		return options;
	}

	/**
	 * Always writes orders.fwd in the given folder, so a second call replaces the first layout;
	 * the header line is added in front of the rows.
	 */
	private static File layout(File dir, String rows) throws Exception {
		File file = new File(dir, "orders.fwd");
		Files.write(file.toPath(), ("Column Name,Offset,Width,Data Type,Comment\n" + rows).getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	void importsTheFieldsOfALayout(@TempDir File temp) throws Exception {
		// ID takes bytes 0 to 4 and NAME starts at 5 with width 20; only ID has a comment.
		File file = layout(temp, "ID,0,5,integer,order id\nNAME,5,20,string\n");

		assertTrue(new MIRPositionalFileImport().test(options(file)));
		MIRStoreModel model = new MIRPositionalFileImport().run(options(file));
		Map<String, MIRAttribute> fields = new TreeMap<String, MIRAttribute>();
		for (MIRDataPackage directory : model.getDataPackages()) {
			for (MIRNamespaceElement element : directory.getImportedNamespaceElements()) {
				for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
					// Keys are class/field, here orders/ID and orders/NAME, with the class named
					// after the file.
					fields.put(element.getName() + "/" + feature.getName(), (MIRAttribute) feature);
				}
			}
		}
		assertEquals(2, fields.size());
		MIRAttribute name = fields.get("orders/NAME");
		assertEquals(5, name.getPosition());
		assertEquals(20, name.getType().getLength());
		assertEquals("order id", fields.get("orders/ID").getComment());
	}

	@Test
	void importsALayoutWithABlankLineAfterAFailedRun(@TempDir File temp) throws Exception {
		MIRPositionalFileImport bridge = new MIRPositionalFileImport();
		// Both fields start at offset 0, so this run fails. The same bridge instance is then
		// reused to show that the failure leaves nothing that spoils the next run, whose layout
		// also begins with a blank line.
		File bad = layout(temp, "ID,0,5,integer\nNAME,0,20,string\n");
		assertThrows(MIRException.class, () -> bridge.run(options(bad)));

		File file = layout(temp, "\nID,0,5,integer\nNAME,5,20,string\n");
		MIRStoreModel model = bridge.run(options(file));
		int fields = 0;
		for (MIRDataPackage directory : model.getDataPackages()) {
			for (MIRNamespaceElement element : directory.getImportedNamespaceElements()) {
				fields += ((MIRClassifier) element).getFeatureCount();
			}
		}
		assertEquals(2, fields);
	}

	@Test
	void rejectsOffsetsThatDoNotGrow(@TempDir File temp) throws Exception {
		// NAME starts at the same offset 4 as ID instead of after it, so the layout is rejected.
		File file = layout(temp, "ID,4,5,integer,x\nNAME,4,20,string,y\n");

		assertThrows(MIRException.class, () -> new MIRPositionalFileImport().run(options(file)));
	}
}
