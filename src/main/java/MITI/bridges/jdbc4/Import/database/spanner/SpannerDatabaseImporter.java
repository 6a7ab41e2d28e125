/*
 * Loads Spanner database metadata over JDBC by overriding the per-object load hooks of
 * DatabaseImporter. One schema named after the configured database is registered. Tables, columns,
 * primary and unique key columns, foreign key columns and index members are then each read from
 * INFORMATION_SCHEMA with one query, turned into model objects under that database name and passed
 * to the matching add method. Catalogs, procedures, arguments, synonyms, SQL texts, time
 * properties, triggers and sequences load nothing. An SQLException is rethrown as the MIRException
 * built from the failing query text. The class also supplies driver info, identifier quoting, a
 * sampling query and a fixed checksum.
 */
package MITI.bridges.jdbc4.Import.database.spanner;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.sql.SchemaChecksumData;
import MITI.messages.MIRJdbcSpanner.MBI_JDBCSPANNER;
import MITI.sdk.MIRDate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

/**
 * importer that handles importing Spanner metadata using JDBC.
 */
public class SpannerDatabaseImporter extends DatabaseImporter
{
    /**
     * Database name read once at construction. It is the schema name given to every object built
     * here, whatever schema column a query returns.
     */
    private String imvDbName;
    /**
     * Value applied as the disabled flag of a foreign key whose update and delete rules are both
     * SET NULL. It starts false and this class never assigns it.
     */
    private boolean isForeignKeysDisabled = false;
    
    /**
     * Hands the static metadataTables array to the base class. That array is declared empty below.
     */
    @Override
    protected void setMetadataTables()
    {
        setMetadataTables(metadataTables);
    }

    /**
     * Requires the parent to have saved its bridge options already, which happens in its
     * createOptions. Until then getBridgeOptions returns null.
     */
    public SpannerDatabaseImporter(SpannerImportBridge parent,ImportOptions imvOptions) throws MIRException
    {
        super(parent, imvOptions);
        // Type tag for the base importer. getDatatypeMappingCode returns the same text.
        setDbType("SPANNER");
        imvDbName = parent.getBridgeOptions().getValue(MBI_JDBCSPANNER.BP_DATABASE, true).trim();
    }
    
    @Override
    public void loadProperties(Connection imvConnection) throws MIRException{}
    @Override
    protected void loadCatalogs(Connection imvConnection) throws MIRException {}
    
    /**
     * No catalog level is reported, which matches the empty loadCatalogs and the null catalog on
     * every object built here.
     */
    @Override
    public boolean isCatalogSupported()
    {
        return false;
    }
    
    /**
     * Case-insensitive ordering, so "INFORMATION_SCHEMA" and "information_schema" match the same
     * entry.
     */
    private final static TreeSet<String> SYSTEM_SCHEMAS = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    static
    {
        Collections.addAll(SYSTEM_SCHEMAS, new String[]{"information_schema","SPANNER_SYS"});
    }
    
    static String[] metadataTables = new String[]{};
    @Override
	protected void loadSchemas(Connection imvConnection) throws MIRException {
        // Registers exactly one schema, with a null catalog and the database name. Every later
        // loader attaches its objects to that schema name.
        addSchema(new Schema(null, imvDbName));
        
    }
    @Override
    protected void loadClassifiers(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException
    {
        // Build query for importing table objects
        final String classifierQuery = "SELECT TABLE_CATALOG,TABLE_SCHEMA,TABLE_NAME,PARENT_TABLE_NAME,ON_DELETE_ACTION,TABLE_TYPE,SPANNER_STATE,"+
                                       "FROM INFORMATION_SCHEMA.TABLES "+
                                       "WHERE TABLE_SCHEMA = ''";
        // Each result row becomes a TABLE classifier named from column 3, TABLE_NAME. The other
        // selected columns, including TABLE_TYPE and PARENT_TABLE_NAME, are not mapped, so every
        // row is typed TABLE.
        try (Statement imvQueryStatement = imvConnection.createStatement();ResultSet imvQueryResults = imvQueryStatement.executeQuery(classifierQuery))
        {
            // Runs after the query has executed. This loader uses the connection's plain
            // createStatement, not the fetch-size override below.
            imvConnection.setReadOnly(true);

            while (imvQueryResults.next())
            {
                Classifier imvClassifier;
                    imvClassifier = new Classifier(null, imvDbName, imvQueryResults.getString(3));
                    imvClassifier.setMIRType(Classifier.ClassifierType.TABLE);
                    addClassifier(imvClassifier);
            }
        }
        catch (SQLException e)
        {
            throw prepareLoadDbObjectsException(classifierQuery, e);
        }
        
    }
    @Override
    protected void loadFeatures(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException
    {
        // Build query for importing column objects
        final String colQuery =
        "SELECT TABLE_CATALOG,TABLE_SCHEMA,TABLE_NAME,COLUMN_NAME,ORDINAL_POSITION,COLUMN_DEFAULT,DATA_TYPE,IS_NULLABLE,"
        + "SPANNER_TYPE,IS_GENERATED,GENERATION_EXPRESSION,IS_STORED,"
        + "FROM INFORMATION_SCHEMA.COLUMNS "
        + "WHERE TABLE_SCHEMA = ''";
        // Columns are read by position: 3 is the table, 4 the column name, 5 the ordinal, 8
        // IS_NULLABLE, 9 SPANNER_TYPE and 11 GENERATION_EXPRESSION.
        try (Statement imvQueryStatement = imvConnection.createStatement();ResultSet imvQueryResults = imvQueryStatement.executeQuery(colQuery))
        {
            imvConnection.setReadOnly(true);
            while (imvQueryResults.next())
            {
                Feature imvColumn;
                // The raw column name and its canonical form from getNameCanonicalForm are passed
                // as separate arguments.
                imvColumn = new Feature(null, imvDbName, imvQueryResults.getString(3), imvQueryResults.getString(4),
                                           getNameCanonicalForm(imvQueryResults.getString(4)));
                // The SPANNER_TYPE text in column 9, not DATA_TYPE, serves as both type name and
                // display name.
                imvColumn.setTypeName(imvQueryResults.getString(9));
                imvColumn.setTypeDisplayName(imvQueryResults.getString(9));
                // Nullable only when IS_NULLABLE, trimmed and upper-cased, equals YES. For example
                // " yes " gives true, while null or NO gives false.
                imvColumn.setNullable(imvQueryResults.getString(8)!=null &&  imvQueryResults.getString(8).trim().toUpperCase().equals("YES"));
                imvColumn.setPosition(imvQueryResults.getInt(5));
                // COLUMN_DEFAULT in column 6 is not mapped; the default is always set to null.
                imvColumn.setDefaultValue(null);
                // The definition comes from GENERATION_EXPRESSION. For SQL NULL, getString returns
                // null.
                imvColumn.setDefinition(imvQueryResults.getString(11));
                imvColumn.setFeatureClassifierType(Classifier.ClassifierType.TABLE);
                addFeature(imvColumn);
            }
        }
        catch (SQLException e)
        {
            throw prepareLoadDbObjectsException(colQuery, e);
        }
    }


    /**
     * {@inheritDoc}
     */
    protected void loadCandidateKeyColumns(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException
    {
        // Build query for importing primary and unique key columns
        final String keyColumnQuery =
        "SELECT f.constraint_schema, f.table_name, f.constraint_name, f.column_name, f.ordinal_position,"
        + "c.constraint_type "
        + "FROM information_schema.table_constraints c INNER JOIN information_schema.key_column_usage f ON"
        + " (c.table_schema=f.table_schema AND c.table_name = f.table_name AND c.constraint_schema=f.constraint_schema AND"
        + " c.constraint_name = f.constraint_name)"
        + " WHERE c.constraint_type in ('PRIMARY KEY', 'UNIQUE') AND f.table_schema=''";
        // Joins each PRIMARY KEY or UNIQUE constraint to its key columns and emits one KeyColumn
        // per column. The statement comes from the createStatement override (forward-only,
        // read-only, configured fetch size).
        try (Statement imvQueryStatement = createStatement(imvConnection);ResultSet imvQueryResults = imvQueryStatement.executeQuery(keyColumnQuery))
        {
            while (imvQueryResults.next())
            {
                String imvConstraintType = imvQueryResults.getString(6);
                KeyColumn imvCandKeyColumn = new KeyColumn(null, imvDbName, imvQueryResults.getString(2), imvQueryResults.getString(3), imvQueryResults.getString(4));
                // Column 5 is the column's ORDINAL_POSITION within the key, read as a short.
                imvCandKeyColumn.setPosition(imvQueryResults.getShort(5));
                // Primary only when the type is exactly "PRIMARY KEY". Both primary and unique
                // constraints are then marked unique.
                imvCandKeyColumn.setPrimary(imvConstraintType != null && imvConstraintType.equals("PRIMARY KEY"));
                imvCandKeyColumn.setUnique(true);
                addCandidateKeyColumn(imvCandKeyColumn);
            }
        }
        catch (SQLException e)
        {
            throw prepareLoadDbObjectsException(keyColumnQuery, e);
        }
    }


    /**
     * {@inheritDoc}
     */
    protected void loadForeignKeyColumns(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException
    {
        // Build query for importing foreign key columns
        final String keyColumnQuery =
        "SELECT f.constraint_schema, u.table_name, r.unique_constraint_name, u.column_name, "
        + "f.table_schema, f.table_name, f.constraint_name, f.column_name, f.ordinal_position, "
        + "r.update_rule, r.delete_rule "
        + "FROM information_schema.key_column_usage f \n"
        + "INNER JOIN information_schema.referential_constraints r \n"
        + "ON (f.constraint_schema=r.constraint_schema AND f.constraint_name=r.constraint_name) \n"
        + "INNER JOIN information_schema.key_column_usage u \n"
        + "ON (u.constraint_schema=r.unique_constraint_schema AND u.constraint_name=r.unique_constraint_name "
        + "AND u.ordinal_position=f.position_in_unique_constraint) \n"
        + "WHERE f.position_in_unique_constraint IS NOT NULL ";
        // Joins the foreign key's usage rows through referential_constraints to the referenced
        // key's usage rows. A referenced column is paired where its ordinal position equals
        // f.position_in_unique_constraint. Key columns that belong to no foreign key have a null
        // position and are dropped by the WHERE clause.
        try (Statement imvQueryStatement = createStatement(imvConnection);ResultSet imvQueryResults = imvQueryStatement.executeQuery(keyColumnQuery))
        {
            while (imvQueryResults.next())
            {
                // Create objects
                String imvSourceSchemaName = imvDbName;
                // Columns 2 and 4 come from the referenced key's usage row, and columns 6 and 8
                // from the foreign key's own row. Source and target also differ in constraint
                // name (unique vs own constraint) and in schema (database name vs f.table_schema).
                String imvSourceTableName = imvQueryResults.getString(2);
                String imvSourceCstName = imvQueryResults.getString(3);
                String imvSourceColumnName = imvQueryResults.getString(4);
                String imvTargetSchemaName = imvQueryResults.getString(5);
                String imvTargetTableName = imvQueryResults.getString(6);
                String imvTargetCstName = imvQueryResults.getString(7);
                String imvTargetColumnName = imvQueryResults.getString(8);
                // Column 9 is the column's position within the foreign key. It is stored on the
                // target column only.
                short imvPosition = imvQueryResults.getShort(9);
                
                // Get rule infos
                String imvUpdateRuleAsString = imvQueryResults.getString(10);
                String imvDeleteRuleAsString = imvQueryResults.getString(11);

                // The referenced key column and the referencing column are passed to Association
                // in that order.
                KeyColumn imvSourceColumn = new KeyColumn(null, imvSourceSchemaName, imvSourceTableName, imvSourceCstName, imvSourceColumnName);
                KeyColumn imvTargetColumn = new KeyColumn(null, imvTargetSchemaName, imvTargetTableName, imvTargetCstName, imvTargetColumnName);
                imvTargetColumn.setPosition(imvPosition);

                Association imvAssociation = new Association(imvSourceColumn,imvTargetColumn);
                
                // Get rule types
                imvAssociation.setUpdateRule(parseRule(imvUpdateRuleAsString));
                imvAssociation.setDeleteRule(parseRule(imvDeleteRuleAsString));
                
                // Check if the FK is disabled based on these rules
                if(imvAssociation.getUpdateRule() == Association.RuleType.SET_NULL && imvAssociation.getDeleteRule() == Association.RuleType.SET_NULL){
                    // Example: update SET NULL with delete SET NULL applies the field's value.
                    // Update CASCADE skips setDisabled, so Association keeps its own default.
                    imvAssociation.setDisabled(isForeignKeysDisabled);
                }

                // Add
                addForeignKeyColumn(imvAssociation);
            }
        }
        catch (SQLException e)
        {
            throw prepareLoadDbObjectsException(keyColumnQuery, e);
        }
    }
    /**
     * Matches exact, case-sensitive text: CASCADE, SET NULL and NO ACTION. Any other text, such as
     * RESTRICT or lower-case cascade, yields UNSPECIFIED. The argument must be non-null because
     * equals is called on it.
     */
    private Association.RuleType parseRule(String imvRuleAsString){
        Association.RuleType imvRuleType = Association.RuleType.UNSPECIFIED;
        
        if(imvRuleAsString.equals("CASCADE")){
            imvRuleType = Association.RuleType.CASCADE;
        }else if(imvRuleAsString.equals("SET NULL")){
            imvRuleType = Association.RuleType.SET_NULL;
        }else if(imvRuleAsString.equals("NO ACTION")){
            imvRuleType = Association.RuleType.NONE;
        }
        
        return imvRuleType;
    }
    protected void loadIndexMembers(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException
    {
        // Build query for importing index columns
        final String idxColandKeyQuery =
        "SELECT DISTINCT i.table_schema, i.index_name, i.index_type, i.IS_UNIQUE, m.table_name, m.column_name, "
        + "m.ordinal_position, m.COLUMN_ORDERING , i.INDEX_STATE \n"
        + "FROM INFORMATION_SCHEMA.INDEXES i INNER JOIN INFORMATION_SCHEMA.INDEX_COLUMNS m "
        + "ON (m.table_schema = i.table_schema AND m.INDEX_NAME = i.INDEX_NAME)"
        + "WHERE i.table_schema != 'INFORMATION_SCHEMA'";
        
        // Joins each index to its columns by schema and index name, excluding the
        // INFORMATION_SCHEMA schema. DISTINCT drops duplicate rows, and each remaining row becomes
        // one IndexMember under the database name.
        try (Statement imvQueryStatement = createStatement(imvConnection);ResultSet imvQueryResults = imvQueryStatement.executeQuery(idxColandKeyQuery))
        {
            while (imvQueryResults.next())
            {   
                // Create objects
                String imvIdxSchemaName = imvDbName;
                String imvIdxIdxName = imvQueryResults.getString(2);
                // INDEX_TYPE becomes the index qualifier.
                String imvIdxQualifier = imvQueryResults.getString(3);
                // Uses getBoolean on IS_UNIQUE, which JDBC reads as false for SQL NULL.
                boolean imvIdxUnique = imvQueryResults.getBoolean(4);
                String imvIdxTableName = imvQueryResults.getString(5);
                String imvIdxColName = imvQueryResults.getString(6);
                short imvIdxPosition = imvQueryResults.getShort(7);
                // Only the exact text DESC makes the member descending below. Null, ASC or
                // lower-case desc stay ascending.
                String imvIdxSortOrder = imvQueryResults.getString(8);
                
                // Disabled only when INDEX_STATE equals UNUSABLE, ignoring case. Null or any other
                // state keeps the index enabled.
                boolean isDisabled = imvQueryResults.getString(9) ==null? false : imvQueryResults.getString(9).equalsIgnoreCase("UNUSABLE");
                IndexMember imvIdxCol = new IndexMember(null, imvIdxSchemaName, imvIdxTableName, imvIdxIdxName, imvIdxColName);
                imvIdxCol.setPosition(imvIdxPosition);

                imvIdxCol.setIndexQualifier(imvIdxQualifier);
                imvIdxCol.setUnique(imvIdxUnique);
                
                //Check for the sort order of the column 
                if(imvIdxSortOrder != null && imvIdxSortOrder.equals("DESC"))
                    imvIdxCol.setAscending(false);
                else
                    imvIdxCol.setAscending(true);
                
                imvIdxCol.setDisabled(isDisabled);
                addIndexMember(imvIdxCol);
            }
        }
        catch (SQLException e)
        {
            throw prepareLoadDbObjectsException(idxColandKeyQuery, e);
        }
    }


    /**
     * {@inheritDoc}
     */
    protected void loadProcedures(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException
    {

    }
    @Override
    protected void loadArguments(Connection conn ,Collection<Schema> schemas) throws MIRException {
	  //no valid queries to load Arguments
    	
    }
    @Override
    protected void loadSynonyms(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException {
    	//No valid queries to load Synonyms
    }
    protected void loadSqlTexts(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException
    {
    	//No valid queries to load Sql Texts
    }
    

	@Override
	protected void loadTimeProperties(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException {
	}
	

	@Override
	protected void loadTriggers(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException {
		//No Valid queries to load Triggers
	}
	

	@Override
	protected void loadSequences(Connection imvConnection, Collection<Schema> imvSchemas) throws MIRException {
		//No Valid queries to load Sequences
	}
	@Override
	public String getDatatypeMappingCode()
    {
        return "SPANNER";
    }

    @Override
    protected JdbcDriverInfo getJdbcDriverInfo()
    {
        if (driverInfo == null)
        {
            // Created lazily on first call and cached in the inherited driverInfo field, so later
            // calls return the same instance.
            driverInfo = new JdbcDriverInfo(this,"com.google.cloud.spanner.jdbc.JdbcDriver", 2, 0, 4, 1);
        }
        return driverInfo;
    }
	@Override
	protected int getCaseSensitive() {
		// Case-sensitivity setting reported to the base importer.
		return 1;
	}
	@Override
	public String buildQueryTableName(String schemaName, String qualifiedTableName) {
		// Double-quotes the table, and the schema when it is non-empty. Example: schema db, table
		// T gives "db"."T"; an empty schema gives "T". schemaName must be non-null.
		if(schemaName.isEmpty())
		      return String.format("\"%s\"", qualifiedTableName);
		return String.format("\"%s\".\"%s\"", schemaName, qualifiedTableName);
	}
	@Override
	public String getDataQueryTemplate() {
		return "SELECT @columns FROM @from LIMIT @recordsLimit ";
	}
	@Override
	protected Statement createStatement(Connection _connection) throws SQLException {
	      // Forward-only, read-only statement with the configured fetch size. The key and index
	      // loaders use it, while the table and column loaders call the connection directly.
	      Statement result = _connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	      result.setFetchSize(options.getFetchSize() );
	      return result;
	}
   
    /**
    * {@inheritDoc}
    */
   @Override
   public SchemaChecksumData loadChecksumData() throws MIRException
   {      
       // Passes an empty schema name, which getChecksumData does not read.
       return getChecksumData("");
   }
   
   @Override
   protected SchemaChecksumData getChecksumData(String _schemaName) throws MIRException
   {
       // Returns the same checksum on every call: a MIRDate built from 1L and a value of 0L,
       // whatever the schema contains.
       return new SchemaChecksumData(new MIRDate(1L), 0L);
   }
@Override
public List<String> buildQueryRandom(Connection connection,String schemaName, String table, String columnList, long uL) throws MIRException {
	List<String> results = new LinkedList<>();
	String tableName = buildQueryTableName(schemaName, table);
	// Builds a single reservoir-sampling query at index 0. A positive uL requests that many rows;
	// zero or negative gives 0 ROWS. Example: columns a,b, schema db, table T, uL 100 gives SELECT
	// a,b FROM "db"."T" TABLESAMPLE RESERVOIR ( 100 ROWS).
	results.add(0,"SELECT "	+ columnList	+ " FROM "	+ tableName+ " TABLESAMPLE RESERVOIR ( "	+ (uL>0?uL	+ " ROWS)":"0 ROWS)"));
	return results;
}

}
