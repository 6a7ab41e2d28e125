/*
 * Holds the English text for a JDBC import from an Oracle database: a long main description, a
 * label and description for each connection and filter parameter, defaults for some of them, and
 * one warning message. Every text is a public static final TextLiteral built through the single
 * private instance and keyed by a lowercase string. Callers reach a text either through its
 * constant or by key through get. Many texts embed ${Collection.key} markers that point at shared
 * wording in other collections instead of copying it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Literals are created as inner-class objects of the one instance held in COLLECTION, so each
 * literal keeps a reference to this collection.
 */
public class JdbcOracleImportLiterals extends TextLiteralCollection{
	/**
	 * Private, so no code outside this class can create a second collection. The string passed up
	 * is the collection name, in the same form as the prefixes used by markers such as
	 * ${JdbcCommonImport...} and ${BridgeLib...}.
	 */
	private JdbcOracleImportLiterals(){ super("JdbcOracleImport"); }
	/**
	 * Must stay declared above every literal. Static fields initialize in source order, and each
	 * literal below is built with COLLECTION.new. If COLLECTION were still null at that point,
	 * that expression would throw NullPointerException during class initialization.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcOracleImportLiterals();
	
	/**
	 * Main description of the import. The + chain joins only string literals, so the whole text is
	 * one constant. The ${BridgeLib...} markers are stored exactly as written and are not expanded
	 * here. The grant lines list the catalog views the user needs SELECT on when
	 * SELECT_CATALOG_ROLE is not assigned.
	 */
	public static final TextLiteral BRIDGE_SPEC_JDBCORACLE_IMPORT_DESCRIPTION
		= COLLECTION.new TextLiteral("bridge_spec_jdbcoracle_import_description", "This ${BridgeLib.import_bridge_name} uses a JDBC connection to a Oracle database server to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL (e.g. Views, Stored Procedures) to produce the data flow lineage.\n"
			+ "\n"
			+ "This ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "See the driver Location parameter for any JDBC driver requirements.\n"
			+ "See the ${BridgeLib.bridge_spec_common_permissions_header} section below.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_authentication_methods_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_permissions_header}\n"
			+ "${BridgeLib.bridge_spec_common_permissions_read_only_disclaimer}\n"
			+ "\n"
			+ "In case of the Oracle database:\n"
			+ "The user should have permission to create a session as well as role SELECT_CATALOG_ROLE assigned.\n"
			+ "Alternatively, the user may have SELECT permission granted for every individual system table that this ${BridgeLib.import_bridge_name} queries metadata from:\n"
			+ "grant create session to [user];\n"
			+ "grant SELECT on all_users to [user];\n"
			+ "grant SELECT on dba_objects to [user];\n"
			+ "grant SELECT on dba_tab_comments to [user];\n"
			+ "grant SELECT on dba_external_locations to [user];\n"
			+ "grant SELECT on dba_directories to [user];\n"
			+ "grant SELECT on dba_mviews to [user];\n"
			+ "grant SELECT on dba_clu_columns to [user];\n"
			+ "grant SELECT on dba_tab_columns to [user];\n"
			+ "grant SELECT on dba_col_comments to [user];\n"
			+ "grant SELECT on dba_constraints to [user];\n"
			+ "grant SELECT on dba_cons_columns to [user];\n"
			+ "grant SELECT on dba_indexes to [user];\n"
			+ "grant SELECT on dba_ind_columns to [user];\n"
			+ "grant SELECT on dba_procedures to [user];\n"
			+ "grant SELECT on dba_synonyms to [user];\n"
			+ "grant SELECT on dba_views to [user];\n"
			+ "grant SELECT on dba_source to [user];\n"
			+ "grant SELECT on dba_triggers to [user];\n"
			+ "grant SELECT on dba_arguments to [user];\n"
			+ "grant SELECT on dba_sequences to [user];\n"
			+ "grant SELECT on dba_dependencies to [user];\n"
			+ "grant SELECT on V_$INSTANCE to [user];\n"
			+ "grant SELECT on v_$database to [user];\n"
			+ "\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "Important note about Cursors:\n"
			+ "Importing the metadata structure of a database is a highly recursive activity that is an unusual type of access for a database. Hence, most Oracle databases are not tuned for this type of access. The result is often a message like:\n"
			+ "ORA-01000: maximum open cursors exceeded\n"
			+ "The recommended solution is to contact the Oracle DBA and request an increase in the setting for open_cursors in init.ora.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}" );

	/**
	 * Label for the driver location parameter. It opens a run of NAME and DESC pairs that share
	 * the bp_ key prefix, and some of those pairs are followed by a _DEFAULT literal.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_NAME
		= COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	/**
	 * Places the Oracle-specific part, the driver class name 'oracle.jdbc.driver.OracleDriver',
	 * between three shared JdbcCommonImport fragments. This keeps the common driver guidance in
	 * one place.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC
		= COLLECTION.new TextLiteral("bp_driver_location_desc", "${JdbcCommonImport.common_driver_location_desc1} Maven.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc2} 'oracle.jdbc.driver.OracleDriver'.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc3}" );
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT
		= COLLECTION.new TextLiteral("bp_driver_location_default", "" );
	
	public static final TextLiteral BP_ORACLE_HOST_NAME
		= COLLECTION.new TextLiteral("bp_oracle_host_name", "Host");
	/**
	 * Documents three accepted forms of Host: a plain host name, an IP address, or a complete
	 * jdbc:oracle:thin connection string. The Port and User descriptions below say those
	 * parameters are ignored when this third form already carries their values.
	 */
	public static final TextLiteral BP_ORACLE_HOST_DESC
		= COLLECTION.new TextLiteral("bp_oracle_host_desc", "The host name used by JDBC to connect to the database server (localhost by default) e.g.\n"
			+ "MyDatabaseServer.com\n"
			+ "\n"
			+ "or its IP address, e.g.\n"
			+ "203.0.113.2\n"
			+ "\n"
			+ "or its fully qualified JDBC connection string, e.g.\n"
			+ "jdbc:oracle:thin:@(DESCRIPTION=(LOAD_BALANCE=on)(ADDRESS=(PROTOCOL=TCP)(HOST=oracleserver1)(PORT=1521))(ADDRESS=(PROTOCOL=TCP)(HOST=oracleserver2)(PORT=1521))(ADDRESS=(PROTOCOL=TCP)(HOST=oracleserver3)(PORT=1521))(CONNECT_DATA=(SERVICE_NAME=orcl)))" );
	/**
	 * Must match the 'localhost by default' promised in BP_ORACLE_HOST_DESC, so keep the two in
	 * step when changing either.
	 */
	public static final TextLiteral BP_ORACLE_HOST_DEFAULT
		= COLLECTION.new TextLiteral("bp_oracle_host_default", "localhost" );
	
	public static final TextLiteral BP_ORACLE_PORT_NAME
		= COLLECTION.new TextLiteral("bp_oracle_port_name", "Port");
	/**
	 * Defers to Host: when Host is a full connection string that includes a port, this text states
	 * the Port value is ignored.
	 */
	public static final TextLiteral BP_ORACLE_PORT_DESC
		= COLLECTION.new TextLiteral("bp_oracle_port_desc", "The port used by JDBC to connect to the database server (1521 by default for Oracle).\n"
			+ "This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the port." );
	/**
	 * Held as the string "1521", the same number the port description gives as the default. Every
	 * value in this collection is text, including this port number.
	 */
	public static final TextLiteral BP_ORACLE_PORT_DEFAULT
		= COLLECTION.new TextLiteral("bp_oracle_port_default", "1521" );
	
	/**
	 * Service has a label and a description but no default literal, unlike Host and Port.
	 */
	public static final TextLiteral BP_ORACLE_SERVICE_NAME
		= COLLECTION.new TextLiteral("bp_oracle_service_name", "Service");
	public static final TextLiteral BP_ORACLE_SERVICE_DESC
		= COLLECTION.new TextLiteral("bp_oracle_service_desc", "The Oracle service name used by JDBC to connect to the database server." );

	public static final TextLiteral BP_ORACLE_USER_NAME
		= COLLECTION.new TextLiteral("bp_oracle_user_name", "User");
	/**
	 * Points the user back to the permissions section of the main description, where the grant
	 * list lives. Changes to the required privileges therefore belong in
	 * BRIDGE_SPEC_JDBCORACLE_IMPORT_DESCRIPTION, not here.
	 */
	public static final TextLiteral BP_ORACLE_USER_DESC
		= COLLECTION.new TextLiteral("bp_oracle_user_desc", "The user name used by JDBC to connect to the database server.\n"
			+ "\n"
			+ "Refer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation. \n"
			+ "\n"
			+ "This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name." );
	public static final TextLiteral BP_USER_DEFAULT
		= COLLECTION.new TextLiteral("bp_user_default", "" );

	/**
	 * Label for the schema filter. Like Tables, it has no default literal in this collection.
	 */
	public static final TextLiteral BP_ORACLE_SCHEMA_NAME
	= COLLECTION.new TextLiteral("bp_oracle_schema_name", "Schemas");
	/**
	 * Describes the schema filter rules. Inclusion patterns are ORed together, and each NOT
	 * pattern is ANDed on. Worked example with 'A%; %B; NOT %SYS': the schema ASYS starts with A,
	 * so it passes the first OR. It is then dropped because the ANDed NOT %SYS clause fails for a
	 * name ending in SYS. The long quoted list names the schemas the text calls internal, and
	 * those are skipped unless an exclusion pattern or -s is used.
	 */
	public static final TextLiteral BP_ORACLE_SCHEMA_DESC
	   = COLLECTION.new TextLiteral("bp_oracle_schema_desc", "The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\n"
			   + "schema1; schema2\n"
			   + "\n"
			   + "All user schemas are imported if that list is empty.\n"
			   + "\n"
			   + "All system schemas (e.g. SysAdmin) and objects are ignored by default. If system schemas are needed, use the Miscellaneous parameter option -s.\n"
			   + "\n"
			   + "Schema name patterns using a SQL like expression syntax:\n"
			   + "\n"
			   + "- Inclusion syntax:\n"
			   + "using %, e.g.\n"
			   + "A%; %B; %C%; D\n"
			   + "- start with A or\n"
			   + "- end with B or\n"
			   + "- contain C or\n"
			   + "- equal D\n"
			   + "\n"
			   + "- Exclusion syntax:\n"
			   + "using NOT, e.g.\n"
			   + "A%; %B; NOT %SYS; NOT 'SYS%'\n"
			   + "- WHERE (name like A% or name like %B)\n"
			   + "- and (name NOT like %SYS)\n"
			   + "- and (name NOT like 'SYS%')\n"
			   + "\n"
			   + "- Special characters:\n"
			   + "using single quote, e.g.\n"
			   + "OneWord%; 'Two Words%'\n"
			   + "\n"
			   + "In addition, schema names can be filtered using the regular expressions syntax supported by the Oracle's REGEXP_LIKE() function. The '^Ste(v|ph)en$' pattern returns schemas with a name of Steven or Stephen\n"
			   + "(where name begins with Ste and ends with en and in between is either v or ph).\n"
			   + "Here is an example using the regular expression filter REGEXP_LIKE:\n"
			   + "'^Ste(v|ph)en$'.\n"
			   + "It contributes to the following SQL filter:\n"
			   + "\"WHERE REGEXP_LIKE (name, '^Ste(v|ph)en$'\"\n"
			   + "System users (e.g. SYS) and all objects they own are ignored by default.\n"
			   + "Oracle 12c depicts with Y in DBA_USERS.ORACLE_MAINTAINED users that it manages (system/internal schemas).\n"
			   + "Oracle 10g and 11g define a list of all system users in http://docs.oracle.com/cd/E11882_01/server.112/e10575/tdpsg_user_accounts.htm#TDPSG20030.\n"
			   + "See Predefined Administrative and Predefined Non-Administrative User Accounts, but not Predefined Sample Schema User Accounts.\n"
			   + "\n"
			   + "A schema is 'internal' when it uses 'SYSTEM' or 'SYSAUX' default tablespaces or has a name in the list:\n"
			   + "'ANONYMOUS','BI','CTXSYS','DBSNMP','DIP','DMSYS','EXFSYS','LBACSYS','MDDATA','MDSYS','MGMT_VIEW','ODM','ODM_MTR','OLAPSYS','ORDPLUGINS','ORDSYS','OUTLN','OWBRT_SYS','OASPUBLIC','OLAPSYS','PM','REP_OWNER','SI_INFORMTN_SCHEMA','SYS','SYSMAN','SYSTEM','TRACESRV','TSMSYS','WMSYS','WEBSYS','WK_PROXY','WKSYS','WK_TEST','XDB','FLOWS_FILES','WKSYS','WKPROXY','OWBSYS','XS$NULL','WK_TEST','ORACLE_OCM','SH','OE','IX','SPATIAL_CSW_ADMIN_USR','SPATIAL_WFS_ADMIN_USR','APEX_PUBLIC_USER','HR','TECP_SYS','SYSBACKUP','SYSKM','AUDSYS','OJVMSYS'\n"
			   + "\n"
			   + "The above list includes demo or system schemas that come with the database and not usually created by users. When you need to import a schema in the list or define the list manually you can use an exclusion pattern.");
    
	/**
	 * Label for the table filter, which follows the same pattern rules as Schemas.
	 */
	public static final TextLiteral BP_ORACLE_TABLES_NAME
		= COLLECTION.new TextLiteral("bp_oracle_tables_name", "Tables");
	/**
	 * Repeats the Schemas filter rules for table names, so a wording change to the pattern syntax
	 * has to be made in both descriptions. In its REGEXP_LIKE example '^Ste(v|ph)en$', the ^ and $
	 * anchor both ends of the name. As a result it matches exactly Steven and Stephen and not, for
	 * example, Stevenson.
	 */
	public static final TextLiteral BP_ORACLE_TABLES_DESC
		= COLLECTION.new TextLiteral("bp_oracle_tables_desc", "The subset of tables to import expressed as a semicolon separated list of tables, e.g.\n"
			+ "table1; table2\n"
			+ "\n"
			+ "All user tables are imported if that list is empty.\n"
			+ "\n"
			+ "All system tables (e.g. SysAdmin) and objects are ignored by default. If system tables are needed, use the Miscellaneous parameter option -s.\n"
			+ "\n"
			+ "Schema name patterns using the syntax rules used by the LIKE operator in SQL:\n"
			+ "\n"
			+ "- Inclusion syntax:\n"
			+ "using %, e.g.\n"
			+ "A%; %B; %C%; D\n"
			+ "- start with A or\n"
			+ "- end with B or\n"
			+ "- contain C or\n"
			+ "- equal D\n"
			+ "\n"
			+ "- Exclusion syntax:\n"
			+ "using NOT, e.g.\n"
			+ "A%; %B; NOT %SYS; NOT 'SYS%'\n"
			+ "- WHERE (name like A% or name like %B)\n"
			+ "- and (name NOT like %SYS)\n"
			+ "- and (name NOT like 'SYS%')\n"
			+ "\n"
			+ "- Special characters:\n"
			+ "using single quote, e.g.\n"
			+ " OneWord%; 'Two Words%'\n"
			+ "\n"
			+ "In addition, table names can be filtered using regular expressions syntax supported by the Oracle's REGEXP_LIKE() function. The '^Ste(v|ph)en$' pattern\n"
			+ "returns tables with a name of 'Steven' or 'Stephen' (where name begins with Ste and ends with en and in between is either v or ph).\n"
			+ "Here is an example of regular expression filter REGEXP_LIKE '^Ste(v|ph)en$'.\n"
			+ "It contributes to the following SQL filter: \"WHERE REGEXP_LIKE (name, '^Ste(v|ph)en$'\"" );

	/**
	 * Label for the free-form options parameter.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_NAME
		= COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Begins with the shared JdbcCommonImport miscellaneous text, then appends the Oracle-only
	 * switches. Each switch sits on its own line, followed by its explanation and a blank line, so
	 * a new option should follow the same layout. The text notes that option values may be wrapped
	 * in double quotes when they contain spaces or special characters. The -sys.prefix lines show
	 * three resulting query forms for dba_objects.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC
    	= COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${JdbcCommonImport.bp_miscellaneous_desc}\n"
			+ " \n"
			+ "ORACLE DATABASE OPTIONS\n"
			+ "\n"
    		+ "You may use double quotes to surround text with spaces or special characters for any of the option values assigned.\n"
    	    + "\n"
			+ "-sl\n"
			+ "Import synonym features over dblinks by running an additional data query (may require additional import time and user permisions to access referenced objects).\n"
			+ "\n"
			+ "-v$instance.instance_name \n"
			+ "Use database name as instance name (applicable for Oracle Real Application Clusters (RAC) databases)\n"
			+ "\n"
			+ "-package.filter \n"
			+ "Database package name filter that uses the same syntax as the \"Tables and views\" parameter.\n"
			+ "\n"
			+ "-package.cleanup\n"
			+ "Cleanup package code after parsing to optimize memory utilization.\n"
			+ "\n"
			+ "-sys.prefix \n"
			+ "Removes System schema names from metadata queries or replaces them with a user provided prefix. E.g.\n"
			+ "-sys.prefix         // SELECT * FROM dba_objects\n"
			+ "-sys.prefix meta_   // SELECT * FROM meta_dba_objects\n"
			+ "-sys.prefix        // SELECT * FROM sys.dba_objects\n"
			+ "\n"
			+ "-no.comments\n"
			+ "Do not retrieve the database comments on tables and columns." );
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT
		= COLLECTION.new TextLiteral("bp_miscellaneous_default", "" );
	
	/**
	 * Warning text for a view or materialized view whose SQL text was not extracted. It carries
	 * one positional slot, {0}, after 'Statement:'. It names select_catalog_role, the same role
	 * the main description asks the user to be granted.
	 */
	public static final TextLiteral WRN_LONG_VIEW_NOT_EXTRACTED
	= COLLECTION.new TextLiteral("wrn_long_view_not_extracted", "Sql text of view/materialized view isn't extracted. select_catalog_role should be granted to the user. Statement: '{0}'");


	/**
	 * Static lookup that passes the name straight to the collection's getLiteral, so callers need
	 * no instance. The names to use are the first constructor arguments above, such as
	 * "bp_oracle_port_default", not the Java constant names.
	 */
	public static final TextLiteral get( final String literalName ) { return COLLECTION.getLiteral(literalName); }
}
