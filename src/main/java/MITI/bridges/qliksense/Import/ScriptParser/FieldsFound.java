package MITI.bridges.qliksense.Import.ScriptParser;

import java.util.Arrays;
import java.util.List;

public class FieldsFound {
	public int fieldsCount;
	public List<String> fields;
	
	/**
	 * Example: "3 fields found: A, B, C" gives count 3 and fields " A", " B", " C". Spaces stay
	 * because the split is on commas only. The Russian marker forms are also accepted.
	 */
	public FieldsFound(String text) {
		if( text.toLowerCase().endsWith("lines fetched") || text.toLowerCase().endsWith("строки выбраны")) {
			// The text may end with a "lines fetched" part, e.g.:
			//			500 fields found: A, B, C, ..., ZZZ, 10540 lines fetched
			// Cut it off at the last line break, or at the last comma when there is none.
			int lastComma = text.lastIndexOf(",");
			// Try "\r\n" first, then "\n", then "\r".
			int lastNewline = text.lastIndexOf("\r\n");
			if( lastNewline == -1 )
				lastNewline = text.lastIndexOf("\n");
			if( lastNewline == -1 )
				lastNewline = text.lastIndexOf("\r");
			// The line count may hold a comma (1,234 lines fetched), so a line break wins.
			if( lastNewline != -1 )
				lastComma = lastNewline;
			text = text.substring(0, lastComma).trim();
		}
		
		int indexOf = text.indexOf("fields found:");
		// 13 is the length of "fields found:".
		int fieldsStart = indexOf + 13;
		if( indexOf == -1 ) {
			indexOf = text.indexOf("поля найдены:");
			fieldsStart = indexOf + "поля найдены:".length();
		}
		// Text must have an integer before a marker, or this throws.
		fieldsCount = Integer.parseInt(text.substring(0, indexOf).trim());
		fields = Arrays.asList(text.substring(fieldsStart).split(","));
	}
}
