/*
 * Builds MySQL import options from bridge parameters, picks a database importer that fits the
 * server version, and marks the models it returns as case-insensitive. createOptions turns host,
 * port, credentials, schema and table filters into a connection string and option set for the
 * Connector/J driver. getDatabaseImporter later uses the inherited options to read the server
 * version and caches the chosen importer in dbImporter. Both run overloads delegate to the base
 * bridge and only adjust the system case of what it returns.
 */
package MITI.bridges.jdbc4.Import.database.mysql;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.mysql.metadata.MySql5_5DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.mysql.metadata.MySqlDatabaseImporter;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcMySQL.MBI_JDBCMSQL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRCaseType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.sql.SQLException;

/**
 * MySQL bridge main class. Encapsulates the work of reading input options
 * and choosing the database importer for the server version.
 */
public class MySqlImportBridge extends ImportBridge implements DualModelImport {
    /**
     * Null until the first getDatabaseImporter call, then reused, so the version lookup and
     * importer creation happen once per bridge instance.
     */
    MySqlDatabaseImporter dbImporter = null;

    @Override
    public MIRStoreModel run(final BridgeOptions options) throws MIRException {
        // The case is set after the base run finishes, so it overrides any system case the model
        // was given while loading.
        final MIRStoreModel result = super.run(options);
        result.setSystemCase(MIRCaseType.INSENSITIVE);
        return result;
    }

    @Override
    public MIRDirectoryStructureModel run(final BridgeOptions options, final MIRMixManager mixManager) throws MIRException {
        final MIRDirectoryStructureModel result = super.run(options, mixManager);
        result.setSystemCase(MIRCaseType.INSENSITIVE);
        return result;
    }

    /**
     * parse the bridge options to populate {@link ImportOptions}
     */
    protected ImportOptions createOptions(final BridgeOptions bridgeOptions) throws MIRException {
        final String mysqlHost = bridgeOptions.getValue(MBI_JDBCMSQL.BP_HOST_MYSQL, true);
        final String mysqlPort = bridgeOptions.getValue(MBI_JDBCMSQL.BP_PORT_MYSQL, true);
        final String userName = bridgeOptions.getValue(MBI_JDBCMSQL.BP_USER, false);
        final String userPass = bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);
        final String schemaString = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MYSQL_SCHEMAS, false);
        final String tablesString = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);
        final String miscellaneous = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MISCELLANEOUS, false);
        // Host and port are required parameters (the true flag), while user, password, schemas,
        // tables and miscellaneous may be absent.
        String connStr = buildJdbcUrl("jdbc:mysql://", mysqlHost, ":", mysqlPort, null, null);
        // SSL is disabled only for URLs built from host and port; a fully qualified URL supplied
        // by the user is kept exactly as given.
        if (!isProvidedFullQualifiedURL) {
            connStr += "?useSSL=false";
        }
        final JdbcImportOptions importOptions =
            new JdbcImportOptions("com.mysql.cj.jdbc.Driver", connStr);
        initCommonOptions(importOptions, bridgeOptions);
        importOptions.setSchemasText(schemaString);
        importOptions.setUser(userName);
        importOptions.setPassword(userPass);
        // The same schema string feeds both setSchemasText and the filter parser, together with
        // the table list.
        importOptions.setFilterParameterParser(createFilter(null, schemaString, tablesString));
        importOptions.setMiscellaneous(miscellaneous);
        printJdbcUrlConstructedLogMessage(importOptions);
        return importOptions;
    }

    public DatabaseImporter getDatabaseImporter(final String enterpriseModelName) throws MIRException {
        if (dbImporter == null) {
            DatabaseEnvironmentImporter dbEnvironmentImporter = null;
            try {
                // An SQLException from building the environment importer is logged and rethrown as
                // a MIRException carrying the connection string and the driver's message.
                dbEnvironmentImporter = new DatabaseEnvironmentImporter(options, DatabaseImporter.isRequireDatabaseConnection);
            } catch (final SQLException e) {
                BLIB.DBG_DEBUG.log(new Object[]{"Can not load database verion."});
                throw new MIRException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(new Object[]{options.getConnectionString(), e.getMessage()}));
            }
            final int majorVersion = dbEnvironmentImporter.getDatabaseMajorVersion();
            // versions newer than 5.5 use the 5.6.x compatible importer
            if (majorVersion > 5 || (majorVersion == 5 && dbEnvironmentImporter.getDatabaseMinorVersion() > 5)) {
                dbImporter = new MySqlDatabaseImporter(this, options, dbEnvironmentImporter);
                BLIB.DBG_DEBUG.log(new Object[]{"Created 5.6.x compatible instance."});
            } else {
                dbImporter = new MySql5_5DatabaseImporter(this, options, dbEnvironmentImporter);
                BLIB.DBG_DEBUG.log(new Object[]{"Created 5.5 compatible instance."});
            }
        }
        return dbImporter;
    }

    /**
     * Compares against the schemas parameter id; equals is called on the argument, so a null id
     * throws.
     */
    protected boolean isSchemaParameter(final String bridgeParameterId) {
        return bridgeParameterId.equals(MBI_JDBCMSQL.BP_MYSQL_SCHEMAS.getParameterId());
    }

    /**
     * A new directory importer is created on each call; both arguments are unused.
     */
    protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions bridgeOptions, StreamingLoader importer) {
        return new MySqlDirectoryImporter();
    }
}
