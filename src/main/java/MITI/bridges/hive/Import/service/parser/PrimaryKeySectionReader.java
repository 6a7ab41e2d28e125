package MITI.bridges.hive.Import.service.parser;

import java.util.List;

/**
 * This class is responsible for parsing
 * Primary Key section for tables in
 * Hive Shell Output
 *
 */
public class PrimaryKeySectionReader extends ForeignKeysSectionReader {

    public PrimaryKeySectionReader(String name, List<AbstractTableSectionReader> sectionReaders){
        super(name, sectionReaders);
    }

    /*
     * For Primary key:
     * # Primary Key Information
     * Constraint Name:table_request_status_c_table_id_table_reques_pk
     * Column Names:c_table_id
     */

    @Override
    protected void initKeysData(final String name) {
        // The table parts and constraint are emitted once the "Column Names:" heading arrives.
        // Under that heading, the parent's routing passes them to addKeyPropertyValue below.
        if (name.startsWith("Column Names:")) {
            // write data:
            // table
            super.addPropertyValue(tableName[0]);
            super.addPropertyValue(tableName[1]);
            // constraint:
            super.addPropertyValue(lastConstraintName);
        }
    }

    @Override
    protected void addKeyPropertyValue(final String value) {
        // Column names pass through whole, without the parent's colon split.
        addAtomicPropertyValue(value);
    }
}
