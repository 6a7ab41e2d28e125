/*
 * Tests the ORC import bridge on a small file written with the ORC library. writeOrc creates one
 * row with a nested struct column. The first test checks the classes and data types that run()
 * builds, and the last one checks that test() rejects a file in another format. The middle test
 * reads the same file through the profiling DataReader: start, one record, its sample, then the
 * end of data.
 */
package MITI.bridges.file.orc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.orc.dataprofiling.DataReader;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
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

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.hive.ql.exec.vector.BytesColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.LongColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.StructColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.VectorizedRowBatch;
import org.apache.orc.OrcFile;
import org.apache.orc.TypeDescription;
import org.apache.orc.Writer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of an ORC file written with the ORC library, through the bridge class.
 */
class ImportBridgeTest {

	/**
	 * The miscellaneous option is set to an empty string, so the bridge runs with no extra
	 * settings.
	 */
	private static BridgeOptions options(File file) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_FILEMCOM.BP_FILE_PATH, file.getPath());
		options.addOption(MBI_FILEMCOM.BP_MISCELLANEOUS, "");
		return options;
	}

	private static void writeOrc(File file) throws Exception {
		// addr is a struct column, which is what makes the import build a second class.
		TypeDescription schema = TypeDescription.fromString("struct<id:bigint,name:string,addr:struct<city:string,zip:int>>");
		// try-with-resources closes the writer, and an ORC file gets its footer only on close, so
		// without it the file could not be read.
		try (Writer writer = OrcFile.createWriter(new org.apache.hadoop.fs.Path(file.toURI()),
				OrcFile.writerOptions(new Configuration()).setSchema(schema))) {
			// Values are set at index 0 of each column vector, including the child vectors of the
			// struct.
			VectorizedRowBatch batch = schema.createRowBatch();
			((LongColumnVector) batch.cols[0]).vector[0] = 1;
			((BytesColumnVector) batch.cols[1]).setVal(0, "Ann".getBytes(StandardCharsets.UTF_8));
			StructColumnVector addr = (StructColumnVector) batch.cols[2];
			((BytesColumnVector) addr.fields[0]).setVal(0, "Paris".getBytes(StandardCharsets.UTF_8));
			((LongColumnVector) addr.fields[1]).vector[0] = 75001;
			// Only the first batch.size rows of a batch are written; left at 0, the file would
			// hold no row.
			batch.size = 1;
			writer.addRowBatch(batch);
		}
	}

	@Test
	void importsTheColumnsOfAnOrcFile(@TempDir File temp) throws Exception {
		File file = new File(temp, "people.orc");
		writeOrc(file);

		assertTrue(new ImportBridge().test(options(file)));
		MIRStoreModel model = new ImportBridge().run(options(file));
		Map<String, String> fields = new TreeMap<String, String>();
		for (MIRDataPackage directory : model.getDataPackages()) {
			for (MIRNamespaceElement element : directory.getNamespaceElements()) {
				for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
					// The key joins class and field, for example "people.orc/id".
					fields.put(element.getName() + "/" + feature.getName(), feature.getType().getDataType());
				}
			}
		}
		assertEquals("SQL_BIGINT", fields.get("people.orc/id"));
		assertEquals("SQL_VARCHAR", fields.get("people.orc/name"));
		// Only the presence of addr in the top class is checked, not its data type.
		assertTrue(fields.containsKey("people.orc/addr"));
		// the fields of a struct column make a class of their own, named after its path
		assertEquals("SQL_VARCHAR", fields.get("people.orc.addr/city"));
		assertEquals("SQL_INTEGER", fields.get("people.orc.addr/zip"));
		// Five fields in all: id, name and addr in the top class, plus city and zip in the
		// struct's class.
		assertEquals(5, fields.size());
	}

	/**
	 * The data of the file as profiling reads it: the row, with the fields of a struct under its
	 * name, then the end of the data.
	 */
	@Test
	void readsTheRowsOfAnOrcFile(@TempDir File temp) throws Exception {
		File file = new File(temp, "people.orc");
		writeOrc(file);

		DataReader reader = new DataReader();
		org.apache.hadoop.fs.Path path = new org.apache.hadoop.fs.Path(file.toURI());
		// Reads through the local Hadoop file system, starting at 0 with default import options.
		reader.onDataReadStart(FileSystem.getLocal(new Configuration()), path, 0, new ImportOptions());
		assertEquals(4, reader.getNextHierarchicalRecord().size());
		// String values carry escaped quotes and numbers do not, and the struct's fields nest
		// under addr.
		assertEquals("{\"id\":\"1\",\"name\":\"\\\"Ann\\\"\",\"addr\":{\"city\":\"\\\"Paris\\\"\",\"zip\":\"75001\"}}",
				reader.getNextHierarchicalSample(0).toString());
		// The file has a single row, so the next record is null, which marks the end of the data.
		assertNull(reader.getNextHierarchicalRecord());
		reader.onDataReadEnd();
	}

	@Test
	void aFileOfAnotherFormatFailsTheTest(@TempDir File temp) throws Exception {
		// The .orc name is kept but the content is CSV, so the check must rest on the content and
		// not the extension; test() returns false rather than throwing.
		File file = new File(temp, "people.orc");
		Files.write(file.toPath(), "id,name\n1,Ann\n".getBytes(StandardCharsets.UTF_8));
		assertFalse(new ImportBridge().test(options(file)));
	}
}
