/*
 * Reads Sybase ASE catalog metadata over JDBC and hands it to the importer framework: schemas,
 * procedures and functions, stored SQL text, triggers, candidate keys, check constraints and
 * foreign keys. Each loader builds a query against the dbo system tables, filtered by the schema
 * list from getSchemaList, and opens its statement through createStatement, which tests the
 * connection first. It maps each row to a framework object, passes it to an inherited add or
 * register method, closes the result set and statement in finally, and wraps any SQLException with
 * the query text. Case sensitivity is detected once in the constructor and then drives
 * getNameCanonicalForm and getServerCase. Foreign keys and check constraints each run an extra
 * stored-procedure call per row to fetch index names and constraint text.
 */
package MITI.bridges.jdbc4.Import.database.sybase.metadata;

import MITI.MIRException;
import MITI.bridges.bridgelib.parsers.JDBCUrlParser;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Constraint;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.database.sybase.SybaseImportBridge;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeSet;

public class SybaseDatabaseImporter extends JdbcDatabaseImporter {

	/**
	 * Names that loadSchemas skips. They are copied into SYSTEM_SCHEMAS by the static block below.
	 */
	static String[] systemObjects = {"master" , "model" , "sybsystemprocs" , "sybsystemdb" , "tempdb" , "sybsecurity" ,
			"dbccdb" , "sybmgmtdb"};
	/**
	 * The comparator ignores case, so a row named "Master" or "TEMPDB" is skipped the same as
	 * "master".
	 */
	private static final TreeSet<String> SYSTEM_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
	static {
		// Adding array elements to TreeSet
		Collections.addAll(SYSTEM_SCHEMAS, systemObjects);
	}
	/**
	 * Starts as true. loadCaseSensitiveSettings may then change it from the driver's mixed-case
	 * flag and again from a server query. getNameCanonicalForm and getServerCase read it.
	 */
	private boolean isCaseSensitive = true; 
	
	/** 
     * Main constructor
     */
    public SybaseDatabaseImporter(SybaseImportBridge importBridge, ImportOptions options) throws MIRException {
    	// The field initializers have already run when the body starts, so
    	// loadCaseSensitiveSettings begins from isCaseSensitive = true and can use the dbEnv set
    	// up by the superclass.
    	super(importBridge, options, true);
        setDbType("SYBASE AS ENTERPRISE");
        loadCaseSensitiveSettings();
	}
    
	/**
	 * The body is empty, so nothing runs here for this importer.
	 */
	@Override
	protected void setMatchTypeToFilter(){}

	/**
	 * In insensitive mode names fold to upper case, so "Orders" and "ORDERS" get the same
	 * canonical form "ORDERS". In sensitive mode they stay distinct.
	 */
	@Override
    protected String getNameCanonicalForm(String name) {
        if (isCaseSensitive)
            return name;
        return name.toUpperCase();
    }

    /**
     * Always false, so every database is handled as having schemas, which loadSchemas reads from
     * sysusers.
     */
    @Override
    protected boolean checkSchemaless(Connection connection){
        return false;
    }
    
    /**
     * Works in two steps, and the server query wins. The driver's mixed-case flag is applied only
     * if dbEnv has loaded it. The SELECT result then overrides that, and if the query fails the
     * earlier value stays.
     */
    private void loadCaseSensitiveSettings(){
    	Connection dbcon = dbEnv.getDbConnection();
    	if (dbEnv.isCaseSensitivePropertiesLoaded()){
    		if (dbEnv.getStoresMixedCase())
    			isCaseSensitive = true;
    		else
    			isCaseSensitive = false;
    	}
    	BLIB.DBG_DEBUG.log("Sybase driver is in case-"+(isCaseSensitive ? "" : "in")+"sensitive mode.");

    	// The query has no FROM, so it returns one row. The count is 1 when the two varbinary
    	// conversions compare equal, which makes the server case-insensitive. It is 0 when they
    	// differ.
    	String query = "SELECT count(*) AS IsCaseInsensitive "+
		"WHERE convert(varbinary(6),'sybase') = convert(varbinary(6),'SYBASE')";
		Statement stmt = null;	ResultSet rs = null;  
	    try {
	    	stmt = createStatement(dbcon);
	    	rs = stmt.executeQuery(query);
            if (rs.next()){
            	// Example: count 1 gives isCaseSensitive = false, so getServerCase returns 2.
            	// Count 0 gives true, so it returns 1.
            	isCaseSensitive = ( rs.getInt(1) == 0 );
	        }

	    }catch (SQLException e) {
	    }finally{
	    	close(rs);
	    	close(stmt);
	    }
		BLIB.DBG_DEBUG.log("Detected Sybase ASE case-"+(isCaseSensitive ? "" : "in")+"sensitive mode.");
    }

    /* ==========================================================================
     * Load Schemas from the database
     */
    @Override
    protected void loadSchemas(Connection sybConnection) throws MIRException {

        // Lists users with gid 0 or named dbo as schemas. The inherited helpers add the user's
        // schema filter and the system-object exclusion to the WHERE clause.
        String qSchemasList = "SELECT name FROM dbo.sysusers WHERE (gid=0 OR name='dbo')"+
				buildSchemaCondition("name") +
				buildSystemObjectsCondition("name", "NOT LIKE" , "'information_schema'");

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = createStatement(sybConnection);

            rs = stmt.executeQuery(qSchemasList);
            while (rs.next()) {
            	String catalogName = null;
            	String schemaName = rs.getString(1);
            	// Catalog stays null because schemas here are users within the connected database.
            	Schema schema = new Schema(catalogName,schemaName);
            	
            	// skip system schemas
            	if (SYSTEM_SCHEMAS.contains(schemaName))
            		continue;
	           	addSchema(schema);

            }
        } catch (SQLException e) {
            // The SQL text goes into the exception so a failing query can be identified from the
            // error alone.
            throw prepareLoadDbObjectsException(qSchemasList, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }
    
    /**
     * SQL IN-list body shared by loadProcedures and loadSqlTexts, so both select the same object
     * types. parseProcedureType and getSqlTextType map exactly these codes, so the three must
     * change together.
     */
    private final String supportedProceduresTypes =	"'SF', 'P'"; 
    /**
     * One-based result-set index of IdxCol1 in the candidate key query, after the four leading
     * columns: schema, table, index name and key type.
     */
    final static int primaryKeyColumnsStartIndex = 5; 
    /**
     * Matches the sixteen IdxCol columns the candidate key query selects. Columns 5 through 20
     * hold index columns.
     */
    final static int maxPrimaryKeyColumns = 16; 

    /* ==========================================================================
     * Load Procedures from the database
     */
    @Override
    protected void loadProcedures(Connection connection, Collection<Schema> schemas ) throws MIRException {
    	// Returns before building a query whose IN list would have nothing to list.
    	if (schemas.isEmpty()) return;
        Statement stmt = null;
        ResultSet rs = null;
        String qProceduresList = 
        	"SELECT s.name, o.name, o.type "+ 
        		"FROM dbo.sysobjects o INNER JOIN dbo.sysusers s ON s.uid=o.uid "+
        	   "WHERE o.type IN ("+
        	   supportedProceduresTypes +
        	   ") "+
        	   "AND s.[name] IN ("+
        		    getSchemaList(schemas)+
        		   ")";

        try {
            stmt = createStatement(connection);

            rs = stmt.executeQuery(qProceduresList);
            while (rs.next()) {
            	String schemaName = rs.getString(1);
            	String procedureName = rs.getString(2);
            	String procType = rs.getString(3);
            	// Catalog and the third argument are null. The type code becomes "FUNCTION",
            	// "PROCEDURE" or "" through parseProcedureType.
            	Procedure procedure = new Procedure(null, schemaName, null, procedureName, parseProcedureType(procType));
	           	addProcedure(procedure);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(qProceduresList, e);
        } finally {
            close(rs);
            close(stmt);
        }
        
    }
    
    private String parseProcedureType(String returnDataType) {
		String parsedProcedureType = "";
		// Trimming lets a blank-padded code such as "P " still match case "P".
		switch (returnDataType.trim()){
		case "SF"	:
			parsedProcedureType = "FUNCTION"; break;
		case "P"	:
			parsedProcedureType = "PROCEDURE"; break;
		// An unmapped code is only logged, and the method returns the empty string it started
		// with.
		default 	: 
			BLIB.DBG_DEBUG.log("The procedure type '"+returnDataType+"' does not supported (parseProcedureType)");
		}
		return parsedProcedureType;
	}
	/* ==========================================================================
    *  Load SqlTexts from the database:  Views, Triggers, Procedures
    *  
    *  -- SQL Texts of the Views
    *  -- SQL Texts code for SPs
    *  -- SQL Texts for Triggers
    */
   @Override
   protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException {
       Statement stmt = null;
       ResultSet rs = null;
	  // syscomments holds object text in pieces keyed by colid. The four outer joins give trigger
	  // rows the name and owner of their table through coalesce, taking the first join that
	  // matches. Rows with no match get null parents.
	  String qSqlTextList = "SELECT o.id, c.colid, u.[name], o.[name], o.[type], c.[text], "+
		"\tcoalesce(user_name(rdo.uid), user_name(rio.uid), user_name(ruo.uid), user_name(rso.uid)) AS ParentSchemaName, "+
		"\tcoalesce(rdo.[name], rio.[name], ruo.[name], rso.[name]) AS ParentTableName "+
		"FROM dbo.sysobjects o "+
		"\tINNER JOIN dbo.sysusers u ON u.uid=o.uid "+
		"\tINNER JOIN dbo.syscomments c ON c.id = o.id "+
		"\tLEFT OUTER JOIN dbo.sysobjects rdo ON rdo.id = o.deltrig "+
		"\tLEFT OUTER JOIN dbo.sysobjects rio ON rio.id = o.instrig "+
		"\tLEFT OUTER JOIN dbo.sysobjects ruo ON ruo.id = o.updtrig "+
		"\tLEFT OUTER JOIN dbo.sysobjects rso ON rso.id = o.seltrig "+
           "WHERE o.[type] IN ('V', 'TR'"+
           		( options.isImportStoredProceduresCode() ? (", "+supportedProceduresTypes) : "" )+
           		") "+
           "AND u.[name] IN("+
           		    getSchemaList(schemas)+
           			") "+
		       " ORDER BY o.id, c.colid";
       String query = qSqlTextList;
       try {
           stmt = createStatement(connection);
           rs = stmt.executeQuery(query);

           while (rs.next()) {
           		String schemaName 		= 	rs.getString(3);		// u.[name]
        		String objectName 		= 	rs.getString(4);	 	// o.[name]
        		// Get Object's Type
        		String objectType 		= 	rs.getString(5);	 	// o.[type]
        		String sqlText 			= 	rs.getString(6); 		// c.[text]
     			String parentSchemaName = 	rs.getString(7);	 	// coalesce(user_name(...), ...) AS ParentSchemaName
     			String parentTableName 	= 	rs.getString(8);	 	// coalesce(rdo.[name], ... ) AS ParentTableName
               // One SqlText is made per syscomments piece, not per object. addSqlText receives
               // the pieces in the ORDER BY sequence.
               SqlText sqlText2 = new SqlText(null, schemaName, objectName, parentSchemaName, parentTableName);
               sqlText2.setObjectType(getSqlTextType(objectType));
               sqlText2.setSqlText(sqlText);
              	addSqlText(sqlText2);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(query, e);
        } finally {
            close(rs);
            close(stmt);
        }
   }
   
	// <procedure>::=
	// P    SQL stored procedure
	private SqlText.ObjectType getSqlTextType(String objectType){
		// startsWith also accepts blank-padded codes. "SF" shares the PROCEDURE type with "P",
		// since both come from supportedProceduresTypes.
		if (objectType.startsWith("P")  || objectType.startsWith("SF") ){
			return SqlText.ObjectType.PROCEDURE;
		}else if (objectType.startsWith("V")){
			return  SqlText.ObjectType.VIEW;
		}else if (objectType.startsWith("TR")){
			return  SqlText.ObjectType.TRIGGER;
		}else
			return SqlText.ObjectType.UNKNOWN;
	}
	/* ==========================================================================================
     * Load Triggers from the database
     */
    @Override
    protected void loadTriggers(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
    	
         // Three branches join tables to their insert, update and delete triggers through instrig,
         // updtrig and deltrig. Each branch tags its rows 1, 2 or 4 and masks sysstat2 with its
         // own bit for the disabled column. UNION merges the branches and drops duplicate rows.
         String qTriggersList = 
         		"SELECT user_name(tobj.uid) AS triggerSchema, "+
         		"\ttobj.[name] AS triggerName, "+
         		"\tuser_name(o.uid) AS tableSchema, "+
         		"\to.[name] AS tableName, "+
         		"\t1 AS triggerType, "+
         		"\to.sysstat2 & 1048576 AS disabled "+
         	"FROM dbo.sysobjects o " +
         	  "INNER JOIN dbo.sysobjects tobj ON tobj.id = o.instrig AND tobj.[type] = ('TR') " +
         	"WHERE user_name(o.uid) IN("+
         			getSchemaList(schemas)+
    			  ") "+
         	"\t\tUNION "+
         	"SELECT user_name(tobj.uid) AS triggerSchema, "+
         	"\ttobj.[name] AS triggerName, "+
         	"\tuser_name(o.uid) AS tableSchema, "+
         	"\to.[name] AS tableName, "+
         	"\t2 AS triggerType, "+
         	"\to.sysstat2 & 4194304 AS disabled "+
         	"FROM dbo.sysobjects o "+ 
         	  "INNER JOIN dbo.sysobjects tobj ON tobj.id = o.updtrig AND tobj.[type] = ('TR') "+ 
         	"WHERE user_name(o.uid) IN("+
         			getSchemaList(schemas)+
    			  ") "+
         	"\t\tUNION "+
         	"SELECT user_name(tobj.uid) AS triggerSchema, "+
         	"\ttobj.[name] AS triggerName, "+
         	"\tuser_name(o.uid) AS tableSchema, "+
         	"\to.[name] AS tableName, "+
         	"\t4 AS triggerType, "+
         	"\to.sysstat2 & 2097152 AS disabled "+
         	"FROM dbo.sysobjects o "+ 
         	  "INNER JOIN dbo.sysobjects tobj ON tobj.id = o.deltrig AND tobj.[type] = ('TR') "+ 
         	"WHERE user_name(o.uid) IN("+
         			getSchemaList(schemas)+
    			  ") ";

        String query = qTriggersList;

        try {
            stmt = createStatement(connection);
            rs = stmt.executeQuery(query);

            while (rs.next()) {
        		String trigSchema 	= 	rs.getString(1); 		// triggerSchema
        		String trigName 	= 	rs.getString(2);		// triggerName
        		String tblSchema 	= 	rs.getString(3); 		// tableSchema
        		String tblName 		= 	rs.getString(4);	 	// tableName
        		// The enum we should read
        		final Integer triggerTypeInteger = rs.getInt(5); 	// triggerType

        		// Any nonzero masked bit counts as disabled, since the column holds the bit value
        		// itself rather than 1.
        		final boolean disabled = rs.getInt(6) > 0;
        		// Every trigger is registered with position 1.
        		int triggerPosition = 1;

        		Trigger.TriggerOwnerType triggerOwnerType = Trigger.TriggerOwnerType.TABLE;  // for all triggers on tables

        		Trigger.TriggerEventType triggerEventType = Trigger.TriggerEventType.UNDEFINED;
        		// Maps the tag each UNION branch adds: 1 to INSERT, 2 to UPDATE, 4 to DELETE. Any
        		// other value would leave UNDEFINED.
        		switch (triggerTypeInteger){
        			case 1: triggerEventType = Trigger.TriggerEventType.INSERT; break;
        			case 2: triggerEventType = Trigger.TriggerEventType.UPDATE; break;
        			case 4: triggerEventType = Trigger.TriggerEventType.DELETE; break;
        		}
        		// The trigger's own schema and name come first, then the owning table's schema and
        		// name. The two empty strings fill text arguments this importer does not supply.
        		registerTrigger(triggerOwnerType, trigSchema, trigName, "", tblSchema, tblName, (byte)triggerPosition, 
        		        		triggerEventType, "", disabled);
            }
        } catch (SQLException e) {
              throw prepareLoadDbObjectsException(query, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    /* ==========================================================================================
     * Load Candidate Keys Columns
     */
    @Override
    protected void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException {

        Statement stmt = null; ResultSet rs = null;
    	
         // Selects unique indexes (indid > 0, status2 bit 2). The status 2048 bit labels each one
         // 'PK' or 'UK'. Each CASE asks index_col for position n only when keycnt exceeds n-1, so
         // unused slots come back null.
         String q = "SELECT s.name, o.name, i.name, (CASE status & 2048 WHEN 2048 THEN 'PK' ELSE 'UK' END) as KeyType, "+
        		"index_col(o.name, i.indid, 1) IdxCol1, "+
        		"case when i.keycnt > 1 then index_col(o.name, i.indid, 2) else null end IdxCol2, "+ 
			"case when i.keycnt > 2 then index_col(o.name, i.indid, 3) else null end IdxCol3, "+
			"case when i.keycnt > 3 then index_col(o.name, i.indid, 4) else null end IdxCol4, "+
			"case when i.keycnt > 4 then index_col(o.name, i.indid, 5) else null end IdxCol5, "+// 5-9
			"case when i.keycnt > 5 then index_col(o.name, i.indid, 6) else null end IdxCol6, "+ 
			"case when i.keycnt > 6 then index_col(o.name, i.indid, 7) else null end IdxCol7, "+ 
			"case when i.keycnt > 7 then index_col(o.name, i.indid, 8) else null end IdxCol8, "+ 
			"case when i.keycnt > 8 then index_col(o.name, i.indid, 9) else null end IdxCol9, "+ 
			"case when i.keycnt > 9 then index_col(o.name, i.indid, 10) else null end IdxCol10, "+ /// 10-14
			"case when i.keycnt > 10 then index_col(o.name, i.indid, 11) else null end IdxCol11, "+ 
			"case when i.keycnt > 11 then index_col(o.name, i.indid, 12) else null end IdxCol12, "+ 
			"case when i.keycnt > 12 then index_col(o.name, i.indid, 13) else null end IdxCol13, "+ 
			"case when i.keycnt > 13 then index_col(o.name, i.indid, 14) else null end IdxCol14, "+ 
			"case when i.keycnt > 14 then index_col(o.name, i.indid, 15) else null end IdxCol15, "+
			"case when i.keycnt > 15 then index_col(o.name, i.indid, 16) else null end IdxCol16 "+  // 15-20
    			"FROM sysindexes i INNER JOIN dbo.sysobjects o "+
    			"ON o.id = i.id "+
    		                  "INNER JOIN dbo.sysusers s ON s.uid=o.uid "+
    				"WHERE indid > 0 "+   // index entries only
    				"AND status2 & 2 = 2 "+// unique index  
    				"AND s.name IN("+
		    				getSchemaList(schemas)+
		    			")";

         String uk_stmt = q;
         
         try {
            stmt = createStatement(connection);
            rs = stmt.executeQuery(uk_stmt);

            while (rs.next()) {
            	String schemaName 	= 	rs.getString(1);	// s.name
            	String objectName 	= 	rs.getString(2);	// o.name
            	String keyName 		= 	rs.getString(3);	// i.name
            	String keyType 		= 	rs.getString(4);	// KeyType
            	// Scans IdxCol1 onward until the first null or the sixteenth column.
            	int colPos = primaryKeyColumnsStartIndex;
            	String colName 		= 	"";
            	//===== While colName not NULL
            	while(colPos < ( maxPrimaryKeyColumns + primaryKeyColumnsStartIndex)) {
                    // The index is read, then incremented, so the position computed below is
                    // one-based. The first column at index 5 leaves colPos 6 and gets position 1.
                    colName = rs.getString(colPos++);

            		if (colName == null) break;
            		// Add Primary Keys
	               	final KeyColumn keyCol = new KeyColumn(null, schemaName, objectName, keyName, colName);
	               	keyCol.setPosition((short) (colPos - primaryKeyColumnsStartIndex));
	               	keyCol.setPrimary(keyType.equals("PK"));
	               	// KeyType is always 'PK' or 'UK' from the query's CASE, so every column read
	               	// here is marked unique.
	               	keyCol.setUnique(keyType.equals("PK") || keyType.equals("UK"));
	              	addCandidateKeyColumn(keyCol);
            		
            	}
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(uk_stmt, e);
        } finally {
            close(rs);
            close(stmt);
        }
         
         // check constraints (sysconstraints.status & 128)
         String cnstrQuery = "select u.name, t.name, c.name "+
        		 "from sysconstraints sc inner join sysobjects t ON t.id=sc.tableid "+
        		 "inner join sysobjects c ON c.id=sc.constrid "+
			 		"INNER JOIN dbo.sysusers u ON u.uid=t.uid "+
				 "where sc.status & 128= 128 AND u.name IN ("+
        				getSchemaList(schemas)+
			 		")";
         
         try {
             stmt = createStatement(connection);
             rs = stmt.executeQuery(cnstrQuery);
             while (rs.next()) {
            	 	String schemaName 		= 	rs.getString(1);		// u.name
            	 	String objectName 		= 	rs.getString(2);		// t.name
            	 	String constraintName 	= 	rs.getString(3);	// c.name
            	 	//Check Constraint Text
            	 	String checkConstraintText = getCheckConstraintText(connection, objectName, constraintName);
	           		Constraint constraint = new Constraint(schemaName, objectName, constraintName, checkConstraintText);
	           		addConstraint(constraint);
             }
         } catch (SQLException e) {
        	 throw prepareLoadDbObjectsException(cnstrQuery, e);
         } finally {
             close(rs);
             close(stmt);
         }
    }
    
	/**
	 * Runs sp_helpconstraint with the bare table name and scans the rows in order. It stops at the
	 * first row whose first column equals constraintName exactly, including case, and returns that
	 * row's second column. If no row matches, it returns null.
	 */
	String getCheckConstraintText(Connection sybConnection, String tableName, String constraintName)  throws MIRException{
        ResultSet rs1 = null;
		String checkConstraintText = null;
        Statement stmt1 = null;
        //sp_helpconstraint 'ATEST.Company'
        String cnstrTextQuery = "sp_helpconstraint '"+escapeLiteral(tableName)+"'";
        
        try {
            stmt1 = createStatement(sybConnection);
            rs1 = stmt1.executeQuery(cnstrTextQuery);
            boolean constraintTextFound = false;
            // The flag is tested first, so the loop ends without calling next again once the text
            // is found.
            while (!constraintTextFound && rs1.next()) {
                String curConstraintName = rs1.getString(1);
            	if(curConstraintName.equals(constraintName)) {
            		constraintTextFound = true;
            		checkConstraintText = rs1.getString(2);
            	}
            }
        } catch (SQLException e) {
        	throw prepareLoadDbObjectsException(cnstrTextQuery, e);
        } finally {
            close(rs1);
            close(stmt1);
        }
		return checkConstraintText;
	}
    
    /**
     * Runs sp_helpindex for the table and returns the first index whose key list matches pkList in
     * the same order, or null. For example, "id, code" splits and trims to [id, code], which
     * equals pkList [id, code] but not [code, id].
     */
    private String getKeyName(Connection sybConnection, String tableName, ArrayList<String> pkList) throws MIRException{
    	ResultSet rs1 = null;
    		String keyName = null; 
             Statement stmt1 = null;
             //sp_helpindex 'Project'
             String keyTextQuery = "sp_helpindex '"+escapeLiteral(tableName)+"'";  
             
             try {
                 stmt1 = createStatement(sybConnection);
                 rs1 = stmt1.executeQuery(keyTextQuery);
                 while (rs1.next()) {
                     keyName = rs1.getString(1);
                     String keys = rs1.getString(2);
                     // Splitting on commas and trimming each part removes the spaces around the
                     // names in the listed key columns.
                     String[] keysArray = keys.split(",");
                     for(int i=0; i < keysArray.length; i++) {
                          keysArray[i] = keysArray[i].trim();
                     }
                     ArrayList<String> keysList = new ArrayList<String>(Arrays.asList(keysArray));
                     if (keysList.equals(pkList))
                    	 break;
                     // Resetting after each non-match means that running out of rows returns null
                     // instead of the last index seen.
                     keyName = null;
                 }
             } catch (SQLException e) {
            	 // For this one SQL state the failure is logged and keyName is returned as it
            	 // stands. Every other state is rethrown wrapped with the query.
            	 if (e.getSQLState().equalsIgnoreCase("JZ0R2")){
            		BLIB.DBG_DEBUG.log("Can't load table keys details for table '"+tableName+"'");
            	 }else
            		 throw prepareLoadDbObjectsException(keyTextQuery, e);
             } finally {
                 close(rs1);
                 close(stmt1);
             }
			return keyName;
		}

    // Doubles single quotes so a name can be embedded in a quoted SQL literal
    private static String escapeLiteral(String value) {
        // Example: O'Neil becomes O''Neil, so the name stays inside the quoted sp_helpconstraint
        // or sp_helpindex argument.
        return value == null ? null : value.replace("'", "''");
    }

    /* ==========================================================================================
     * Load Foreign Keys
     */
    @Override
    protected void loadForeignKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;
        
        // sysreferences gives up to sixteen column pairs per key. Each pair comes out as fkN then
        // pkN, so pair i (zero-based) sits at indexes 7+2i and 8+2i. With keycnt 2, the columns
        // are fk1=7, pk1=8, fk2=9 and pk2=10.
        String q_fk = "select s.name as schema_of_fk, object_name(r.tableid) as table_of_fk, o.name as constr_name, "+
		"sr.name as ref_schema, object_name(r.reftabid) as ref_table, r.keycnt, "+ 
		"col_name(r.tableid,r.fokey1) as fk1, col_name(r.reftabid,r.refkey1) as pk1, col_name(r.tableid,r.fokey2) as fk2, col_name(r.reftabid,r.refkey2) as pk2, "+    
		"col_name(r.tableid,r.fokey3) as fk3, col_name(r.reftabid,r.refkey3) as pk3, col_name(r.tableid,r.fokey4) as fk4, col_name(r.reftabid,r.refkey4) as pk4, "+
		"col_name(r.tableid,r.fokey5) as fk5, col_name(r.reftabid,r.refkey5) as pk5, col_name(r.tableid,r.fokey6) as fk6, col_name(r.reftabid,r.refkey6) as pk6, "+
		"col_name(r.tableid,r.fokey7) as fk7, col_name(r.reftabid,r.refkey7) as pk7, col_name(r.tableid,r.fokey8) as fk8, col_name(r.reftabid,r.refkey8) as pk8, "+
		"col_name(r.tableid,r.fokey9) as fk9, col_name(r.reftabid,r.refkey9) as pk9, col_name(r.tableid,r.fokey10) as fk10, col_name(r.reftabid,r.refkey10) as pk10, "+
		"col_name(r.tableid,r.fokey11) as fk11, col_name(r.reftabid,r.refkey11) as pk11, col_name(r.tableid,r.fokey12) as fk12, col_name(r.reftabid,r.refkey12) as pk12, "+
		"col_name(r.tableid,r.fokey13) as fk13, col_name(r.reftabid,r.refkey13) as pk13, col_name(r.tableid,r.fokey14) as fk14, col_name(r.reftabid,r.refkey14) as pk14, "+
		"col_name(r.tableid,r.fokey15) as fk15, col_name(r.reftabid,r.refkey15) as pk15, col_name(r.tableid,r.fokey16) as fk16, col_name(r.reftabid,r.refkey16) as pk16 "+
		"from dbo.sysreferences r inner join dbo.sysobjects o on o.id = r.constrid "+
		             "inner join dbo.sysusers s on s.uid=o.uid "+
		             "inner join dbo.sysobjects oref on oref.id = r.reftabid "+
		             "inner join dbo.sysusers sr on sr.uid=oref.uid "+
		 "AND s.name IN ("+
     				getSchemaList(schemas)+")";
        
        String fk_stmt = q_fk;
        
        try {
            stmt = createStatement(connection);
            rs = stmt.executeQuery(fk_stmt);
            while (rs.next()) {
            	
            	String fkSchemaName = rs.getString(1);
            	String fkTableName 	= rs.getString(2);
            	String fkName 		= rs.getString(3);
            	String pkSchemaName = rs.getString(4);
            	String pkTableName 	= rs.getString(5);
            	int rskeyCnt 		= rs.getInt(6);
            	// Collects the referenced columns in key order so getKeyName can match them
            	// against the referenced table's indexes.
            	ArrayList<String> pkList = new ArrayList<>();
            	for (int i=0; i<rskeyCnt; i++){
            		pkList.add(rs.getString(8+i*2));
            	}
            	// One sp_helpindex call per foreign key row. The call uses the referenced table
            	// name without its schema.
            	String uniqueKeyName = getKeyName(connection, pkTableName, pkList);
            	// A foreign key whose referenced columns match no index is skipped entirely, with
            	// nothing logged.
            	if(uniqueKeyName!=null) {
            	for (int i=0; i<rskeyCnt; i++){
            		String fKColumnName = rs.getString(7+i*2);
            		String uKColumName = rs.getString(8+i*2);
                final KeyColumn uniqueKeyColumn = new KeyColumn(null, pkSchemaName, pkTableName, uniqueKeyName, uKColumName);
                final KeyColumn foreignKeyColumn = new KeyColumn(null, fkSchemaName, fkTableName, fkName, fKColumnName);
                // Only the foreign key column gets a position, from 1 to keycnt. The unique key
                // column is built without one.
                foreignKeyColumn.setPosition((short) (i+1));
                final Association association = new Association(uniqueKeyColumn, foreignKeyColumn);
                addForeignKeyColumn(association);
            		}
            	}
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(fk_stmt, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected Statement createStatement(Connection connection) throws SQLException {
        // Each statement is preceded by a connection test, so every loader and helper query checks
        // the connection first.
        testConnection(connection);
        // Scroll-insensitive, read-only statements.
        return connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
    }

	/**
	 * @return the Driver Information
	 */
	@Override
	protected DatabaseImporter.JdbcDriverInfo getJdbcDriverInfo(){
        // Built on first call and cached in driverInfo, so later calls return the same object.
        if (driverInfo == null)
        	driverInfo = new DatabaseImporter.JdbcDriverInfo(this, "jConnect (TM) for JDBC (TM)", 7, 0, 4, 0); 
        return driverInfo;
	}
	/**
	 * Build the correct Query to pick Data from table
	 * identifiers quoted: "dbo"."TableName"
	 */
	@Override
	public String buildQueryTableName(String schemaName, String tableName){
		return String.format("\"%s\".\"%s\"", schemaName, tableName);
	}
    @Override
    protected int getCaseSensitive() {
        // Always 1, regardless of the case mode that loadCaseSensitiveSettings detected.
        return 1;
    }

	@Override
	public String getDataQueryTemplate(){
		// Caps rows with TOP. The @recordsLimit, @columns and @from tokens are returned as literal
		// text.
		return "SELECT TOP @recordsLimit @columns FROM @from";
	}

	@Override
	protected void installDriver() throws MIRException {
		try {
			// Loading the class by name runs its static initializer, which is how JDBC drivers
			// normally register themselves. A new instance is also created.
			Class.forName(options.getDriverClassName()).newInstance();
		}catch (ClassNotFoundException | IllegalAccessException  ex){
			// Each failure to find, access, link or instantiate the class gives the same
			// MIRException, naming the configured driver class.
			throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage(options.getDriverClassName()));
		}catch (NoClassDefFoundError ex){
			throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage(options.getDriverClassName()));
		} catch (InstantiationException ex) {
			throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage(options.getDriverClassName()));
		}
	}

	@Override
	public byte getServerCaseSensitive() {
		// Delegates, so both methods always report the same value.
		return getServerCase();
	}

	@Override
	public byte getServerCase() {
		// 1 stands for case-sensitive and 2 for case-insensitive, following isCaseSensitive.
		return isCaseSensitive ? (byte) 1 : (byte) 2;
	}

	@Override
	public boolean isCatalogSupported() {
		return true;
	}

	@Override
	protected String buildNewConnectionString(String catalogName) throws MIRException {
		// With a full URL, the old database name is located through the bridge's encoding and
		// swapped for the encoded catalog name with String.replace, which changes every occurrence
		// in the string. Example: a URL ending in /sales with catalog hr ends in /hr.
		if (((SybaseImportBridge)importBridge).isProvidedFullQualifiedURL){
			String oldConnectionString = this.options.getConnectionString();
			JDBCUrlParser urlParser = new JDBCUrlParser(oldConnectionString);
			String databasePartOld = urlParser.getDatabaseName();
			String encodedDatabasePartOld = ((SybaseImportBridge)importBridge).encodeDatabaseName(databasePartOld);
			String encodedCatalogName = ((SybaseImportBridge)importBridge).encodeDatabaseName(catalogName);
			// replace DB name
			BLIB.DBG_DEBUG.log("Changing the catalog from '"+databasePartOld+"' to '"+catalogName+"' in ConnectionString.");
			return oldConnectionString.replace(encodedDatabasePartOld, encodedCatalogName);
		} else {
			// Without a full URL, a new URL is built from the configured host and port plus the
			// requested catalog.
			return ((SybaseImportBridge)importBridge).getJdbcUrl(options.getHost(), options.getPort(), catalogName);
		}
	}
}
