/*
 * Writes one feature, one classifier and one SQL text to CSV backup files in a temporary folder,
 * using one CsvBackupWriter per CsvType. It then reads each type back with a CsvBackupReader for
 * the same type and checks that the values survive. The feature's comment holds a newline and the
 * SQL text a CRLF, so the round trip must keep line breaks embedded in a value.
 */
package MITI.bridges.cassandra.Import.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.bridges.cassandra.Import.backup.csv.CsvBackupReader;
import MITI.bridges.cassandra.Import.backup.csv.CsvBackupWriter;
import MITI.bridges.cassandra.Import.backup.csv.CsvType;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.SqlText;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The backup of what the Cassandra metadata importer reads, written and read back as CSV files.
 */
class CassandraDatabaseImporterTest {

	@Test
	void theBackupKeepsTheColumnsTablesAndViewStatements(@TempDir Path work) throws Exception {
		File folder = work.toFile();
		Feature feature = new Feature("shop", "orders", "total");
		feature.setTypeName("DECIMAL");
		feature.setTypeDisplayName("decimal");
		feature.setNullable(false);
		feature.setPosition(3);
		feature.setComment("line one\nline two");
		Classifier view = new Classifier("shop", "orders_by_day");
		view.setType(Classifier.ClassifierType.MATERIALIZED_VIEW);
		SqlText statement = new SqlText("shop", "orders_by_day");
		statement.setObjectType(SqlText.ObjectType.VIEW);
		statement.setSqlText("SELECT *\r\nFROM shop.orders");
		// Each row pairs the CsvType that picks the file with the object written to it, so item[0]
		// and item[1] are cast back at their use.
		for (Object[] item : new Object[][] { { CsvType.FEATURE, feature }, { CsvType.CLASSIFIER, view }, { CsvType.SQL_TEXT, statement } }) {
			CsvBackupWriter writer = new CsvBackupWriter(folder, (CsvType) item[0]);
			writer.writeObject((MITI.bridges.cassandra.Import.objects.DbObject) item[1]);
			// Each writer is closed inside the loop, so all three types are written before any
			// reader is opened.
			writer.close();
		}

		CsvBackupReader features = new CsvBackupReader(folder, CsvType.FEATURE);
		// The generic readObject takes its return type from the assignment.
		Feature read = features.readObject();
		features.close();
		assertEquals("orders", read.getClassifierName());
		// Only the type name given to setTypeName is checked; the display name is not.
		assertEquals("DECIMAL", read.getType().getName());
		assertEquals(3, read.getPosition());
		assertEquals(false, read.isNullable());
		assertEquals("line one\nline two", read.getComment());
		CsvBackupReader classifiers = new CsvBackupReader(folder, CsvType.CLASSIFIER);
		// The type argument is written out because no assignment is there to infer it from.
		assertEquals(Classifier.ClassifierType.MATERIALIZED_VIEW, classifiers.<Classifier>readObject().getType());
		classifiers.close();
		CsvBackupReader texts = new CsvBackupReader(folder, CsvType.SQL_TEXT);
		SqlText text = texts.readObject();
		texts.close();
		assertEquals("SELECT *\r\nFROM shop.orders", text.getSqlText());
		// The statement's classifier is identified by the name passed to the SqlText constructor.
		assertEquals("orders_by_day", text.getClassifier().getName());
	}
}
