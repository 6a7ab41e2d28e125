/*
 * Adapts the generic JDBC data-quality import to PostgreSQL in two ways. A result column whose
 * type name is "uuid" is routed through the type-other exception hook. When a table's schema path
 * names a catalog other than the one the given connection is on, the table is opened on a separate
 * connection to that catalog. The syntax adapter is kept so that open can cast it to
 * PgDatabaseImporter and ask it for that connection, which is closed with disconnect as soon as
 * the base open finishes.
 */
package MITI.bridges.jdbc4.Import.database.postgresql.DataQuality;

import MITI.MIRException;
import MITI.bridges.dataquality.ObjectMetadata;
import MITI.bridges.javabridgeinterface.DataQualityQueryOptions;
import MITI.bridges.jdbc4.Import.DataQuality.DataQualityJdbcImport;
import MITI.bridges.jdbc4.Import.DataQuality.IQuerySyntaxAdapter;
import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;
import MITI.bridges.jdbc4.Import.database.postgresql.metadata.PgDatabaseImporter;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class PgDataQualityJdbcImport extends DataQualityJdbcImport
{
    /**
     * The same adapter handed to the base constructor; open casts it to PgDatabaseImporter, so a
     * catalog switch with any other adapter type ends in ClassCastException.
     */
    private final IQuerySyntaxAdapter givenSyntaxAdapter;

    public PgDataQualityJdbcImport(IQuerySyntaxAdapter syntaxAdapter, IJDBConnectionOptions jdbcConnectionOptions)
    {
        super(syntaxAdapter, jdbcConnectionOptions);
        this.givenSyntaxAdapter = syntaxAdapter;
    }
    
    @Override
    protected boolean isTypeOtherExeption(ResultSetMetaData metadata, int index) throws SQLException
    {
        String columnTypeName = metadata.getColumnTypeName(index);
        // Exact, case-sensitive match, so a type name of "UUID" would not take this path; a null
        // type name would throw NullPointerException here.
        return columnTypeName.equals("uuid");
    }

    @Override
    public ObjectMetadata open(String[] schemaPath, String tableName, Object connection, long minLimit, String appId, DataQualityQueryOptions.DataQualityQueryType dataQualityQueryType) throws MIRException
    {

        if (connection != null)
        {
            // Only paths with more than two elements are treated as catalog-qualified, element 0
            // being the catalog; a path like ["sales", "public", "t"] on a connection sitting on
            // "postgres" opens a new connection to "sales".
            if (schemaPath.length > 2)
            {
                Connection originalConnection = (Connection) connection;
                String catalog = schemaPath[0];
                String initialCatalog;
                try
                {
                    initialCatalog = originalConnection.getCatalog();
                }
                catch (SQLException e)
                {
                    throw new MIRException(e.getMessage(), e);
                }
                // A null current catalog also forces a new connection, since a match cannot be
                // confirmed.
                if ((initialCatalog == null) || !initialCatalog.equals(catalog))
                {
                    Connection newConnection = null;
                    try
                    {
                        newConnection = ((PgDatabaseImporter) this.givenSyntaxAdapter).createAdditionalConnection(catalog);
                        
                        return super.open(schemaPath, tableName, newConnection, minLimit, appId, dataQualityQueryType);
                    }
                    finally
                    {
                        // The finally block closes the extra connection whether super.open returns
                        // or throws; the caller's connection is never closed here.
                        if( newConnection != null )
                        {
                            disconnect(newConnection);
                        }
                    }
                }
            }
        }
        
        
        // Reached when connection is null, the path has two or fewer elements, or the connection
        // is already on the requested catalog.
        return super.open(schemaPath, tableName, connection, minLimit, appId, dataQualityQueryType);
    }
    
    
}
