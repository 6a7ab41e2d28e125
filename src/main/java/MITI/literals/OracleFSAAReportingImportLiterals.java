/*
 * Holds the user-facing text for an import bridge: a spec description, property names,
 * descriptions and defaults, and status messages. Every constant is built as an inner TextLiteral
 * of one static collection named "OracleFSAAReportingImport", and get looks literals up by key in
 * that same collection.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OracleFSAAReportingImportLiterals extends TextLiteralCollection {
	/**
	 * Private so the only instance is COLLECTION, created under the key passed to super.
	 */
	private OracleFSAAReportingImportLiterals() { super("OracleFSAAReportingImport"); }
	/**
	 * Static fields initialize in textual order, so this must stay above every constant built with
	 * COLLECTION.new; moved below them, COLLECTION would still be null there and class
	 * initialization would fail.
	 */
	private static TextLiteralCollection COLLECTION = new OracleFSAAReportingImportLiterals();
	/**
	 * Delegates the key lookup to the shared collection's getLiteral.
	 */
	public static final TextLiteral get(String name) { return COLLECTION.getLiteral( name ); }
	
	// Bridge Spec 
	public static final TextLiteral BRIDGE_SPEC_ORACLEFSAA_REPORTING_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral( "bridge_spec_oraclefsaa_reporting_import_description" ,
		"n/a" +
		"\n\n${BridgeLib.bridge_spec_common_requirements_header}" +
		"\nn/a" +
		"\n " +
		"\n${BridgeLib.bridge_spec_common_faq_header}" +
		"\nn/a" +
		"\n\n${BridgeLib.bridge_spec_common_limitations_header}" + 
		"\n\n${BridgeLib.bridge_spec_common_support_header}" +
		"");
	
	// Bridge Properties
	public static final TextLiteral BP_DIRECTORY_PATH_NAME = COLLECTION.new TextLiteral( "bp_directory_path_name" , "Directory" );
	public static final TextLiteral BP_DIRECTORY_PATH_DESC = COLLECTION.new TextLiteral( "bp_directory_path_desc" , "Select a directory with XML files that contain EDD, ADI, Connector to import." );
	/**
	 * An empty default leaves the directory unset until the user picks one.
	 */
	public static final TextLiteral BP_DIRECTORY_PATH_DEFAULT = COLLECTION.new TextLiteral( "bp_directory_path_default" , "" );
	
	public static final TextLiteral BP_MISC_NAME = COLLECTION.new TextLiteral( "bp_misc_name" , "Miscellaneous" );
	/**
	 * The description is a single reference into the shared BridgeLib literals, in the same ${...}
	 * form as the spec headers above.
	 */
	public static final TextLiteral BP_MISC_DESC = COLLECTION.new TextLiteral( "bp_misc_desc" , "${BridgeLib.bp_misc_common_etl_import_options}" );
	public static final TextLiteral BP_MISC_DEFAULT = COLLECTION.new TextLiteral( "bp_misc_default" , "" );
	
	// Bridge Status messages
	public static final TextLiteral STATUS_LOADING_DASHBOARDS = COLLECTION.new TextLiteral( "status_loading_dashboards" , "Loading dashboards..." );
	/**
	 * {0} is the first argument slot, filled with the dashboard count when the message is
	 * formatted.
	 */
	public static final TextLiteral STATUS_DASHBOARDS_LOADED = COLLECTION.new TextLiteral( "status_dashboards_loaded" , "{0} Dashboards loaded" );
	public static final TextLiteral STATUS_IMPORING_DASHBOARD = COLLECTION.new TextLiteral( "status_imporing_dashboard" , "Importing dashboard '{0}'" );
	/**
	 * Unlike the other importing messages, this one has no trailing ellipsis.
	 */
	public static final TextLiteral STATUS_IMPORTING_FOLDER_STRUCTURE = COLLECTION.new TextLiteral( "status_importing_folder_structure" , "Importing folder structure" );
	public static final TextLiteral STATUS_IMPORTING_HIERARCHIES = COLLECTION.new TextLiteral( "status_importing_hierarchies" , "Importing hierarchies..." );
	public static final TextLiteral STATUS_IMPORTING_MEASURES = COLLECTION.new TextLiteral( "status_importing_measures" , "Importing measures..." );
	public static final TextLiteral STATUS_IMPORTING_BUSINESS_PROCESSORS = COLLECTION.new TextLiteral( "status_importing_business_processors" , "Importing business processors..." );
	public static final TextLiteral STATUS_IMPORTING_DERIVED_ENTITIES = COLLECTION.new TextLiteral( "status_importing_derived_entities" , "Importing derived entities..." );

}
