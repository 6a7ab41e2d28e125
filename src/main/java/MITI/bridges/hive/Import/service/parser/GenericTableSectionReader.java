package MITI.bridges.hive.Import.service.parser;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads a section whose rows each give a property in their first cell and its values in the
 * others (the columns section, the partition columns, the keys).
 */
public class GenericTableSectionReader extends AbstractTableSectionReader {

	public GenericTableSectionReader(String name, List<AbstractTableSectionReader> sectionReaders) {
		super(name, sectionReaders);
	}

	@Override
	public AbstractTableSectionReader readSectionRows(ResultSet resultSet) throws SQLException {
		while (resultSet.next()) {
			ResultSetMetaData meta = resultSet.getMetaData();
			String first = textCleanup(resultSet.getString(1));
			if (isEmptyCell(first) || isIgnoredLine(first)) {
				continue;
			}
			AbstractTableSectionReader next = getSectionReaderInstance(first);
			if (next != null) {
				return next;
			}
			addProperty(first);
			for (int i = 1; i < meta.getColumnCount(); i++) {
				String value = textCleanup(resultSet.getString(i + 1));
				if (!isEmptyCell(value)) {
					addPropertyValue(value);
				}
			}
		}
		return null;
	}

	/**
	 * Whether a row is left out (a heading row, which then starts no section); none by default.
	 */
	protected boolean isIgnoredLine(String value) {
		return false;
	}
}
