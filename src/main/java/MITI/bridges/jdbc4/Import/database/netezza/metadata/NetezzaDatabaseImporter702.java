package MITI.bridges.jdbc4.Import.database.netezza.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;

import java.sql.Connection;

/**
 * Netezza importer whose catalog queries read the _V_ system views. Each query puts the database
 * name into the SELECT as a quoted literal, so every row carries its database.
 */
public class NetezzaDatabaseImporter702 extends NetezzaDatabaseImporter {

	public NetezzaDatabaseImporter702(ImportBridge bridge, ImportOptions options) throws MIRException {
		super(bridge, options);
	}

	// name of the first loaded schema (owner)
	String dbowner = null;
	
    /*
	    Netezza Schemata matching pattern: in Netezza the schema
		does not exists explicitely, but is identified by the object owner, who is a user with required authorities to create
		these objects.
   */
    @Override
    protected String buildSchemasMetadataQuery()
    {
        // Netezza has no separate schema object, so each distinct OWNER of a relation column is
        // treated as a schema. The configured database name is returned as the constant first
        // column.
        return
            "SELECT DISTINCT " + "'" + this.database + "'," + " d.OWNER FROM _V_RELATION_COLUMN d"; // TODO: include SYSTEM views as part of Schemas?
    }

    @Override
    protected void loadSchemas(Connection connection) throws MIRException {
    	// The base load runs first, so getSchemas() is populated before dbowner is picked from it.
    	super.loadSchemas(connection);
		// With no schemas loaded, dbowner stays null.
		if (!getSchemas().isEmpty()) {
			// Takes the first schema in the collection's iteration order, so which owner is chosen
			// depends on that ordering.
			this.dbowner = (getSchemas().iterator().next()).getName();
		}
    }
    
    @Override
	protected String buildTablesMetadataQuery() {
		// Both UNION branches must return the same number and order of columns. The system branch
		// fills DESCRIPTION with '' and has no schema condition, so it returns system tables of
		// every owner.
		String result = "SELECT '" + database + "' AS DATABASE, OWNER, TABLENAME, DESCRIPTION, objid FROM _V_TABLE WHERE OBJTYPE = 'TABLE' " + buildSchemaCondition("OWNER");
		if (options.isSystemObjectsImport()) {
			result += "UNION SELECT '"+ database + "' AS DATABASE, OWNER, SYSTABLENAME AS TABLENAME, '' AS DESCRIPTION, objid FROM _V_SYS_TABLE"; // TODO: Merge SYSTABLENAME and TABLENAME and process as one query
		}
        return  result;
	}
	
    @Override
	protected String buildViewsMetadataQuery() {
		// Views and materialized views come from one query; OBJTYPE tells them apart. The
		// system-view branch has no owner filter and returns '' for DESCRIPTION and DEFINITION.
		String result = "SELECT '" + database + "' AS DATABASE, OWNER, VIEWNAME, OBJTYPE, DESCRIPTION, DEFINITION, objid FROM _V_VIEW WHERE OBJTYPE IN ('VIEW', 'MATERIALIZED VIEW') " + buildSchemaCondition("OWNER");
		if (options.isSystemObjectsImport()) {
			result += " UNION SELECT '"+ database + "' AS DATABASE, OWNER, SYSVIEWNAME AS VIEWNAME, OBJTYPE, '' AS DESCRIPTION, '' AS DEFINITION, objid FROM _V_SYS_VIEW"; // TODO: Merge SYSVIEWNAME and VIEWNAME and process as one query
		}			
		return result;
	}

    @Override
    protected String buildColumnsMetadataQuery()
    {

		// Scale is always returned as 0. Columns of the 'SYSTEM' database are included alongside
		// the imported database, and both are still limited by the owner condition.
		return "SELECT '" + database + "' AS DATABASE, RC.OWNER, RC.NAME, RC.ATTNAME, RC.DESCRIPTION, RC.COLDEFAULT, DT.DATATYPE, RC.ATTCOLLENG, 0 AS NUMERIC_SCALE, RC.ATTNOTNULL, RC.ATTNUM, RC.objid FROM _V_RELATION_COLUMN RC JOIN _V_DATATYPE DT ON (DT.OBJID = RC.ATTTYPID) WHERE DATABASE IN ('"+ database +"', 'SYSTEM')"
					+ buildSchemaCondition("RC.OWNER");
    }

    @Override
	protected String buildCandidateKeyMetadataQuery(){
		// Only primary-key constraints (CONTYPE 'p') are read; CONSEQ orders the columns within a
		// key.
		return "SELECT '" + database + "' AS DATABASE, OWNER, RELATION, CONSTRAINTNAME, ATTNAME, CONSEQ FROM _V_RELATION_KEYDATA WHERE DATABASE = '" + database + "'AND CONTYPE='p' "+ buildSchemaCondition("OWNER");
	}

	@Override
	protected String buildForeignKeyColumnsMetadataQuery() {
		// The self-join finds the primary or unique key constraint name on the referenced side by matching its
		// database, owner, relation and column. DEFERRABLE and DEFERRED are quoted because they are SQL
		// keywords.
		return "SELECT f.DATABASE, f.OWNER, f.RELATION, f.CONSTRAINTNAME, f.ATTNAME, f.PKDATABASE, f.PKOWNER, f.PKRELATION, p.CONSTRAINTNAME AS REFCONSTRNAME, f.PKATTNAME, f.CONSEQ, f.UPDT_TYPE, f.DEL_TYPE, f.\"DEFERRABLE\", f.\"DEFERRED\" "
				+ "FROM _V_RELATION_KEYDATA f "
				+ "INNER JOIN _V_RELATION_KEYDATA p ON (p.DATABASE=f.PKDATABASE AND p.OWNER=f.PKOWNER AND p.RELATION=f.PKRELATION AND p.ATTNAME=f.PKATTNAME AND p.CONTYPE IN ('p', 'u')) "
				+ "WHERE f.DATABASE = '" + database + "' AND f.CONTYPE='f' " + buildSchemaCondition("f.OWNER");
	}

	@Override
	protected String buildProcedureMetadataQuery() {
		// WHERE 1=1 gives each appended schema condition a WHERE clause to attach to. Functions
		// have no source column here, so '' fills the PROCEDURESOURCE position.
		String result = 
				"SELECT OBJID, '" + database + "' AS DATABASE, OWNER, PROCEDURE, RESULT, ARGUMENTS, PROCEDURESOURCE, PROCEDURESIGNATURE, RETURNS, OBJTYPE FROM _V_PROCEDURE WHERE 1=1 " + 
				buildSchemaCondition("OWNER") +
				"UNION SELECT OBJID, '" + database + "' AS DATABASE, OWNER, FUNCTION, RESULT, ARGUMENTS, '', FUNCTIONSIGNATURE, RETURNS, OBJTYPE FROM _V_FUNCTION WHERE 1=1 "+ 
				buildSchemaCondition("OWNER");
		// This is appended after the whole UNION, so the BUILTIN filter applies only to the
		// _V_FUNCTION branch.
		if (!options.isSystemObjectsImport()){
			result += "AND BUILTIN = false ";
		}
       	return result;
	}
	
	@Override
	protected String buildSynonymsMetadataQuery(){
		// Unlike the other queries, this one has no database literal column.
		return "SELECT OBJID, OWNER, SYNONYM_NAME, REFDATABASE, REFSCHEMA, REFOBJNAME, CREATEDATE, OBJTYPE, OBJCLASS, DESCRIPTION, OBJDELIM FROM _V_SYNONYM WHERE OBJTYPE='SYNONYM' " + buildSchemaCondition("OWNER");
	}
}
