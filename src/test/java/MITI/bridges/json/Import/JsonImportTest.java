/*
 * Checks the structure that JsonModeller infers from parsed documents, what JsonMetadataLoader
 * reads from a folder under a sample limit, and how JsonImport fails on a broken file. The
 * addDocuments helper parses each text with Jackson, adds the documents one by one to a FileData,
 * and finishes them with one call to complete. Types and column order are read only after complete
 * has run.
 */
package MITI.bridges.json.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType.FieldType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.Import.mimb.JsonImportOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The inference of the structure of JSON documents, and the JSON import's failures.
 */
class JsonImportTest {

	/**
	 * complete runs once, after every document has been added; the assertions read the file only
	 * after this point.
	 */
	private static void addDocuments(JsonModeller modeller, FileData file, String... documents) throws Exception {
		for (String document : documents) {
			modeller.addDocument(file, new ObjectMapper().readTree(document));
		}
		modeller.complete(file);
	}

	@Test
	void valuesOfSeveralKindsMergeIntoOneType() throws Exception {
		// The file has no parent folder here, only a name.
		FileData file = new FileData(null, "f.json");
		// n is 1, 2.5, 3, then missing; s is "x" then 5; m is null then "y"; b is a boolean in all
		// four documents; o is an object then a string; big is 12345678901.
		addDocuments(new JsonModeller(), file, "{\"n\": 1, \"m\": null, \"b\": true}", "{\"n\": 2.5, \"s\": \"x\", \"m\": \"y\", \"b\": true}",
				"{\"n\": 3, \"s\": 5, \"o\": {\"a\": 1}, \"b\": false}", "{\"o\": \"text\", \"big\": 12345678901, \"b\": true}");

		ColumnData n = file.getColumnByName("n");
		// Integers mixed with 2.5 widen to DOUBLE, and the fourth document's missing n makes the
		// column nullable.
		assertEquals(FieldType.DOUBLE, n.getType().getFieldType());
		assertTrue(n.getType().isNullable(), "missing from a document");
		assertEquals(FieldType.STRING, file.getColumnByName("s").getType().getFieldType());
		assertTrue(file.getColumnByName("m").getType().isNullable(), "null in a document");
		assertEquals(FieldType.STRING, file.getColumnByName("m").getType().getFieldType());
		assertFalse(file.getColumnByName("b").getType().isNullable());
		// 12345678901 is above the int range, so big becomes a LONG.
		assertEquals(FieldType.LONG, file.getColumnByName("big").getType().getFieldType());
		ColumnData o = file.getColumnByName("o");
		// o stays an embedded document even though a string appears in the fourth document, and
		// its nested a is an INTEGER.
		assertEquals(FieldType.EMBEDDED_DOCUMENT, o.getType().getFieldType());
		assertEquals(FieldType.INTEGER, o.getNestedColumnByName("a").getType().getFieldType());
		// The columns keep the order of their first appearance: n, m and b from the first
		// document, s from the second, o from the third and big from the fourth.
		assertEquals(List.of("n", "m", "b", "s", "o", "big"), file.getItems().stream().map(ColumnData::getName).toList());
	}

	@Test
	void aFieldOfDatesAndNumbersIsAPlainString() throws Exception {
		FileData file = new FileData(null, "f.json");
		// One number and two date-like strings in the same field make a plain STRING.
		addDocuments(new JsonModeller(), file, "{\"d\": 1}", "{\"d\": \"2020-01-01\"}", "{\"d\": \"2020-01-02\"}");

		assertEquals(FieldType.STRING, file.getColumnByName("d").getType().getFieldType());
	}

	@Test
	void aFolderOfDocumentsIsReadFileByFileWithTheSampleSize(@TempDir File temp) throws Exception {
		// orders.json sits in a subfolder, people.json in the top folder, and notes.txt is not a
		// JSON file.
		File collection = new File(temp, "Database");
		collection.mkdirs();
		Files.write(new File(collection, "orders.json").toPath(),
				"[{\"id\": 1}, {\"id\": 2}, {\"id\": 3, \"late\": true}]".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(temp, "people.json").toPath(), "{\"name\": \"Ann\"}".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(temp, "notes.txt").toPath(), "not read".getBytes(StandardCharsets.UTF_8));
		JsonImportOptions options = new JsonImportOptions();
		// Only the first 2 documents of each file are read.
		options.setMiscellaneous("-samples.number 2");

		JsonMetadataLoader loader = new JsonMetadataLoader(temp.getPath(), options, new JsonModeller());
		assertTrue(loader.load());
		// 2 folders, because JSON files sit both in the top folder and in Database.
		assertEquals(2, loader.getFolders().size());
		FileData orders = null;
		for (FolderData folder : loader.getFolders()) {
			for (FileData file : folder.getItems()) {
				if (file.getName().equals("orders.json")) {
					orders = file;
				}
			}
		}
		// Only id is found, because the first two documents hold nothing else.
		assertEquals(1, orders.getItems().size());
		assertNull(orders.getColumnByName("late"), "the third document is not sampled");

		// A limit that is not a number is rejected as soon as it is set.
		assertThrows(MIRException.class, () -> options.setMiscellaneous("-samples.number ten"));
	}

	@Test
	void aMalformedFileEndsInTheBridgeMessage(@TempDir File temp) throws Exception {
		File file = new File(temp, "broken.json");
		// The array stops in the middle of its second object.
		Files.write(file.toPath(), "[{\"a\": 1}, {\"a\": ".getBytes(StandardCharsets.UTF_8));
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_FILEMCOM.BP_FILE_PATH, file.getPath());

		MIRException error = assertThrows(MIRException.class, () -> new JsonImport().run(options));
		// The error must equal the bridge's invalid-format message for this path, not just contain
		// it.
		assertEquals(MBI_FILEMCOM.ERR_INVALID_FORMAT.getMessage(file.getPath()), error.getMessage());
	}
}
