/*
 * Holds the user-facing texts of the import bridge in a single text-literal collection. One
 * private instance, COLLECTION, is registered under the name passed to the superclass. Each public
 * static final field is an inner TextLiteral built on that instance, pairing a lookup key with its
 * English text. The literals cover the bridge description, name/description/default entries for
 * each parameter, and progress, warning, debug and error messages. Texts may hold
 * ${Collection.key} placeholders and {0} argument slots, and callers use the fields directly or
 * look one up by key through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

@SuppressWarnings(value = { "unused" })
public class SapBoDataServicesLiterals extends TextLiteralCollection
{
	// The constructor is private so that COLLECTION is the only instance and every TextLiteral
	// below belongs to it.
	private SapBoDataServicesLiterals()
	{
		super("SapBoDataServices");
	}

	// This must stay above every literal field. Static initializers run in textual order, so a
	// TextLiteral created through COLLECTION.new while COLLECTION is still null would throw
	// NullPointerException during class initialization.
	private static TextLiteralCollection COLLECTION = new SapBoDataServicesLiterals();

	// Shared headings and the bridge name are written as ${BridgeLib...} placeholders, not literal
	// text, so this description keeps only what is specific to this bridge, such as placing a
	// table in the schema that its owner name's alias maps to.
	public static final TextLiteral BRIDGE_SPEC_SAPBODATASERVICES_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_sapbodataservices_import_description",
			"This ${BridgeLib.import_bridge_name} connects to an SAP Data Services (previously BusinessObjects Data Integration) repository "+
			"to extract the data models of their source and target data stores (e.g. database schema, tables, columns) "+
			"as well as the data integration ETL/ELT models for the data flow lineage between these data stores.\n\n" +
			
			"This ${BridgeLib.import_bridge_name} tries to resolve table owner name into physical schema name, based on aliasses of datastore configuration. E.g.\n" +
			"If we have table T_1 with owner name t_1_owner, and configuration contains alias t_1_owner -> my_schema.\n" +
			"Then the table T_1 would be placed in schema: my_schema.\n\n" +
			
			"${BridgeLib.bridge_spec_common_requirements_header}\n" +
			"Ensure that the user has permissions to perform SELECT from SAP tables: AL_COLMAP_TEXT,AL_COLMAP,AL_LANGTEXT,AL_LANG\n\n" +
			
			"${BridgeLib.bridge_spec_common_faq_header}\n" +
			"n/a\n\n" +
			
			"${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
			"This ${BridgeLib.import_bridge_name} only extracts the data flow summary lineage (not all the original design details).\n\n" +
			
         	"${BridgeLib.bridge_spec_common_support_header}"
			);
	
	//-----------------------------------------------------------------------------
	// REPOSITORY
	//-----------------------------------------------------------------------------
	public static final TextLiteral BP_DRIVERLOCATION_NAME = COLLECTION.new TextLiteral("bp_driverlocation_name",
			"Driver location");
	
	  // The value entered here is read by configureClassPath in the import interface and added to
	  // the class path through addFiles, so it has to point at driver jars the process can read.
	  public static final TextLiteral BP_DRIVERLOCATION_DESC = COLLECTION.new TextLiteral("bp_driverlocation_desc",
	   "The location of JDBC jar files for the underlying database type," +
	   " e.g. for SQL Server you may use sqljdbc42.jar.\n" +
	   "You may specify any directory you have permissions to read from."
	   );

	   public static final TextLiteral BP_DRIVERLOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driverlocation_default",
	   "");

	   //----------------------------------------------------------------------
	   public static final TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name",
	   "JDBC URL");

	   // The two examples show the URL forms for two database types; the host, port and database
	   // parts stand for the user's own values.
	   public static final TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc",
			   "The JDBC URL where SAP Repository Data Base is running, e.g.\n\n" +
			   "jdbc:sqlserver://SAPHOST:1433;database=SAP_01 \n" +
			   "OR\n" +
			   "jdbc:oracle:thin:@SAPHOST:1521:orcl"
	   );

	   // The default points at the local host on port 1433, in the same form as the first URL
	   // example.
	   public static final TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default",
	   "jdbc:sqlserver://localhost:1433");

	   //----------------------------------------------------------------------
	   public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name",
	   "User");

	   // This requires a database account with SELECT on the column mapping tables. It matches the
	   // requirements section of the description, which lists two further tables for the same
	   // account.
	   public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc",
	   "The user name on whose behalf the connection is being made. "+
	   "This username should have permissions to execute SELECT statements on the AL_COLMAP_TEXT and AL_COLMAP tables. "+
	   "It should NOT be a SAP DataServices native user. It must be a database user.");
	   
	   public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default",
	   "");

	   //----------------------------------------------------------------------
	   public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name",
	   "Password");

	   public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc",
	   "The user's password on whose behalf the connection is being made");

	   public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default",
	   "");   
	   
	   //-----------------------------------------------------------------------------
	   // MODEL
	   //-----------------------------------------------------------------------------
	    public static final TextLiteral BP_DATA_FLOW_NAME = COLLECTION.new TextLiteral("bp_data_flow_name",
	   	   "Data Flows");
	    
	    // Each semicolon-separated entry becomes a LIKE test on the data flow name, with % as the
	    // wildcard. Plain entries are OR-ed and NOT entries are AND-ed, so "A%; %B; NOT %SYS"
	    // keeps AB1 (starts with A) and XB (ends with B). It drops ASYS, which matches A% but also
	    // ends with SYS.
	    public static final TextLiteral BP_DATA_FLOW_DESC = COLLECTION.new TextLiteral("bp_data_flow_desc",
		   	   "Description: you can specify a list of data flows to import.\n" +
		   	   "When the list is empty all available data flows are imported.\n" +
		   	   "The list can have one or more data flow names separated by semicolons (e.g. dataflow1; dataflow2).\n" +
		   	   "Patterns support inclusions and exclusions.\n\n"+
		   	   
		   	   "An example of inclusion syntax, \"A%; %B; %C%; D\" that tries to get data flow names that:\n"+
		   	   "- start with A or\n"+
		   	   "- end with B or\n"+
		   	   "- contain C or\n"+
		   	   "- equal D\n\n"+
		   	   "To exclude a pattern prefix it with 'NOT'. Here is an example of exclusion syntax, \"A%; %B; NOT %SYS; NOT 'SYS%'\"\n"+
		   	   "that contributes to the following SQL filter: \"WHERE (name like A% or name like %B) and (name not like %SYS) and (name not like 'SYS%')\""
		   	   ); 
	   
	   //-----------------------------------------------------------------------------
	   // OTHER
	   //-----------------------------------------------------------------------------
	   public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name",
	   	   "Miscellaneous");
	    
	    // The text opens with the ETL options shared by import bridges, pulled in through a
	    // placeholder, then adds this bridge's own statistics option, which takes the path of the
	    // statistics output file.
	    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
	   	   	"${BridgeLib.bp_misc_common_etl_import_options}\n\n" +
			"SAP DATA SERVICES OPTIONS\n"+
			
			"-statistics=<Statistics_file_path>\n"+
		    "Produce ETL import statistics, e.g.\n"+
		    "Statistics=C:\\Temp\\Stats.csv"+
		    
		    "");
	    
	   public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default",
	   "");
	   
	   // Progress messages are named for the import stages: selecting and processing column
	   // mappings, creating runtime models, and saving all models.
	   public static final TextLiteral MSG_SELECT_RELATIONSHIPS = COLLECTION.new TextLiteral("msg_select_relationships",
				"Select column mappings...");
			public static final TextLiteral MSG_PROCESS_RELATIONSHIPS = COLLECTION.new TextLiteral("msg_process_relationships",
				"Process column mappings...");
			public static final TextLiteral MSG_CREATE_RUNTIME_MODELS = COLLECTION.new TextLiteral("msg_create_runtime_models",
				"Create runtime models...");
			public static final TextLiteral MSG_SAVE_ALL_MODELS = COLLECTION.new TextLiteral("msg_save_all_models",
					"Save all models...");
			
			// {0} is the slot for the single argument, here the table or view name.
			public static final TextLiteral MSG_FOUND_TABLE_VIEW = COLLECTION.new TextLiteral("msg_found_table_view",
					"Found table/view: {0}");
			
			public static final TextLiteral MSG_PROCESSED_RELATIONSHIPS = COLLECTION.new TextLiteral("msg_processed_relationships",
				"Processed column mappings: {0}");
			
			public static final TextLiteral MSG_PROCESSED_TABLE_VIEW = COLLECTION.new TextLiteral("msg_processed_table_view",
					"Processed table/view: {0}");
   
		    // The bridge's lineage comes from the column mapping tables named in the description,
		    // so when none are present the warning sends the user to compute them before importing
		    // again.
		    public static final TextLiteral WRN_NO_MAPPINGS_FOUND = COLLECTION.new TextLiteral("wrn_no_mappings_found",
					"No column mappings found. Make sure you calculate them automatically or manually as described in: 'SAP Management Console Guide. Version: 4.2 - 2014-02-06: par.5.4.2.1.1, 5.4.2.1.2'");
		    

			// The debug and error texts for the same access check both put the table name in {0},
			// so a log shows which table was tried and which one failed.
			public static final TextLiteral DBG_CHECK_TABLE = COLLECTION.new TextLiteral("dbg_check_table",
					"Check access to table '{0}'");
			
			public static final TextLiteral ERR_CHECK_TABLE = COLLECTION.new TextLiteral("err_check_table",
					"Can not access table '{0}'");

	
	// Looks a literal up by its key string, for example "bp_url_name", by delegating to
	// COLLECTION. It is static so callers need no instance of this class, whose constructor is
	// private.
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
	
}
