/*
 * Holds the user-visible texts of the MarkLogic importer, each a key paired with default English
 * text inside the "MarkLogicImport" collection. The single collection instance is created first,
 * every literal is built as an inner object of it, and get looks up a literal by key.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text literals used by the MarkLogic REST importer.
 */
public class MarkLogicImportLiterals extends TextLiteralCollection {
	private MarkLogicImportLiterals() {super("MarkLogicImport");}
	/**
	 * This must stay above the literal fields: static fields initialize in order, so any literal
	 * declared earlier would call new on a still-null collection and fail class loading.
	 */
	private static TextLiteralCollection COLLECTION = new MarkLogicImportLiterals();
	
	/**
	 * The lookup goes through the collection's getLiteral, so keys are the snake_case strings
	 * given as first arguments below, not the field names.
	 */
	public static final TextLiteral get(String key) {return COLLECTION.getLiteral(key);}
	
	/**
	 * Sections are separated by blank lines built from \n pairs, and the text ends with how to
	 * raise the log level for a support package.
	 */
	public static final TextLiteral BRIDGE_SPEC_MARKLOGIC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_marklogic_import_description", "This bridge establishes a connection to the MarkLogic server to extract the physical metadata.\n \nREQUIREMENTS\nn/a\n\nFREQUENTLY ASKED QUESTIONS\nn/a\n\nLIMITATIONS\nRefer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\nSUPPORT\nProvide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");	
	
	// bridge property value literals
	public static final TextLiteral BP_MARKLOGIC_LIB_DIR_NAME	= COLLECTION.new TextLiteral("bp_marklogic_lib_dir_name", "Drivers lib location");
	/**
	 * Its advice to leave the field blank matches the empty default declared on the next line.
	 */
	public static final TextLiteral BP_MARKLOGIC_LIB_DIR_DESC	= COLLECTION.new TextLiteral("bp_marklogic_lib_dir_desc", "Enter the directory containing:\n- JSON Flex lilbraries\n- MarkLogic Java drivers\n- Apache HTTP Client lilbraries\nor leave it blank if all required jars are located in the '${MODEL_BRIDGE_HOME}/java/rest' directory");
	public static final TextLiteral BP_MARKLOGIC_LIB_DIR_DEFAULT= COLLECTION.new TextLiteral("bp_marklogic_lib_dir_default", "");
	
	public static final TextLiteral BP_DATABASE_NAME	= COLLECTION.new TextLiteral("bp_database_name", "Database");
	/**
	 * The default on the next line is the single name "default" rather than an empty list.
	 */
	public static final TextLiteral BP_DATABASE_DESC	= COLLECTION.new TextLiteral("bp_database_desc", "Specify a list of databases to import.\nWhen the list is empty all available databases are imported.\nThe list can have one or more database names separated by semicolons (e.g. database1; database2).");
	public static final TextLiteral BP_DATABASE_DEFAULT	= COLLECTION.new TextLiteral("bp_database_default", "default");
	
	public static final TextLiteral BP_DIRECTORIES_NAME		= COLLECTION.new TextLiteral("bp_directories_name", "Directories");
	public static final TextLiteral BP_DIRECTORIES_DESC		= COLLECTION.new TextLiteral("bp_directories_desc", "Specify a list of top level MarkLogic document directories to import.\nWhen the list is empty all available directories are imported.");
	public static final TextLiteral BP_DIRECTORIES_DEFAULT	= COLLECTION.new TextLiteral("bp_directories_default", "*");
	
	public static final TextLiteral BP_DRIVER_VERS_NAME		= COLLECTION.new TextLiteral("bp_driver_vers_name", "Driver version");
	public static final TextLiteral BP_DRIVER_VERS_DESC		= COLLECTION.new TextLiteral("bp_driver_vers_desc", "Choose driver version according to database server requirements.");
	public static final TextLiteral BP_DRIVER_ENUM_9		= COLLECTION.new TextLiteral("bp_driver_enum_9", "MarkLogic 9");
	public static final TextLiteral BP_DRIVER_DEFAULT		= COLLECTION.new TextLiteral("bp_driver_default", "None");

	// error message literals
	public static final TextLiteral ERR_EXCEPTION	= COLLECTION.new TextLiteral("err_exception", "Import failed: {0}");
	
	// info message literals
	public static final TextLiteral INFO_CONNECTED	= COLLECTION.new TextLiteral("info_connected", "MarkLogic REST importer initialized");

	// warning messages literals
	public static final TextLiteral WRN_EMPTY_DATASCHEMA = COLLECTION.new TextLiteral("wrn_empty_dataschema", "The empty database '{0}' is ignored.");
}
