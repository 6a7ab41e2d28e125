/*
 * Builds the collection named OracleBIServerImport and fills it with the bridge description, the
 * progress and warning messages, and the parameter labels of a BI server repository import. The
 * IMPORTING_ and PARSING_ texts take no argument or one name, while the warnings about unresolved
 * objects take several slots, some placed out of argument order. Each literal is an inner object
 * of the single COLLECTION instance, created in source order after it. The BP_ fields at the end
 * pair a label with its help text for the three import parameters.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_OBI. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class OracleBIServerImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private OracleBIServerImportLiterals()
	{
		super("OracleBIServerImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new OracleBIServerImportLiterals();

	/**
	 * The ${BridgeLib...} tokens stay in the text as written and are distinct from the {n}
	 * argument slots; the literals joined by + form one string at compile time, with \n line
	 * breaks between the sections and n/a under each section header.
	 */
	public static final TextLiteral BRIDGE_SPEC_ORACLEBISERVER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclebiserver_import_description",
			"This ${BridgeLib.import_bridge_name} imports an Oracle BI Server repository from its UDML or XML export: its physical layer (databases, schemas, tables, joins), its business model and mapping layer (logical tables, keys, dimensions) and its presentation layer (subject areas, presentation tables and hierarchies), with the lineage between the layers.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Argument 0 is the alias column and argument 1 its missing source column, which is named
	 * first in the sentence.
	 */
	public static final TextLiteral ALIAS_COLUMN_SOURCE_COLUMN_NOT_FOUND = COLLECTION.new TextLiteral("alias_column_source_column_not_found",
			"The source column '{1}' of the alias column '{0}' was not found.");
	/**
	 * Argument 1 is a count, so ("Sales", 12) prints as: Cleaning up the container 'Sales' (12
	 * objects).
	 */
	public static final TextLiteral CLEANUP_CONTAINER = COLLECTION.new TextLiteral("cleanup_container",
			"Cleaning up the container '{0}' ({1} objects).");
	public static final TextLiteral EMPTY_LEVEL_KEY = COLLECTION.new TextLiteral("empty_level_key", "The level key '{0}' has no column.");
	/**
	 * The IMPORTING_ progress texts take no arguments and are listed alphabetically by key; their
	 * order here says nothing about the order of the import steps.
	 */
	public static final TextLiteral IMPORTING_BUSINESS_MODELS = COLLECTION.new TextLiteral("importing_business_models",
			"Importing the business models...");
	public static final TextLiteral IMPORTING_CATALOGS = COLLECTION.new TextLiteral("importing_catalogs", "Importing the catalogs...");
	public static final TextLiteral IMPORTING_DATABASES = COLLECTION.new TextLiteral("importing_databases", "Importing the databases...");
	public static final TextLiteral IMPORTING_DIMENSIONS = COLLECTION.new TextLiteral("importing_dimensions", "Importing the dimensions...");
	public static final TextLiteral IMPORTING_DISPLAY_FOLDERS = COLLECTION.new TextLiteral("importing_display_folders",
			"Importing the display folders...");
	public static final TextLiteral IMPORTING_FOREIGN_KEYS = COLLECTION.new TextLiteral("importing_foreign_keys", "Importing the foreign keys...");
	public static final TextLiteral IMPORTING_JOINS = COLLECTION.new TextLiteral("importing_joins", "Importing the joins...");
	public static final TextLiteral IMPORTING_LOGICAL_DISP_FOLDERS = COLLECTION.new TextLiteral("importing_logical_disp_folders",
			"Importing the logical display folders...");
	public static final TextLiteral IMPORTING_LOGICAL_FOREIGN_KEYS = COLLECTION.new TextLiteral("importing_logical_foreign_keys",
			"Importing the logical foreign keys...");
	public static final TextLiteral IMPORTING_LOGICAL_KEYS = COLLECTION.new TextLiteral("importing_logical_keys", "Importing the logical keys...");
	public static final TextLiteral IMPORTING_LOGICAL_TABLES = COLLECTION.new TextLiteral("importing_logical_tables", "Importing the logical tables...");
	public static final TextLiteral IMPORTING_PRESENTATION_CATALOGS = COLLECTION.new TextLiteral("importing_presentation_catalogs",
			"Importing the presentation catalogs (subject areas)...");
	public static final TextLiteral IMPORTING_PRESENTATION_HIERARCHIES = COLLECTION.new TextLiteral("importing_presentation_hierarchies",
			"Importing the presentation hierarchies...");
	public static final TextLiteral IMPORTING_PRESENTATION_TABLES = COLLECTION.new TextLiteral("importing_presentation_tables",
			"Importing the presentation tables...");
	public static final TextLiteral IMPORTING_SCHEMAS = COLLECTION.new TextLiteral("importing_schemas", "Importing the schemas...");
	public static final TextLiteral IMPORTING_TABLES = COLLECTION.new TextLiteral("importing_tables", "Importing the tables...");
	public static final TextLiteral IMPORTING_TABLES_KEYS = COLLECTION.new TextLiteral("importing_tables_keys", "Importing the table keys...");
	public static final TextLiteral IMPORTING_VARIABLES = COLLECTION.new TextLiteral("importing_variables", "Importing the variables...");
	/**
	 * Three slots in sentence order: the column, its foreign key, then the key it was checked
	 * against.
	 */
	public static final TextLiteral INVALID_FK_COLUMN = COLLECTION.new TextLiteral("invalid_fk_column",
			"The column '{0}' of the foreign key '{1}' does not match the key '{2}'.");
	/**
	 * Argument order differs from the sentence: 0 is the owner named last, 1 the table and 2 its
	 * id, so ("M", "T", 7) prints as: No database was found for the table 'T' (id 7) of 'M'.
	 */
	public static final TextLiteral NO_DATABASE_FOR_TABLE = COLLECTION.new TextLiteral("no_database_for_table",
			"No database was found for the table '{1}' (id {2}) of '{0}'.");
	/**
	 * Argument 0 is the missing object and argument 1 the object that refers to it.
	 */
	public static final TextLiteral OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("object_not_found",
			"Could not find the object '{0}' referenced by '{1}'.");
	public static final TextLiteral PARSING_EXPRESSIONS = COLLECTION.new TextLiteral("parsing_expressions", "Parsing the expressions...");
	public static final TextLiteral PARSING_TABLE_SQL = COLLECTION.new TextLiteral("parsing_table_sql", "Parsing the SQL of the table '{0}'...");
	public static final TextLiteral PROCESSING_ALIAS_TABLES = COLLECTION.new TextLiteral("processing_alias_tables", "Processing the alias tables...");
	public static final TextLiteral PROCESSING_SELECT_TABLES = COLLECTION.new TextLiteral("processing_select_tables", "Processing the select tables...");
	public static final TextLiteral UNKNOWN_DATABASE_TYPE = COLLECTION.new TextLiteral("unknown_database_type", "Unknown database type '{0}'.");
	/**
	 * Argument 0 is the variable and argument 1 where it is used; the text sends the user to the
	 * file described by BP_VARIABLE_VALUES_FILE_DESC, one name=value per line.
	 */
	public static final TextLiteral VARIABLE_NEED_VALUE = COLLECTION.new TextLiteral("variable_need_value",
			"The variable '{0}' used in '{1}' has no value: give it one in the variable values file.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
			"The Oracle BI Server repository file to import, exported as UDML (.udml) or XML (.xml).");
	public static final TextLiteral BP_VARIABLE_VALUES_FILE_NAME = COLLECTION.new TextLiteral("bp_variable_values_file_name", "Variable values file");
	public static final TextLiteral BP_VARIABLE_VALUES_FILE_DESC = COLLECTION.new TextLiteral("bp_variable_values_file_desc",
			"A file that gives the values of the repository and session variables, one 'name=value' per line.");
	/**
	 * The matching _DESC names 'True' as the setting that trades a longer import for lower memory
	 * use.
	 */
	public static final TextLiteral BP_OPTIMIZE_FOR_LARGE_MODELS_NAME = COLLECTION.new TextLiteral("bp_optimize_for_large_models_name",
			"Optimize for large models");
	public static final TextLiteral BP_OPTIMIZE_FOR_LARGE_MODELS_DESC = COLLECTION.new TextLiteral("bp_optimize_for_large_models_desc",
			"When 'True', the import uses less memory, at the cost of a longer import.");
}
