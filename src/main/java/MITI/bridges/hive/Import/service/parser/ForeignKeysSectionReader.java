package MITI.bridges.hive.Import.service.parser;

import java.util.List;
import java.util.regex.Pattern;

/**
 * This class is responsible for parsing
 * Foreign Keys section for tables in
 * Hive Shell Output
 *
 */
public class ForeignKeysSectionReader extends GenericTableSectionReader {

    /**
     * The dot is escaped because a bare "." in a regex matches any character. One compiled pattern
     * serves every split.
     */
    final Pattern dotPattern = Pattern.compile("\\.");

    /*
     * For Foreign key:
     * Constraint Name:table_request_status_r_configid_table_id_fk
     *
     * # Foreign Keys
     * # Column Name                 Parent Table    Key Seq         Parent Column Name      Update Rule     Delete Rule     Status
     * r_table_id                    table_model               1     table_id               public.fk_table_id

     */

    static final String parentColumnName = "Parent Column Name:";
    /**
     * This is set for every heading, skipped ones included, because addPropertyValue routes each
     * value by it. It must be set before the first value arrives.
     */
    protected String lastPropertyName;
    protected String lastConstraintName;

    /**
     * Holds the two parts of the last "Table:" value, e.g. "db.orders" gives {"db", "orders"}.
     * They are kept until the next such value, so later keys reuse them.
     */
    protected String[] tableName = new String[2];

    public ForeignKeysSectionReader(String name, List<AbstractTableSectionReader> sectionReaders) {
        super(name, sectionReaders);
    }

    @Override
    protected void addProperty(String name) {
        // Recorded before the skip checks so the value that follows a "Table:" or "Constraint
        // Name:" heading is still captured.
        lastPropertyName = name;

        // Skip Key related diagnostic info - table:
        if (name.startsWith("Table:")) { // Table: r_table..
            return;
        }
        // Skip Key related diagnostic info - Constraint Name:
        if (name.startsWith("Constraint Name:")) {
            return;
        }

        super.addProperty(name);

        // initialize properties specific for key creation
        initKeysData(name);
    }

    protected void initKeysData(final String name) {
        if (name.startsWith("Parent Column Name:")) {
            // Nothing is emitted unless the heading splits into exactly three dot parts. Then six
            // values go out in this fixed order.
            String fields[] = dotPattern.split(name);
            if (fields.length == 3) {
                String columnName = fields[0].replaceFirst("Parent Column Name:", "");
                String tablePropertyName = fields[1];
                String constraintPropertyName = fields[2];

                // table name:
                addAtomicPropertyValue(tableName[0]);
                addAtomicPropertyValue(tableName[1]);
                // constraint name:
                addAtomicPropertyValue(lastConstraintName);
                // Parent column
                addAtomicPropertyValue(columnName);
                // populate table and constraint property name, if corresponding column appears:
                addAtomicPropertyValue(tablePropertyName);
                addAtomicPropertyValue(constraintPropertyName);
            }
        }
    }

    @Override
    protected void addPropertyValue(final String value) {

        if (lastPropertyName.startsWith("Table:")) { // Table: r_table..
            // extract table name from the value
            String fields[] = dotPattern.split(value);
            // A value without a dot leaves the previous table name in place.
            if (fields.length > 1) {
                tableName[0] = fields[0];
                tableName[1] = fields[1];
            }
            return;
        } else if (lastPropertyName.startsWith("Constraint Name:")) { // Constraint Name:
            lastConstraintName = value;
            return; // exit only
        }

        addKeyPropertyValue(value);
    }

    /**
     * Entry point for parsing the value
     * @param value
     */
    protected void addKeyPropertyValue(final String value) {
        if (lastPropertyName.startsWith("Parent Column Name:")) {
            // extract column name from the value - Parent Column Name:
            final String[] fields = value.split(":");
            if (fields.length > 1) {
                addAtomicPropertyValue(fields[1]);
            }
        } else {
            addAtomicPropertyValue(value);
        }
    }

    /**
     * Calls the base implementation directly so emitted values bypass the Table/Constraint routing
     * above.
     */
    protected void addAtomicPropertyValue(final String value) {
        super.addPropertyValue(value);
    }

}
