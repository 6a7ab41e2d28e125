package MITI.bridges.file.flatfile.format;

import java.util.ArrayList;
import java.util.List;

/**
 * The format of a delimited file: a delimiter of one or more characters and fields that may be
 * quoted with the escape character, a doubled quote standing for one.
 */
public class CSVFormat extends Format {

	public CSVFormat() {
	}

	/**
	 * The fields of a line; "a,\"b,c\",\"d\"\"e\"" gives a / b,c / d"e. An empty line gives no
	 * field.
	 */
	public String[] parseLine(String line) {
		List<String> fields = new ArrayList<String>();
		if (line == null || line.isEmpty()) {
			return new String[0];
		}
		String delimiter = (delimiterChar == null || delimiterChar.isEmpty()) ? "," : delimiterChar;
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		int i = 0;
		while (i < line.length()) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == escapeChar) {
					if (i + 1 < line.length() && line.charAt(i + 1) == escapeChar) {
						field.append(c);
						i++;
					} else {
						quoted = false;
					}
				} else {
					field.append(c);
				}
				i++;
			} else if (line.startsWith(delimiter, i)) {
				fields.add(field.toString());
				field.setLength(0);
				i += delimiter.length();
			} else {
				if (c == escapeChar && field.toString().trim().isEmpty()) {
					field.setLength(0);
					quoted = true;
				} else {
					field.append(c);
				}
				i++;
			}
		}
		fields.add(field.toString());
		return fields.toArray(new String[fields.size()]);
	}

	/**
	 * How many times the delimiter occurs in a line outside quotes.
	 */
	public static int countDelimiters(String line, String delimiter, char quote) {
		int count = 0;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == quote) {
				quoted = !quoted;
			} else if (!quoted && line.startsWith(delimiter, i)) {
				count++;
				i += delimiter.length() - 1;
			}
		}
		return count;
	}
}
