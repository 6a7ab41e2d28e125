/*
 * Holds the user-facing text of one model import bridge: its overall description, the labels, help
 * texts, defaults and choice labels of its parameters, and the error, warning and progress
 * messages it reports. A single private instance is created once during static initialization.
 * Every public constant is built as an inner object of that instance, and the static get method
 * looks literals up through the same instance. Several messages carry numbered placeholders such
 * as {0} and {1}, whose meaning is fixed only by the wording around them.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extending the collection base class makes TextLiteral an inherited member type here. That lets
 * every constant below be written as COLLECTION.new TextLiteral, which binds each literal to this
 * collection's single instance.
 */
public class EmbarcaderoErStudioImportLiterals extends TextLiteralCollection{
	/**
	 * Private, so the static field below is the only instance ever created. The fixed string
	 * handed to the base constructor is the only per-collection input that constructor receives
	 * here.
	 */
	private EmbarcaderoErStudioImportLiterals() {
		super("EmbarcaderoErStudioImport");
	}
	/**
	 * Must stay declared above every literal, because static fields initialize in textual order.
	 * Each constant below evaluates COLLECTION.new, which throws NullPointerException if
	 * COLLECTION is still null. For example, moving this line to the end of the class would make
	 * class initialization fail on the very first literal.
	 */
	private static TextLiteralCollection COLLECTION=new EmbarcaderoErStudioImportLiterals();
	/**
	 * Delegates to getLiteral on the shared instance, so it works on the same collection that the
	 * constants below are attached to. What comes back for an identifier matching no literal is
	 * decided by the base class, not here.
	 */
	public static final TextLiteral get(String ID) {return COLLECTION.getLiteral(ID);}

	/**
	 * Each literal pairs a lowercase identifier, equal to the Java field name in lower case, with
	 * its English text, so rename both together. The bridge description is one string joined with
	 * newlines into blank-line-separated sections, each under an uppercase heading.
	 */
	public static final TextLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_embarcaderoerstudio_import_description",
			"This bridge imports data models from an ER/Studio .DM1 file, including up to one logical model with Entities, Attributes, Domains, and any number of related physical models with Tables, Columns, Data Types.  This bridge also imports all relationships and their implementation (e.g. PK/FK) as well as the graphical layout of the data models (diagrams).  In addition, this bridge reverse engineers any semantic relationships between the data elements in the logical model (if available) and their corresponding data elements in the various physical models.\n"
			+ "\n"
			+ "REQUIREMENTS\n"
			+ "n/a\n"
			+ " \n"
			+ "FREQUENTLY ASKED QUESTIONS\n"
			+ "n/a\n"
			+ "\n"
			+ "LIMITATIONS\n"
			+ "Refer to the current general known limitations at http://docs.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n"
			+ "\n"
			+ "SUPPORT\n"
			+ "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");
	/**
	 * Parameter literals share one scheme: BP_ plus the parameter, then _NAME for its label, _DESC
	 * for its help text, _DEFAULT where a default is given, and _ENUM_ plus the choice for each
	 * selectable value.
	 */
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral(
			"bp_file_name","File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral(
			"bp_file_desc","Specify the DM1 file to import.");
	public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral(
			"bp_file_default","");
	public static final TextLiteral BP_MODEL_SELECTION_NAME = COLLECTION.new TextLiteral(
			"bp_model_selection_name","Model selection");
	/**
	 * The help text quotes the three choice labels defined just below word for word, and refers to
	 * the physical model name parameter by its label. Changing any of those labels means editing
	 * this text as well.
	 */
	public static final TextLiteral BP_MODEL_SELECTION_DESC = COLLECTION.new TextLiteral(
			"bp_model_selection_desc","DM1 files are composed of multiple independent models. Select which types of models this bridge should import:\n"
			+ "\n"
			+ "'All models'\n"
			+ "The logical and physical models are imported.\n"
			+ "\n"
			+ "'Logical model'\n"
			+ "The logical model is imported. (Default)\n"
			+ "\n"
			+ "'Physical model'\n"
			+ "A physical model is imported. Use the parameter 'Physical model name' to select which one.\n"
			+ "\n"
			+ "Note - Selecting 'All models' means that this bridge will create a multi-model construct which is not compatible with many data modeling and design tools. Please only use this option if one intends to load the result in a tool or repository which can consume it.");
	/**
	 * One of the three model-selection choices; the description above marks this logical-model
	 * choice as the default.
	 */
	public static final TextLiteral BP_MODEL_SELECTION_ENUM_LOGICAL_MODEL = COLLECTION.new TextLiteral(
			"bp_model_selection_enum_logical_model","Logical model");
	public static final TextLiteral BP_MODEL_SELECTION_ENUM_PHYSICAL_MODEL = COLLECTION.new TextLiteral(
			"bp_model_selection_enum_physical_model","Physical model");
	public static final TextLiteral BP_MODEL_SELECTION_ENUM_ALL_MODELS = COLLECTION.new TextLiteral(
			"bp_model_selection_enum_all_models","All models");
	/**
	 * Its help text says it only takes effect together with the 'Physical model' choice of model
	 * selection. This matches the model-selection description, which points back to this parameter
	 * by name.
	 */
	public static final TextLiteral BP_PHYSICAL_MODEL_NAME_NAME = COLLECTION.new TextLiteral(
			"bp_physical_model_name_name","Physical model name");
	public static final TextLiteral BP_PHYSICAL_MODEL_NAME_DESC = COLLECTION.new TextLiteral(
			"bp_physical_model_name_desc","Name of single physical model to import. Choose which physical model should be imported.  Also, you must set the 'Model selection' parameter to 'Physical model'.");
	public static final TextLiteral BP_PHYSICAL_MODEL_NAME_DEFAULT = COLLECTION.new TextLiteral(
			"bp_physical_model_name_default","");
	public static final TextLiteral BP_IMPORT_UDPS_NAME = COLLECTION.new TextLiteral(
			"bp_import_udps_name","Import UDPs");
	/**
	 * Lists four options whose quoted labels must match the four enum literals that follow, in the
	 * same wording. It also explains the difference between explicit and implicit (default)
	 * property values that those options choose between.
	 */
	public static final TextLiteral BP_IMPORT_UDPS_DESC = COLLECTION.new TextLiteral(
			"bp_import_udps_desc","A User Defined Property (UDP) is usually defined with a property definition object that has a default value. The objects that the property applies to may have an explicit value for this property. They may instead have no value assigned at all in which case the default value of the property definition (implicit value) applies.\n"
			+ "\n"
			+ "Control how property definitions and values are imported:\n"
			+ "\n"
			+ "'As metadata'\n"
			+ "Import the explicit value as the property value. Implicit values are not imported. The default value is kept on the property type only.\n"
			+ "\n"
			+ "'As metadata, migrate default values'\n"
			+ "Import the explicit or implicit values as property value.\n"
			+ "\n"
			+ "'In description, migrate default values'\n"
			+ "Append the property name and value, even if implicit, to the object's description property. This allows you to export the UDP values to another tool which does not support the notion of UDP.\n"
			+ "\n"
			+ "'Both, migrate default values'\n"
			+ "Import the UDP value, even if implicit, both as metadata and in the object's description.");
	public static final TextLiteral BP_IMPORT_UDPS_ENUM_AS_METADATA = COLLECTION.new TextLiteral(
			"bp_import_udps_enum_as_metadata","As metadata");
	/**
	 * In enum identifiers a double underscore stands where the display label has a comma. For
	 * example, 'As metadata, migrate default values' becomes as_metadata__migrate_default_values.
	 */
	public static final TextLiteral BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral(
			"bp_import_udps_enum_as_metadata__migrate_default_values","As metadata, migrate default values");
	public static final TextLiteral BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral(
			"bp_import_udps_enum_in_description__migrate_default_values","In description, migrate default values");
	public static final TextLiteral BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral(
			"bp_import_udps_enum_both__migrate_default_values","Both, migrate default values");
	public static final TextLiteral BP_IMPORT_OWNER_SCHEMAS_NAME = COLLECTION.new TextLiteral(
			"bp_import_owner_schemas_name","Import owner schemas");
	/**
	 * A true/false parameter: its help text describes the 'True' and 'False' cases directly
	 * instead of defining enum literals. The remove-formatting and mappings parameters below
	 * follow the same pattern.
	 */
	public static final TextLiteral BP_IMPORT_OWNER_SCHEMAS_DESC = COLLECTION.new TextLiteral(
			"bp_import_owner_schemas_desc","Specifies if owner schemas should be imported.\n"
			+ "\n"
			+ "'True'\n"
			+ "Owner schema for tables, views and other database objects is imported.\n"
			+ "\n"
			+ "'False'\n"
			+ "The owner schema for tables, views and other database objects is ignored. This option may be useful for models where physical names are not unique, to indicate the model should be treated as a logical model (not ready for SQL DDL generation) while physical information is still maintained the model.");
	public static final TextLiteral BP_REMOVE_TEXT_FORMATTING_NAME = COLLECTION.new TextLiteral(
			"bp_remove_text_formatting_name","Remove text formatting");
	/**
	 * The help text groups the reasons for each setting under quoted 'False' and 'True' headings,
	 * each followed by dash-prefixed lines.
	 */
	public static final TextLiteral BP_REMOVE_TEXT_FORMATTING_DESC = COLLECTION.new TextLiteral(
			"bp_remove_text_formatting_desc","Remove Rich Text Formatting (RTF) from definitions and notes. ER/Studio versions 5.1 to 16.0 store definitions and notes as plain text, while versions 16.5 and later use RTF. However, tools you may export to do not support RTF text.\n"
			+ "\n"
			+ "'False'\n"
			+ "- If the model was generated by ER/Studio 5.1 to 16.0.\n"
			+ "- Target tool is capable of displaying RTF text.\n"
			+ "\n"
			+ "'True'\n"
			+ "- If the model was generated by ER/Studio 16.5 or greater.\n"
			+ "- Target tool is not capable of displaying RTF text.");
	public static final TextLiteral BP_IMPORT_MAPPINGS_NAME = COLLECTION.new TextLiteral(
			"bp_import_mappings_name","__Import mappings");
	public static final TextLiteral BP_IMPORT_MAPPINGS_DESC = COLLECTION.new TextLiteral(
			"bp_import_mappings_desc","This parameter specifies whether the data mapping specifications are imported from ER/Studio.\n"
			+ "\n"
			+ "'True'\n"
			+ "Data mapping specifications are imported from ER/Studio.\n"
			+ "\n"
			+ "'False'\n"
			+ "No data mapping specifications are imported.");
	/**
	 * From here on the literals are error, warning and progress messages. Most use the ERS_I_
	 * prefix, but COLUMN_NAME_UNICITY, SAVING_MODEL and SAVING_MAPPING leave it out in both the
	 * field name and the identifier.
	 */
	public static final TextLiteral ERS_I_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral(
			"ers_i_unable_to_open_input_file","Unable to open Input file : '{0}'");
	/**
	 * Both version messages take the version as {0} and the file as {1}. This one says the version
	 * is not supported, while the next one only says it may not be.
	 */
	public static final TextLiteral ERS_I_BAD_INPUT_FILE_VERSION = COLLECTION.new TextLiteral(
			"ers_i_bad_input_file_version","The version '{0}' of the input file '{1}' is not supported");
	public static final TextLiteral ERS_I_UNSUPPORTED_INPUT_FILE_VERSION = COLLECTION.new TextLiteral(
			"ers_i_unsupported_input_file_version","The version '{0}' of the input file '{1}' may not be supported");
	public static final TextLiteral ERS_I_INVALID_FILE_FORMAT = COLLECTION.new TextLiteral(
			"ers_i_invalid_file_format","Input file format not supported");
	/**
	 * The missing-parent, missing-child and missing-supertype messages each take the relationship
	 * or generalization name as their only placeholder.
	 */
	public static final TextLiteral ERS_I_NO_PARENT_ENTITY = COLLECTION.new TextLiteral(
			"ers_i_no_parent_entity","Parent entity of relationship '{0}' not found");
	public static final TextLiteral ERS_I_NO_CHILD_ENTITY = COLLECTION.new TextLiteral(
			"ers_i_no_child_entity","Child entity of relationship '{0}' not found");
	public static final TextLiteral ERS_I_NO_SUPERTYPE = COLLECTION.new TextLiteral(
			"ers_i_no_supertype","Supertype entity of generalization '{0}' not found");
	/**
	 * Reports one missing member of a key whose name goes in {0}. The text does not name the
	 * missing attribute itself.
	 */
	public static final TextLiteral ERS_I_NO_PK_ATTRIBUTE = COLLECTION.new TextLiteral(
			"ers_i_no_pk_attribute","One attribute of primary key '{0}' cannot be found");
	public static final TextLiteral ERS_I_UNABLE_TO_CONNECT_PACKAGE = COLLECTION.new TextLiteral(
			"ers_i_unable_to_connect_package","Failed to connect the Package '{0}' to the Model");
	/**
	 * Takes the entity in {0} and the clashing column name in {1}. The text itself announces that
	 * a rename follows.
	 */
	public static final TextLiteral COLUMN_NAME_UNICITY = COLLECTION.new TextLiteral(
			"column_name_unicity","The entity '{0}' already contains an attribute with column name '{1}'. Renaming it.");
	public static final TextLiteral ERS_I_UNABLE_TO_CONNECT_TO_PARENT = COLLECTION.new TextLiteral(
			"ers_i_unable_to_connect_to_parent","Failed to connect the SQL View Attribute '{0}' to a parent. Skipping the attribute...");
	/**
	 * The three rename messages each take one name in {0}, covering a class, a view and a view
	 * attribute that collided with an existing name.
	 */
	public static final TextLiteral ERS_I_RENAME_ENTITY = COLLECTION.new TextLiteral(
			"ers_i_rename_entity","The Class '{0}' is renamed: a Class with the same name already exists");
	public static final TextLiteral ERS_I_RENAME_VIEW = COLLECTION.new TextLiteral(
			"ers_i_rename_view","The SQL View Entity '{0}' is renamed: a View with the same name already exists");
	public static final TextLiteral ERS_I_RENAME_VIEW_ATTRIBUTE = COLLECTION.new TextLiteral(
			"ers_i_rename_view_attribute","The SQL View Attribute '{0}' is renamed: a View Attribute with the same name already exists");
	/**
	 * Progress messages with no placeholders, one per parsing or creation stage, so they can be
	 * shown without any arguments.
	 */
	public static final TextLiteral ERS_I_PARSING_FILE = COLLECTION.new TextLiteral(
			"ers_i_parsing_file","Parsing the file...");
	public static final TextLiteral ERS_I_CREATING_PACKAGES = COLLECTION.new TextLiteral(
			"ers_i_creating_packages","Creating packages...");
	public static final TextLiteral ERS_I_CREATING_DIAGRAMS = COLLECTION.new TextLiteral(
			"ers_i_creating_diagrams","Creating diagrams...");
	public static final TextLiteral ERS_I_CREATING_ENTITIES = COLLECTION.new TextLiteral(
			"ers_i_creating_entities","Creating classes...");
	public static final TextLiteral ERS_I_CREATING_RELATIONSHIPS = COLLECTION.new TextLiteral(
			"ers_i_creating_relationships","Creating relationships...");
	public static final TextLiteral ERS_I_CREATING_TYPES = COLLECTION.new TextLiteral(
			"ers_i_creating_types","Creating types...");
	public static final TextLiteral ERS_I_CREATING_ATTRIBUTES = COLLECTION.new TextLiteral(
			"ers_i_creating_attributes","Creating attributes...");
	public static final TextLiteral ERS_I_CREATING_KEYS = COLLECTION.new TextLiteral(
			"ers_i_creating_keys","Creating keys...");
	public static final TextLiteral ERS_I_CREATING_VIEW_OBJECTS = COLLECTION.new TextLiteral(
			"ers_i_creating_view_objects","Creating SQL view objects...");
	/**
	 * Takes the unknown datatype name in {0}; the text states the fallback value inline rather
	 * than through a placeholder.
	 */
	public static final TextLiteral ERS_I_UNKNOWN_DATATYPE = COLLECTION.new TextLiteral(
			"ers_i_unknown_datatype","The datatype '{0}' is unknown. Setting datatype to 'undefined'");
	/**
	 * The only message here with three placeholders, filled in this order: the unrecognized
	 * database type, the model it belongs to, and the database used in its place.
	 */
	public static final TextLiteral ERS_I_UNKNOWN_DATABASE = COLLECTION.new TextLiteral(
			"ers_i_unknown_database","The database type '{0}' for model '{1}' could not be recognized; using '{2}' database instead.");
	public static final TextLiteral ERS_I_MODEL_NOT_FOUND = COLLECTION.new TextLiteral(
			"ers_i_model_not_found","Selected model '{0}' could not be found.");
	public static final TextLiteral ERS_I_DETECTED_INPUT_FILE_VERSION = COLLECTION.new TextLiteral(
			"ers_i_detected_input_file_version","Detected file version '{0}'");
	public static final TextLiteral ERS_I_INVALID_SEQUENCE = COLLECTION.new TextLiteral(
			"ers_i_invalid_sequence","Failed to parse DDL for sequence '{0}'. Skipping it..");
	/**
	 * {0} is the object being added and {1} the owner schema that already holds an object of the
	 * same name.
	 */
	public static final TextLiteral ERS_I_NOT_ADD_OBJECT_TO_SCHEMA = COLLECTION.new TextLiteral(
			"ers_i_not_add_object_to_schema","Could not add '{0}' to owner schema '{1}' because it already contains an object with the same name.");
	public static final TextLiteral ERS_I_SYNONYM_REFERS_TO_UNKNOWN_OBJECT_TYPE = COLLECTION.new TextLiteral(
			"ers_i_synonym_refers_to_unknown_object_type","The Synonym '{0}' refers to unknown object type. Skipping it...");
	public static final TextLiteral ERS_I_FOUND_MODEL = COLLECTION.new TextLiteral(
			"ers_i_found_model","Found model '{0}'.");
	/**
	 * Has a single placeholder, so the whole list of physical model names must arrive already
	 * combined into one value for {0}.
	 */
	public static final TextLiteral ERS_I_AVAILABLE_PHYSICAL_MODELS = COLLECTION.new TextLiteral(
			"ers_i_available_physical_models","The current file contains the following physical models: {0}.");
	/**
	 * Importing and saving messages take the model, transformation or mapping name as {0}.
	 */
	public static final TextLiteral ERS_I_IMPORTING_MODEL = COLLECTION.new TextLiteral(
			"ers_i_importing_model","Importing model '{0}'");
	public static final TextLiteral ERS_I_IMPORTING_TRANSFORMATION = COLLECTION.new TextLiteral(
			"ers_i_importing_transformation","Importing transformation '{0}'");
	public static final TextLiteral ERS_I_CREATING_DATA_STREAMS = COLLECTION.new TextLiteral(
			"ers_i_creating_data_streams","Creating data streams...");
	/**
	 * {0} carries the error detail, which is appended after the fixed opening sentence.
	 */
	public static final TextLiteral ERS_I_ERROR_PARSING_XML = COLLECTION.new TextLiteral(
			"ers_i_error_parsing_xml","An error occured while parsing datatype mapping xml. {0}");
	public static final TextLiteral SAVING_MODEL = COLLECTION.new TextLiteral(
			"saving_model","Saving model '{0}'...");
	public static final TextLiteral SAVING_MAPPING = COLLECTION.new TextLiteral(
			"saving_mapping","Saving mapping '{0}'...");
	/**
	 * {0} is the identifier and {1} the object it belongs to. The text says the identifier is
	 * skipped, not renamed.
	 */
	public static final TextLiteral ERS_I_IDENTIFIER_ALREADY_EXISTS = COLLECTION.new TextLiteral(
			"ers_i_identifier_already_exists","The identifier '{0}' for the object '{1}' already exists in the model. Skipping this identifier...");
	/**
	 * {0} identifies the table that lacks a name, and {1} is the name it is created under.
	 */
	public static final TextLiteral ERS_I_MISSING_NAME_ON_TABLE = COLLECTION.new TextLiteral(
			"ers_i_missing_name_on_table","Missing name on table '{0}', creating it as '{1}'"); 




}
