/*
 * Builds an in-memory three-column row set shaped like DESCRIBE FORMATTED output and reads it
 * through five section readers that share one list. Reading starts with the column reader, and the
 * test expects each header row to hand the rows after it to the reader registered for that header.
 * It then checks what each reader collected under its keys.
 */
package MITI.bridges.hive.Import.service.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import org.junit.jupiter.api.Test;

/**
 * The section readers on the rows of a Hive "DESCRIBE FORMATTED" output.
 */
class TableSectionReadersTest {

	/**
	 * Each row array must hold at least three entries, and nulls are allowed. All three columns
	 * are declared VARCHAR so that updateString fits them.
	 */
	private static CachedRowSet rows(String[]... rows) throws Exception {
		CachedRowSet set = RowSetProvider.newFactory().createCachedRowSet();
		RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
		meta.setColumnCount(3);
		for (int i = 1; i <= 3; i++) {
			meta.setColumnName(i, "c" + i);
			meta.setColumnType(i, Types.VARCHAR);
		}
		set.setMetaData(meta);
		for (String[] row : rows) {
			// Each row goes through the insert row and is committed with insertRow.
			set.moveToInsertRow();
			for (int i = 0; i < 3; i++) {
				set.updateString(i + 1, row[i]);
			}
			set.insertRow();
		}
		// Leaves the insert row and rewinds before the first row, so the reader's first next()
		// lands on the first data row.
		set.moveToCurrentRow();
		set.beforeFirst();
		return set;
	}

	@Test
	void eachSectionReadsItsRowsAndHandsOverToTheNext() throws Exception {
		// The list is created empty and filled only after all five readers exist, because each
		// constructor already takes it.
		List<AbstractTableSectionReader> readers = new ArrayList<AbstractTableSectionReader>();
		GenericTableSectionReader columns = new GenericTableSectionReader("# col_name", readers);
		PartitionSectionReader partition = new PartitionSectionReader("# Partition Information", readers);
		ParametersSectionReader parameters = new ParametersSectionReader("Table Parameters:", readers);
		PrimaryKeySectionReader primaryKey = new PrimaryKeySectionReader("# Primary Key", readers);
		ForeignKeysSectionReader foreignKeys = new ForeignKeysSectionReader("# Foreign Keys", readers);
		readers.addAll(List.of(columns, partition, parameters, primaryKey, foreignKeys));

		// The first two rows come before any header, so they go to the column reader passed as the
		// starting reader.
		AbstractTableSectionReader.readSections(rows(
				new String[] { "id", "int", "" }, new String[] { "name", "string", "the name" },
				new String[] { "# Partition Information", null, null }, new String[] { "# col_name", "data_type", "comment" },
				new String[] { "day", "string", "" },
				new String[] { "Table Parameters:", null, null }, new String[] { "", "numFiles", "1 " },
				new String[] { "# Primary Key", null, null }, new String[] { "Table:", "db.orders", null },
				new String[] { "Constraint Name:", "pk_orders", null }, new String[] { "Column Names:", "id", null },
				new String[] { "# Foreign Keys", null, null }, new String[] { "Table:", "db.lines", null },
				new String[] { "Constraint Name:", "fk_order", null },
				new String[] { "Parent Column Name:db.orders.id", null, null }, new String[] { "Column Name:order_id", null, null }),
				columns);

		// The empty comment of "id" is dropped, giving [int], while "name" keeps its comment. The
		// "# col_name" row inside the partition section does not switch reading back, so these two
		// rows are all the column reader holds.
		assertEquals(Map.of("id", List.of("int"), "name", List.of("string", "the name")), columns.getProperties());
		// The "# col_name data_type comment" row under the partition header is not kept as a
		// property; only "day" is.
		assertEquals(Map.of("day", List.of("string")), partition.getProperties());
		// With an empty first cell the key comes from the second cell, and the value "1 " is
		// trimmed to "1".
		assertEquals(Map.of("numFiles", List.of("1")), parameters.getProperties());
		// "db.orders" is split at its dot, and the values of the following rows are gathered in
		// order under the "Column Names:" key.
		assertEquals(List.of("db", "orders", "pk_orders", "id"), primaryKey.getProperties().get("Column Names:"));
		// The parent column's row collects the table, constraint name and parent column parts;
		// "order_id" is not in this list.
		assertEquals(List.of("db", "lines", "fk_order", "db", "orders", "id"), foreignKeys.getProperties().get("Parent Column Name:db.orders.id"));
	}
}
