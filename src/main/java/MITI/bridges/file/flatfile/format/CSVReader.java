package MITI.bridges.file.flatfile.format;

import MITI.MIRException;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Reads the columns of a delimited file from its first lines: the top rows to skip are dropped,
 * the next row is the header when it holds names (text only, none empty) unless the format skips
 * the header, and the data rows that follow (up to the record count, 0 for all) give each
 * column its type.
 */
public class CSVReader {

	private final CSVFormat format;
	private final FileSystem fileSystem;
	private final Path filePath;
	private String[] lines;

	private final List<String> headers = new ArrayList<String>();
	private final Map<String, ColumnDataType> columnDataTypes = new LinkedHashMap<String, ColumnDataType>();
	private final Map<String, ColumnDataType> headerDataTypes = new HashMap<String, ColumnDataType>();
	private boolean realColumnNames = false;
	private BufferedReader dataReader = null;

	/**
	 * @param lines the first lines of the file, as read to recognize it; null to read them here
	 */
	public CSVReader(CSVFormat format, FileSystem fileSystem, Path filePath, String[] lines) {
		this.format = format;
		this.fileSystem = fileSystem;
		this.filePath = filePath;
		this.lines = lines;
	}

	/**
	 * Finds the columns with their types; false when the file holds no row.
	 */
	public boolean analyze() {
		headers.clear();
		columnDataTypes.clear();
		headerDataTypes.clear();
		List<String[]> rows = readRows();
		if (rows.isEmpty()) {
			return false;
		}
		String[] first = rows.get(0);
		realColumnNames = !format.getSkipHeader() && holdsNames(first);
		List<String[]> data = realColumnNames ? rows.subList(1, rows.size()) : rows;
		if (format.getRecordCount() > 0 && data.size() > format.getRecordCount()) {
			data = data.subList(0, format.getRecordCount());
		}
		int columnCount = first.length;
		for (String[] row : data) {
			columnCount = Math.max(columnCount, row.length);
		}
		format.setColumnCount(columnCount);

		for (int i = 0; i < columnCount; i++) {
			String name = realColumnNames && i < first.length && !first[i].trim().isEmpty() ? first[i].trim()
					: getDummyFeatureName((short) (i + 1));
			name = uniqueName(name);
			headers.add(name);
			List<String> values = new ArrayList<String>();
			for (String[] row : data) {
				values.add(i < row.length ? row[i] : "");
			}
			if (!values.isEmpty()) {
				ColumnDataType type = new ColumnDataType(ColumnDataType.FieldType.UNDEFINED);
				type.setColumnDataType(values, false);
				columnDataTypes.put(name, type);
			}
			List<String> headerValue = new ArrayList<String>();
			headerValue.add(i < first.length ? first[i] : "");
			ColumnDataType headerType = new ColumnDataType(ColumnDataType.FieldType.UNDEFINED);
			headerType.setColumnDataType(headerValue, true);
			headerDataTypes.put(name, headerType);
		}
		return true;
	}

	/**
	 * The rows of the lines kept: the top rows to skip and, when the whole file is read, the
	 * bottom rows to skip are dropped.
	 */
	private List<String[]> readRows() {
		if (lines == null || format.getBottomRowsToSkip() > 0) {
			MetadataReader reader = new MetadataReader(fileSystem, filePath);
			if (format.getEncoding() != null && !format.getEncoding().isEmpty()) {
				reader.setEncoding(format.getEncoding());
			}
			lines = reader.readLines();
		}
		int end = lines.length - Math.max(0, format.getBottomRowsToSkip());
		List<String[]> rows = new ArrayList<String[]>();
		for (int i = Math.max(0, format.getTopRowsToSkip()); i < end; i++) {
			if (!lines[i].trim().isEmpty()) {
				rows.add(format.parseLine(lines[i]));
			}
		}
		return rows;
	}

	/**
	 * A row of names: no value empty and every value text (not a number, date or boolean).
	 */
	private static boolean holdsNames(String[] row) {
		ColumnDataType probe = new ColumnDataType(ColumnDataType.FieldType.UNDEFINED);
		for (String value : row) {
			String trimmed = value.trim();
			if (trimmed.isEmpty() || probe.getDataType(trimmed) != ColumnDataType.FieldType.STRING) {
				return false;
			}
		}
		return true;
	}

	private String uniqueName(String name) {
		String unique = name;
		for (int i = 1; headers.contains(unique); i++) {
			unique = name + "_" + i;
		}
		return unique;
	}

	/**
	 * The column names, in file order (names made from positions when the file has no header).
	 */
	public List<String> getHeaders() {
		return headers;
	}

	public Map<String, ColumnDataType> getColumnDataTypes() {
		return columnDataTypes;
	}

	/**
	 * The type of each header value, used for a column without data.
	 */
	public Map<String, ColumnDataType> getHeaderDataTypes() {
		return headerDataTypes;
	}

	public boolean hasRealColumnNames() {
		return realColumnNames;
	}

	/**
	 * The name of a column of a file without header: "Field_" and its position from 1.
	 */
	public String getDummyFeatureName(short position) {
		return "Field_" + position;
	}

	public String[] getColumnNamesArray() {
		return headers.toArray(new String[headers.size()]);
	}

	/**
	 * Opens the file for reading its data rows: after the top rows to skip and the header row.
	 */
	public void startDataRead() throws MIRException {
		try {
			openData();
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	private void openData() throws IOException {
		close();
		String encoding = format.getEncoding() == null || format.getEncoding().isEmpty() ? StandardCharsets.UTF_8.name()
				: format.getEncoding();
		dataReader = new BufferedReader(new InputStreamReader(MetadataReader.getStream(fileSystem, filePath), encoding));
		dataReader.mark(2);
		if (dataReader.read() != '\uFEFF') {
			dataReader.reset();
		}
		// empty lines are not rows, as in the lines that analyze reads
		int skipped = Math.max(0, format.getTopRowsToSkip());
		String line;
		while (skipped > 0 && (line = dataReader.readLine()) != null) {
			if (!line.isEmpty()) {
				skipped--;
			}
		}
		if (realColumnNames) {
			readNextRow();
		}
	}

	/**
	 * Reads the data rows again from the first.
	 */
	public void reset() throws IOException {
		openData();
	}

	/**
	 * The next row that is not blank, null at the end of the file.
	 */
	public String[] readNextRow() throws IOException {
		if (dataReader == null) {
			return null;
		}
		String line;
		while ((line = dataReader.readLine()) != null) {
			if (!line.trim().isEmpty()) {
				return format.parseLine(line);
			}
		}
		return null;
	}

	public void close() {
		lines = null;
		if (dataReader != null) {
			try {
				dataReader.close();
			} catch (IOException e) {
				// nothing left to read
			}
			dataReader = null;
		}
	}
}
