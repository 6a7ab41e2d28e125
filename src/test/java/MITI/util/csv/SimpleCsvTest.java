/*
 * Writes tricky values with SimpleCsvWriter in the EXCEL_US format, checks the exact bytes, and
 * reads them back with SimpleCsvReader.
 */
package MITI.util.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleCsvTest
{
	@TempDir
	File dir;

	@Test
	void quotedFieldsComeBackAsWritten() throws Exception
	{
		File file = new File(dir, "t.csv");
		// Each value tests a different case: a comma, quotes, an embedded CRLF, surrounding
		// spaces, an empty string, null and plain text.
		String[] tricky = { "a,b", "say \"hi\"", "two\r\nlines", " padded ", "", null, "plain" };
		try (SimpleCsvWriter writer = new SimpleCsvWriter(file, SimpleCsvOptions.EXCEL_US))
		{
			writer.printLine(tricky);
			writer.printLine(List.of("x"));
		}
		// Quotes are added only where needed, with inner quotes doubled. Empty and null both
		// become an unquoted empty field, and each row ends in CRLF.
		assertEquals("\"a,b\",\"say \"\"hi\"\"\",\"two\r\nlines\",\" padded \",,,plain\r\nx\r\n", Files.readString(file.toPath()));
		try (SimpleCsvReader reader = new SimpleCsvReader(file, SimpleCsvOptions.EXCEL_US))
		{
			// null comes back as "", the same as the empty string.
			assertEquals(Arrays.asList("a,b", "say \"hi\"", "two\r\nlines", " padded ", "", "", "plain"), reader.getNextLine());
			assertEquals(List.of("x"), reader.getNextLine());
			// After the last row, getNextLine returns null.
			assertNull(reader.getNextLine());
		}
	}
}
