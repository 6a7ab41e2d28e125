/*
 * Feeds reload-log text to QlikSenseLoadStatement.setFieldsFound and checks the parsed count and
 * field list. The count comes from the leading number. Names are split on commas and keep their
 * leading space, e.g. " Id". The trailing "lines fetched" line is dropped whether it follows CRLF
 * or LF and whether or not a comma comes before it.
 */
package MITI.bridges.qliksense.Import.ScriptParser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The load statement's reload-log "fields found" text.
 */
class QlikSenseLoadStatementTest {

	@Test
	void readsTheFieldsOfALoadAndCutsTheFetchedLines() {
		QlikSenseLoadStatement load = new QlikSenseLoadStatement();
		load.setFieldsFound("3 fields found: Id, Name, Region,\r\n 42 lines fetched");
		assertEquals(3, load.getFieldsFound().fieldsCount);
		assertEquals(Arrays.asList(" Id", " Name", " Region"), load.getFieldsFound().fields);
		// Empty log text keeps the fields already found.
		load.setFieldsFound("");
		assertEquals(3, load.getFieldsFound().fieldsCount);
	}

	@Test
	void keepsTheLastFieldBeforeTheFetchedLines() {
		QlikSenseLoadStatement load = new QlikSenseLoadStatement();
		load.setFieldsFound("2 fields found: Id, Name\r\n 1,042 lines fetched");
		assertEquals(Arrays.asList(" Id", " Name"), load.getFieldsFound().fields);
		load.setFieldsFound("1 fields found: Id\n 42 lines fetched");
		assertEquals(Arrays.asList(" Id"), load.getFieldsFound().fields);
	}
}
