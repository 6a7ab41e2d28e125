/*
 * Adapts the MySQL importer to 5.5 servers by changing only the SQL expression used for column
 * precision; all other loading is inherited from MySqlDatabaseImporter.
 */
package MITI.bridges.jdbc4.Import.database.mysql.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;

/**
 * Class implements scenario of loading database objects from a MySQL 5.5 database to the model.
 */
public class MySql5_5DatabaseImporter extends MySqlDatabaseImporter {

    public MySql5_5DatabaseImporter(final ImportBridge importBridge, final ImportOptions options, final DatabaseEnvironmentImporter environmentImporter) throws MIRException {
        super(importBridge, options, environmentImporter);

    }

    @Override
    protected String getPrecisionStatement(final String precisionTableShortcut) {
        // Precision uses numeric_precision and falls back to character_maximum_length when it is
        // null; a prefix of "c." yields COALESCE(c.numeric_precision, c.character_maximum_length).
        return String.format("COALESCE(%snumeric_precision, %scharacter_maximum_length)", precisionTableShortcut, precisionTableShortcut);
    }

}
