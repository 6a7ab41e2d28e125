/*
 * Holds the user-visible text for an export bridge: its settings' names, help texts and choice
 * labels, plus the progress, warning and error messages it reports. Every text is a TextLiteral
 * created on the single shared COLLECTION instance. Each TextLiteral pairs a lookup key with
 * default wording. Callers reach a text either through its public constant or by name through get.
 * Static fields initialize in textual order, so COLLECTION is declared before any literal.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Subclasses TextLiteralCollection only to give the collection its name and to host the literal
 * constants; nothing from the parent is overridden here.
 */
public class EmbarcaderoErStudioDM1ExportLiterals extends MITI.util.text.TextLiteralCollection
{
	/**
	 * Private, so the instance built into COLLECTION below is the only one, and every literal and
	 * every get call goes through it.
	 */
	private EmbarcaderoErStudioDM1ExportLiterals()
	{
		// Hands the fixed collection name to the parent constructor; no caller can choose a
		// different one.
		super("EmbarcaderoErStudioDM1Export");
	}

	/**
	 * Must stay above every literal, because each qualified COLLECTION.new TextLiteral(...) needs
	 * a non-null outer instance. If this line moved lower, class initialization would fail with a
	 * NullPointerException. Each key below is its field name in lower case, for example
	 * BP_FILE_DESC uses bp_file_desc; keep that pattern when adding a literal.
	 */
	private static TextLiteralCollection COLLECTION = new EmbarcaderoErStudioDM1ExportLiterals();

  	// Bridge Spec Descriptions:
  	
	public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIODM1_EXPORT_DESCRIPTION = 
  			COLLECTION.new TextLiteral("bridge_spec_embarcaderoerstudiodm1_export_description",
  	"This bridge generates an IDERA ER/Studio DM1 file.\n\n" +
  	"REQUIREMENTS\nn/a\n \n" +
  	"FREQUENTLY ASKED QUESTIONS\nn/a\n\n" +
  	"LIMITATIONS\nRefer to the current general known limitations at " +
  	"http://vendor.example/Products/MIMB/MIMBKnownLimitations.html"+
  	" or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\n" +
  	"SUPPORT\nProvide a trouble shooting package with debug log. "+
  	"Debug log can be set in the UI or in conf/conf.properties "+
  	"with MIR_LOG_LEVEL=6");

    // Property Names:
  	
	public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = 
  			COLLECTION.new TextLiteral("bp_file_name",
  			"File");
  	
    /**
     * Help text for the setting labelled by BP_FILE_NAME; settings here use the suffixes _NAME for
     * the label, _DESC for the help and _ENUM_ for each choice.
     */
    public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = 
  			COLLECTION.new TextLiteral("bp_file_desc",
  			"Specify here the Embarcadero ER/Studio DM1 file to export.");
   
    public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = 
    		COLLECTION.new TextLiteral("bp_file_default",
    		"");
     
    /**
     * Label for the version setting, whose choices follow its help text.
     */
    public static final TextLiteralCollection.TextLiteral BP_VERSION_NAME = 
  			COLLECTION.new TextLiteral("bp_version_name",
  			"Version");
  
    public static final TextLiteralCollection.TextLiteral BP_VERSION_DESC = 
  			COLLECTION.new TextLiteral("bp_version_desc",
  			"Select here the version of ER/Studio you want to use.");
  	
    /**
     * Version choices run newest first, from Latest through 18.2 down to 7.0; a new version
     * belongs between Latest and 18.2 to keep that order.
     */
    public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_LATEST = 
  			COLLECTION.new TextLiteral("bp_version_enum_latest",
  			"Latest");
  
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_18_2 = 
			COLLECTION.new TextLiteral("bp_version_enum_18_2",
					"18.2");
	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_17_1 = 
			COLLECTION.new TextLiteral("bp_version_enum_17_1",
					"17.1");
	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_16_5 = 
			COLLECTION.new TextLiteral("bp_version_enum_16_5",
					"16.5");
	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_16_0 = 
			COLLECTION.new TextLiteral("bp_version_enum_16_0",
					"16.0");
  	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_9_5 = 
  			COLLECTION.new TextLiteral("bp_version_enum_9_5",
  			"9.5");
  	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_9_0 = 
  			COLLECTION.new TextLiteral("bp_version_enum_9_0",
  			"9.0");
	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_8_5 = 
  			COLLECTION.new TextLiteral("bp_version_enum_8_5",
  			"8.5");
	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_8_0 = 
  			COLLECTION.new TextLiteral("bp_version_enum_8_0",
  			"8.0");
	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_7_5 = 
  			COLLECTION.new TextLiteral("bp_version_enum_7_5",
  			"7.5");
	
	public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_7_0 = 
  			COLLECTION.new TextLiteral("bp_version_enum_7_0",
  			"7.0");
	
	/**
	 * Label for a single switch whose help text follows.
	 */
	public static final TextLiteralCollection.TextLiteral BP_EXPORT_DIMENSIONAL_PROPERTIES_NAME = 
			COLLECTION.new TextLiteral("bp_export_dimensional_properties_name",
			"Create dimensional model");
	
	/**
	 * One switch does two things: it turns on the tool's dimensional features for the model and
	 * writes each table's dimensional type.
	 */
	public static final TextLiteralCollection.TextLiteral BP_EXPORT_DIMENSIONAL_PROPERTIES_DESC = 
			COLLECTION.new TextLiteral("bp_export_dimensional_properties_desc", 
			"Enables the dimensional modeling features of ER/Studio for this model and exports the tables dimensional type properties.");
  	
    /**
     * Label for the encoding setting; its three choices follow the help text.
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_NAME = 
  			COLLECTION.new TextLiteral("bp_encoding_name",
  			"Encoding");
  	
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_DESC = 
  			COLLECTION.new TextLiteral("bp_encoding_desc",
  			"Specifies the character set encoding of the DM1 file to generate.");
  	
    /**
     * Each encoding label names its character set in parentheses, for example shift_jis for
     * Japanese, so the user sees the charset in the label itself.
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_ENUM_JAPANESE = 
  			COLLECTION.new TextLiteral("bp_encoding_enum_japanese",
  			"Japanese (shift_jis)");
  	
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_ENUM_KOREAN = 
  			COLLECTION.new TextLiteral("bp_encoding_enum_korean",
  			"Korean (ks_c_5601-1987)");
  	
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_ = 
  			COLLECTION.new TextLiteral("bp_encoding_enum_western_european__windows_1252_",
  			"Western European (windows-1252)");
  	
    public static final TextLiteralCollection.TextLiteral BP_EXPORT_MAPPINGS_NAME = 
  			COLLECTION.new TextLiteral("bp_export_mappings_name",
  			"__Create mappings");
  	
    /**
     * The help lists 'True' before 'False', while the foreign key index help below lists them the
     * other way round.
     */
    public static final TextLiteralCollection.TextLiteral BP_EXPORT_MAPPINGS_DESC = 
  			COLLECTION.new TextLiteral("bp_export_mappings_desc",
  			"Specifies whether the data mapping specifications are exported to ER/Studio.\n\n" +
  			"'True'\nData mapping specifications are exported to ER/Studio.\n\n" +
  			"'False'\nNo data mapping specifications are exported.");
  	
    public static final TextLiteralCollection.TextLiteral BP_EXPORT_SUMMARY_LINEAGE_NAME = 
  			COLLECTION.new TextLiteral("bp_export_summary_lineage_name",
  			"Summary lineage");
  	
    /**
     * The six quoted option names in this help must match, word for word, the labels of the
     * BP_SUMMARY_LINEAGE_ENUM_ literals that follow. Editing one without the other leaves the help
     * describing choices the user cannot see.
     */
    public static final TextLiteralCollection.TextLiteral BP_EXPORT_SUMMARY_LINEAGE_DESC = 
  			COLLECTION.new TextLiteral("bp_export_summary_lineage_desc",
  			"Controls how ETL summary mappings are exported to ER/Studio.\n" +
  			"ETL mapping metadata is generally imported and summarized at the level of OMG CWM Activities (Informatica Workflow, DataStage Container).\n" +
  			"Such ETL Activity summary indicates which source tables and columns are related to which target tables and columns, whenever summarization is possible.\n" +
  			"ETL Activity summary is represented in ER/Studio as a DataFlow, and it may contain a large number of source and target table components.\n" +
  			"\n'Activity driven'\nThe Activity is represented with only one ER/Studio Transformation, with many source and target tables.\n" +
  			"\n'Target table driven'\nThe Activity is decomposed into many ER/Studio Transformations, one for each target table.\n" +
  			"\n'Source table driven'\nThe Activity is decomposed into many ER/Studio Transformations, one for each source table.\n" +
  			"\n'Target column driven'\nThe Activity is decomposed into many ER/Studio Transformations, one for each target column.\n" +
  			"\n'Source column driven'\nThe Activity is decomposed into many ER/Studio Transformations, one for each source column.\n" +
  			"\n'None'\nNo DataFlow or Transformation is created, only source and target models and tables are created.");
  	
    /**
     * Six choices in the same order as the help text above: one per activity, four that split by
     * table or column, then None.
     */
    public static final TextLiteralCollection.TextLiteral BP_SUMMARY_LINEAGE_ENUM_ACTIVITY = 
  			COLLECTION.new TextLiteral("bp_summary_lineage_enum_activity",
  			"Activity driven");

    public static final TextLiteralCollection.TextLiteral BP_SUMMARY_LINEAGE_ENUM_TARGET_TABLE = 
  			COLLECTION.new TextLiteral("bp_summary_lineage_enum_target_table",
  			"Target table driven");

    public static final TextLiteralCollection.TextLiteral BP_SUMMARY_LINEAGE_ENUM_SOURCE_TABLE = 
  			COLLECTION.new TextLiteral("bp_summary_lineage_enum_source_table",
  			"Source table driven");

    public static final TextLiteralCollection.TextLiteral BP_SUMMARY_LINEAGE_ENUM_TARGET_COLUMN = 
  			COLLECTION.new TextLiteral("bp_summary_lineage_enum_target_column",
  			"Target column driven");

    public static final TextLiteralCollection.TextLiteral BP_SUMMARY_LINEAGE_ENUM_SOURCE_COLUMN = 
  			COLLECTION.new TextLiteral("bp_summary_lineage_enum_source_column",
  			"Source column driven");

    public static final TextLiteralCollection.TextLiteral BP_SUMMARY_LINEAGE_ENUM_NONE = 
  			COLLECTION.new TextLiteral("bp_summary_lineage_enum_none",
  			"None");
  	
    public static final TextLiteralCollection.TextLiteral BP_EXPORT_FK_INDEXES_NAME = 
  			COLLECTION.new TextLiteral("bp_export_fk_indexes_name",
  			"Convert Foreign Key Indexes");
  	
    /**
     * Describes a switch that decides whether foreign key indexes reach the generated file.
     */
    public static final TextLiteralCollection.TextLiteral BP_EXPORT_FK_INDEXES_DESC = 
  			COLLECTION.new TextLiteral("bp_export_fk_indexes_desc",
  			"Specifies whether the Foreign Key Indexes are converted to ER/Studio.\n\n" +
  			"'False'\nForeign Key Indexes are not converted to ER/Studio.\n\n" +
  			"'True'\nForeign Key Indexes are converted to ER/Studio.");

	/**
	 * Messages from here on may hold positional placeholders such as {0}; callers supply one
	 * argument per placeholder, in the order of the numbers.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_I_UNABLE_TO_OPEN_FILE = 
  			COLLECTION.new TextLiteral("ers_i_unable_to_open_file",
  			"Unable to open file : '{0}'");

	/**
	 * Takes no arguments, unlike the model and data flow progress messages, which name their
	 * object in {0}.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_I_PRINTING_FILE = 
  			COLLECTION.new TextLiteral("ers_i_printing_file",
  			"Saving file...");

	/**
	 * {0} is the name of the model being created, for example a model called Sales yields:
	 * Creating model 'Sales'...
	 */
	public static final TextLiteralCollection.TextLiteral ERS_I_CREATING_MODEL = 
  			COLLECTION.new TextLiteral("ers_i_creating_model",
  			"Creating model '{0}'...");

	public static final TextLiteralCollection.TextLiteral ERS_I_CREATING_DICTIONARY_OBJECTS = 
  			COLLECTION.new TextLiteral("ers_i_creating_dictionary_objects",
  			"Creating dictionary objects...");

	/**
	 * Both placeholders are quoted and joined by a dot, so the arguments Customer and Name render
	 * as 'Customer'.'Name'.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_I_NULL_VALUE = 
  			COLLECTION.new TextLiteral("ers_i_null_value",
  			"The '{0}'.'{1}' is NULL. Null value is not valid for the attribute.");  

	/**
	 * Needs two arguments, the database name as {0} and the tool version as {1}; the fallback ODBC
	 * is fixed in the wording, not passed in.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_I_UNKNOWN_DATABASE = 
	  		COLLECTION.new TextLiteral("ers_i_unknown_database",
	  		"Target database '{0}' could not be recognized for tool version '{1}', using ODBC");  

	/**
	 * {0} names the sequence whose DDL could not be produced.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_I_SEQUENCE_DDL = 
		  	COLLECTION.new TextLiteral("ers_i_sequence_ddl",
		  	"Cannot generate DDL for sequence '{0}'");
		
	/**
	 * {0} is the encoding the user selected and {1} the one used instead, so swapping the
	 * arguments would report the fallback as the selection.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_W_UNSUPPORTED_ENCODING = 
		  	COLLECTION.new TextLiteral("ers_w_unsupported_encoding",
		  	"The selected encoding '{0}' is not supported, using '{1}' instead.");

	/**
	 * Takes no arguments; it reports that some characters could not be converted to the selected
	 * encoding, without naming them.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_W_ENCODING_CONVERSION_ERRORS = 
		  	COLLECTION.new TextLiteral("ers_w_encoding_conversion_errors",
		  	"The model contains international characters which could not be converted to the selected encoding.");
	
	/**
	 * {0} names the skipped logical model; the wording states that one logical model was already
	 * imported before it.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_W_LOGICAL_MODEL_ALREADY_IMPORTED = 
		  	COLLECTION.new TextLiteral("ers_w_logical_model_already_imported",
		  	"The Logical model '{0}' is skipped: one Logical model was imported before.");

	/**
	 * {0} is the data flow name, matching the way ERS_I_CREATING_MODEL names its model.
	 */
	public static final TextLiteralCollection.TextLiteral ERS_I_CREATING_DATA_FLOW = 
		  	COLLECTION.new TextLiteral("ers_i_creating_data_flow",
		  	"Creating data flow '{0}'...");
		
	/**
	 * The wording is only {0}, so the whole message is the single argument, for example an
	 * exception's text.
	 */
	public static final TextLiteralCollection.TextLiteral EXCEPTION = 
  			COLLECTION.new TextLiteral("exception",
  			"{0}");

	/**
	 * Looks a literal up by name through the shared COLLECTION, passing the argument to getLiteral
	 * unchanged; what comes back for an unknown name is decided by the parent.
	 */
	public static final TextLiteralCollection.TextLiteral get(String textLiteralName)
	{
		return COLLECTION.getLiteral(textLiteralName);
	}
}
