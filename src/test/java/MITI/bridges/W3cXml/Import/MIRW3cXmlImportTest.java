/*
 * Imports small XML instance files with MIRW3cXmlImport and checks the structure it infers from
 * element content. Elements with children become classes named by the file name and the element
 * path; the test collects them from the model's data packages. One test checks the inferred types
 * and optional flags. The other checks that a malformed file fails with exactly the common file
 * bridge's invalid-format message.
 */
package MITI.bridges.W3cXml.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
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
 * The XML file import: what the content of the elements tells of their structure, and a
 * malformed file.
 */
class MIRW3cXmlImportTest {

	private static BridgeOptions options(File file) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_FILEMCOM.BP_FILE_PATH, file.getPath());
		return options;
	}

	@Test
	void elementsMissingFromAnOccurrenceAreNullableAndMixedValuesStrings(@TempDir File temp) throws Exception {
		File file = new File(temp, "items.xml");
		// item occurs twice. code holds 7 and then B7, so the mixed values must give a string
		// type. note appears only in the first item, so it is optional, while code appears in both
		// and is required. total holds sum 3.5, which gives a double.
		Files.write(file.toPath(), ("<items><item><code>7</code><note>a</note></item><item><code>B7</code></item>"
				+ "<total><sum>3.5</sum></total></items>").getBytes(StandardCharsets.UTF_8));

		MIRStoreModel model = new MIRW3cXmlImport().run(options(file));
		Map<String, MIRClass> classes = new TreeMap<String, MIRClass>();
		for (MIRDataPackage directory : model.getDataPackages()) {
			for (MIRNamespaceElement element : directory.getNamespaceElements()) {
				// The cast assumes every namespace element in every data package is a class.
				classes.put(element.getName(), (MIRClass) element);
			}
		}
		MIRClass item = classes.get("items.xml.item");
		assertEquals("SQL_VARCHAR", item.getFeature("code").getType().getDataType());
		assertFalse(((MIRAttribute) item.getFeature("code")).getOptional());
		assertTrue(((MIRAttribute) item.getFeature("note")).getOptional());
		MIRClass total = classes.get("items.xml.total");
		// The root class items.xml holds total as a feature whose type is named RECORD, while the
		// nested class items.xml.total holds the fields.
		assertEquals("RECORD", classes.get("items.xml").getFeature("total").getType().getName());
		assertEquals("SQL_DOUBLE", total.getFeature("sum").getType().getDataType());
	}

	@Test
	void aMalformedFileEndsInTheBridgeMessage(@TempDir File temp) throws Exception {
		File file = new File(temp, "broken.xml");
		// <b> is never closed before </a>, so the parse fails.
		Files.write(file.toPath(), "<a><b></a>".getBytes(StandardCharsets.UTF_8));

		MIRException error = assertThrows(MIRException.class, () -> new MIRW3cXmlImport().run(options(file)));
		// The message must match exactly, formatted with the file's path.
		assertEquals(MBI_FILEMCOM.ERR_INVALID_FORMAT.getMessage(file.getPath()), error.getMessage());
	}
}
