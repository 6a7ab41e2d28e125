/*
 * Builds a relational store model from Snowflake's access history. The history is read either
 * through a JDBC connection or, when a restore path is set, without one. For each history entry,
 * the tables it read and the tables it wrote are created on demand in the shared model. A data set
 * in the Queries package then records each write as column-level lineage. getTable and getColumn
 * find objects by name or create them, so repeated mentions of a table or column across queries
 * all resolve to one object.
 */
package MITI.bridges.Import.snowflake;

import MITI.MIRException;
import MITI.bridges.Import.snowflake.jdbc.JdbcConnectionHelper;
import MITI.bridges.Import.snowflake.jdbc.JdbcDriver;
import MITI.bridges.Import.snowflake.objects.AccessHistory;
import MITI.bridges.Import.snowflake.objects.Column;
import MITI.bridges.Import.snowflake.objects.DirectSource;
import MITI.bridges.Import.snowflake.objects.ObjectAccess;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRSnowflakeAccessHistory.MBI_SNWFLKAH;
import MITI.messages.Mimb.MIMB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.text.BridgeOptionLiteral;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * The Snowflake access history import: the queries that wrote tables, as the access history of the
 * account (SNOWFLAKE.ACCOUNT_USAGE) records them, read through JDBC. The model holds the tables the
 * queries read and wrote with their columns, each in the package of its database and schema
 * ("DATABASE.SCHEMA"), and for each query and table it wrote, a data set of the query whose
 * classifier map maps the columns it read to the columns it wrote.
 */
public class SnowflakeAccessHistoryImport extends JavaBridge implements ModelImport, ModelTest
{
    private static final String SYSTEM_TYPE = "SNOWFLAKE";
    private static final String QUERIES = "Queries";

    /**
     * This is set by run before any call to getTable, getColumn or addQuery, and all of them add
     * to it.
     */
    private MIRStoreModel model;

    @Override
    public boolean test(BridgeOptions bridgeOptions) throws MIRException
    {
        // The test only opens a connection and closes it again; no history is read.
        SnowflakeImportOptions options = createOptions(bridgeOptions);
        MBI_SNWFLKAH.MSG_TEST_EXECUTED.log();
        close(connect(options));
        return true;
    }

    @Override
    public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException
    {
        SnowflakeImportOptions options = createOptions(bridgeOptions);
        List<AccessHistory> history;
        if (options.getRestorePath() != null)
        {
            // With a restore path, the history is loaded with a null connection and nothing is
            // connected.
            history = new JdbcDriver().loadAccessHistory(null, options);
        }
        else
        {
            Connection connection = connect(options);
            try
            {
                history = new JdbcDriver().loadAccessHistory(connection, options);
            }
            finally
            {
                // The connection is closed even if loading throws, and any failure to close is
                // ignored.
                close(connection);
            }
        }

        MBI_SNWFLKAH.MSG_PROCESSING_AH.log();
        model = new MIRStoreModel();
        // The model is named after the whole Database option, so "DB1;DB2" gives "DB1;DB2". When
        // that option is empty, the connection string is used instead.
        String databases = bridgeOptions.getValue(MBI_SNWFLKAH.BP_DATABASE).trim();
        model.setName(databases.isEmpty() ? options.getConnectionString() : databases);
        model.setSystemType(SYSTEM_TYPE);
        model.setStoreType(MIRStoreType.RELATIONAL);
        MIRMetadataOrigin origin = generateMetadataOrigin();
        origin.setSource(options.getConnectionString());
        model.addMetadataOrigin(origin);
        MIRDesignPackage queries = new MIRDesignPackage();
        queries.setName(QUERIES);
        queries.setUserDefined(false);
        model.addDesignPackage(queries);

        for (AccessHistory ah : history)
        {
            // Tables that were only read are still added to the model, with their columns, even
            // when no column lineage refers to them.
            if (ah.getDirectObjects() != null)
            {
                for (ObjectAccess read : ah.getDirectObjects())
                {
                    getTable(read.getDB(), read.getSchema(), read.getObject(), read.objectDomain, read.getColumns());
                }
            }
            for (ObjectAccess written : ah.getModifiedObjects())
            {
                MIRClass table = getTable(written.getDB(), written.getSchema(), written.getObject(), written.objectDomain, written.getColumns());
                // getTable returns null for an empty object name; such writes get no query.
                if (table != null)
                {
                    addQuery(queries, ah, table, written.getColumns());
                }
            }
        }
        return model;
    }

    /**
     * The data set of a query that wrote a table: its classifier map (the query's text as its
     * operation) has the table as destination, and a feature map for each column written from
     * columns read (its direct sources).
     */
    private void addQuery(MIRDesignPackage queries, AccessHistory ah, MIRClass table, List<Column> columns)
    {
        // A query that wrote several tables gets one data set per table, each named by the query
        // id. Each one is added through the unique-name call with '_'.
        MIRDataSet query = new MIRDataSet();
        query.setName(ah.queryId);
        query.setNativeType(ah.queryType);
        query.setDescription(ah.queryText);
        query.setComment(ah.userName + " " + ah.queryStartTime);
        queries.addNamespaceElementUniqueName(query, '_');

        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(ah.queryId);
        map.setOperation(ah.queryText);
        query.addClassifierMap(map);
        map.addDestinationClassifier(table);
        // With no column list, the map keeps its destination table but has no feature maps.
        if (columns == null)
        {
            return;
        }
        for (Column column : columns)
        {
            // Columns written without any direct source get no feature map.
            if (column.directSources == null || column.directSources.isEmpty())
            {
                continue;
            }
            MIRFeatureMap featureMap = new MIRFeatureMap();
            featureMap.setName(column.columnName);
            map.addFeatureMap(featureMap);
            // If the written column is missing from the table, it is created there.
            featureMap.addDestinationFeature(getColumn(table, column.columnName));
            for (DirectSource source : column.directSources)
            {
                // A source table that has not been seen before is created here, holding only the
                // columns that lineage looks up in it.
                MIRClass from = getTable(source.getDB(), source.getSchema(), source.getObject(), source.objectDomain, null);
                // Sources with no table or no column name are skipped, so a feature map can end up
                // with no source at all.
                if (from != null && source.columnName != null)
                {
                    MIRBridgeLib.addSourceFeature(featureMap, getColumn(from, source.columnName));
                }
            }
        }
    }

    /**
     * The table of a database, schema and name, made with these columns when missing (columns it
     * lacks are added); null for a name that is not of three parts.
     */
    private MIRClass getTable(String database, String schemaName, String name, String domain, List<Column> columns)
    {
        // The code returns null only for an empty name. The database and schema are joined as
        // given, so "DB" and "S" give the package "DB.S".
        if (name.isEmpty())
        {
            return null;
        }
        String packageName = database + "." + schemaName;
        // Every table of one database and schema shares this one package, which is created the
        // first time it is needed.
        MIRDataPackage schema = model.getDataPackage(packageName);
        if (schema == null)
        {
            schema = new MIRDatabaseSchema();
            schema.setName(packageName);
            schema.setNativeType("Schema");
            model.addDataPackage(schema);
        }
        MIRNamespaceElement element = schema.getNamespaceElement(name);
        MIRClass table;
        // An existing class is reused. If the name belongs to an element that is not a class, a
        // new class is added through the unique-name call.
        if (element instanceof MIRClass)
        {
            table = (MIRClass) element;
        }
        else
        {
            table = new MIRClass();
            table.setName(name);
            table.setNativeType(domain);
            table.setCppClassType(MIRClassCategoryType.ENTITY);
            table.setCppPersistent(true);
            schema.addNamespaceElementUniqueName(table, '_');
        }
        if (columns != null)
        {
            for (Column column : columns)
            {
                if (column.columnName != null)
                {
                    getColumn(table, column.columnName);
                }
            }
        }
        return table;
    }

    private MIRFeature getColumn(MIRClass table, String name)
    {
        MIRFeature column = table.getFeature(name);
        if (column == null)
        {
            MIRAttribute attribute = new MIRAttribute();
            attribute.setName(name);
            attribute.setNativeType("COLUMN");
            // Positions start at 1 and follow the order columns are added: a table that already
            // has 3 columns gives the next one position 4.
            attribute.setPosition((short) (table.getFeatureCount() + 1));
            // The access history gives no data types, so every column gets the model's undefined
            // base type.
            attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
            table.addFeature(attribute);
            column = attribute;
        }
        return column;
    }

    /**
     * The options of the reader: the connection string is the host when it is a JDBC connection
     * string, else the Snowflake URL of the host with the warehouse and the first database.
     */
    private SnowflakeImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
    {
        // The host is read as a required option.
        String host = bridgeOptions.getValue(MBI_SNWFLKAH.BP_HOST, true).trim();
        String warehouse = bridgeOptions.getValue(MBI_SNWFLKAH.BP_WAREHOUSE).trim();
        // Only the first name of the Database option goes into the URL: "DB1;DB2" gives "DB1".
        String database = bridgeOptions.getValue(MBI_SNWFLKAH.BP_DATABASE).split(";")[0].trim();
        String url = host;
        // A host that is already a JDBC URL is used as it is, without the warehouse or database
        // added.
        if (!host.startsWith("jdbc:"))
        {
            // Each parameter begins with '&' and is URL-encoded, and substring(1) drops the first
            // '&'. For example, warehouse "WH" with no database gives "warehouse=WH".
            String parameters = (warehouse.isEmpty() ? "" : "&warehouse=" + URLEncoder.encode(warehouse, StandardCharsets.UTF_8))
                    + (database.isEmpty() ? "" : "&db=" + URLEncoder.encode(database, StandardCharsets.UTF_8));
            url = JdbcConnectionHelper.buildJdbcUrl(host, null, null, "/?", parameters.isEmpty() ? null : parameters.substring(1));
        }
        SnowflakeImportOptions options = new SnowflakeImportOptions("", url, warehouse, "");
        options.setHost(host);
        options.setUser(bridgeOptions.getValue(MBI_SNWFLKAH.BP_USER).trim());
        options.setPassword(bridgeOptions.getValue(MBI_SNWFLKAH.BP_PASSWORD));
        options.setUsers(bridgeOptions.getValue(MBI_SNWFLKAH.BP_USERS).trim());
        for (String schema : bridgeOptions.getValue(MBI_SNWFLKAH.BP_SCHEMA).split(";"))
        {
            if (!schema.trim().isEmpty())
            {
                // setSchemas is called once for each non-empty name, trimmed.
                options.setSchemas(schema.trim());
            }
        }
        options.setFromTime(getDate(bridgeOptions, MBI_SNWFLKAH.BP_FROM_TIME));
        options.setToTime(getDate(bridgeOptions, MBI_SNWFLKAH.BP_TO_TIME));
        options.setModifiedSchemas(bridgeOptions.getValue(MBI_SNWFLKAH.BP_MODIFIED_SCHEMA).trim());
        options.setAccessedSchemas(bridgeOptions.getValue(MBI_SNWFLKAH.BP_ACCESSED_SCHEMA).trim());
        options.setMiscellaneous(bridgeOptions.getValue(MBI_SNWFLKAH.BP_MISCELLANEOUS));
        return options;
    }

    /**
     * A date option (year-month-day) as the SQL literal the reader compares the start time of the
     * queries with, "" when it is empty.
     */
    private static String getDate(BridgeOptions bridgeOptions, BridgeOptionLiteral literal) throws MIRException
    {
        String value = bridgeOptions.getValue(literal).trim();
        if (value.isEmpty())
        {
            return "";
        }
        try
        {
            // LocalDate.parse accepts only the ISO year-month-day form, and the result is wrapped
            // in single quotes as a SQL literal.
            return "'" + LocalDate.parse(value) + "'";
        }
        catch (DateTimeParseException e)
        {
            // A value that does not parse fails the run, with an error naming the option and the
            // value.
            throw new MIRException(MIMB.TOOL_INVALID_BRIDGE_OPTION_VALUE.getMessage(literal.getText(), value), e);
        }
    }

    private static Connection connect(SnowflakeImportOptions options) throws MIRException
    {
        MBI_SNWFLKAH.MSG_CONNECTING_TO_DB.log();
        Connection connection;
        try
        {
            connection = JdbcConnectionHelper.getNewDatabaseConnectionInstance(options);
        }
        catch (MIRException e)
        {
            // The failure message puts the test-failed text before the cause's message, and keeps
            // the cause itself.
            throw new MIRException(MBI_SNWFLKAH.MSG_CONNECTION_TEST_FAILED.getMessage() + " " + e.getMessage(), e);
        }
        MBI_SNWFLKAH.DBG_CONNECTED.log();
        return connection;
    }

    private static void close(Connection connection)
    {
        try
        {
            connection.close();
        }
        catch (SQLException ignore)
        {
        }
    }
}
