/*
 * Walks the result set row by row, reading the second column of each row as a property name and
 * every other non-empty cell as a property value. A first-column cell that names another section
 * stops reading and returns that section's reader; exhausting the rows returns null.
 */
package MITI.bridges.hive.Import.service.parser;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

/**
 * This class is responsible for parsing
 * Parameters section to extract table properties
 */
public class ParametersSectionReader extends AbstractTableSectionReader {

    public ParametersSectionReader(String name, List<AbstractTableSectionReader> sectionReaders) {
        super(name, sectionReaders);
    }

    @Override
    public AbstractTableSectionReader readSectionRows(ResultSet resultSet) throws SQLException {

        // rows
        while (resultSet.next()) {
            ResultSetMetaData meta = resultSet.getMetaData();

            // columns in a row
            for (int i = 0; i < meta.getColumnCount(); i++) {
                final String rowValue = textCleanup(resultSet.getString(i + 1));

                if (isEmptyCell(rowValue)) {
                    continue;
                }

                // Only the first column can switch sections, and that row is already consumed when
                // the new reader takes over.
                if (i == 0) {
                    // check if we reached the next section
                    AbstractTableSectionReader sectionReaderInstance = getSectionReaderInstance(rowValue);
                    if (sectionReaderInstance != null)
                        return sectionReaderInstance;
                }

                // A non-empty first-column cell that is not a section header falls through here
                // and is stored as a value.
                if (i == 1) {
                    addProperty(rowValue);
                } else {
                    addPropertyValue(rowValue);
                }
            }
        }
        return null;
    }



}
