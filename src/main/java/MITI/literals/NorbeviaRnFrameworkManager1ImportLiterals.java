/*
 * Holds the user-facing text of an import bridge as constants: its description, the name,
 * description and default of each parameter, the labels of enumerated choices, and informational
 * log messages. One private instance, COLLECTION, is created during class initialization, and
 * every constant is an inner TextLiteral bound to it that pairs a lookup id with default English
 * text. Callers either read a constant directly or pass an id to get, which hands the lookup to
 * that shared instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text literals for the Norbevia Framework Manager import bridge: its description, parameter names,
 * descriptions and defaults, enumeration labels and user messages. Each literal pairs a lookup id
 * with its default English text.
 */
public class NorbeviaRnFrameworkManager1ImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so COLLECTION stays the only instance and the constants and get are the only ways
	 * in.
	 */
	private NorbeviaRnFrameworkManager1ImportLiterals() {
		// The collection name passed to the superclass is a fixed string that does not depend on
		// this class's name, so renaming the class leaves it unchanged.
		super("CognosRnFrameworkManager1Import");
	}
	
	/**
	 * Static initializers run in textual order, so this field must stay above every constant; each
	 * constant is built with COLLECTION.new, which would throw NullPointerException if COLLECTION
	 * were still null.
	 */
	private static TextLiteralCollection COLLECTION = new NorbeviaRnFrameworkManager1ImportLiterals();
	
	// Bridge specifications literals
	public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER1_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnframeworkmanager1_import_description", "The bridge imports Norbevia ReportNet Framework manager models in XML format.\n\nREQUIREMENTS\nn/a\n\nFREQUENTLY ASKED QUESTIONS\nn/a\n\nLIMITATIONS\nRefer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\nNorbevia expressions may use a Norbevia proprietary macro language, the syntax of this language is not supported (parsed). Therefore lineage might be incomplete if any such macros are used.\n\nSUPPORT\nProvide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");

	// File specification literals
	public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	/**
	 * Each parameter uses the suffixes _NAME and _DESC, plus _DEFAULT or _ENUM_ labels where
	 * needed, and every id is the field name in lowercase; for example, BP_FILE_DESC is registered
	 * as bp_file_desc.
	 */
	public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The bridge uses the native XML file from IBM Norbevia Framework Manager:\n\nUse the ellipsis button (...) to navigate to the project's directory you want to import and select the file 'model.xml'.");
	public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

	/**
	 * The quoted choices in the description below repeat the three enum labels word for word, so a
	 * renamed label has to be edited in both places.
	 */
	public static final TextLiteralCollection.TextLiteral BP_FOLDER_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_folder_representation_name", "Folder representation");
	public static final TextLiteralCollection.TextLiteral BP_FOLDER_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_folder_representation_desc", "Select how folders from IBM Norbevia Framework Manager should be represented.\n'Ignore'\nFolders are ignored\n\n'Flat'\nFolders are represented as Diagrams. Their hierarchy is not preserved\n\n'Hierarchical'\nFolders are represented as Diagrams and their hierarchy is preserved");
	public static final TextLiteralCollection.TextLiteral BP_FOLDER_REPRESENTATION_ENUM_IGNORE = COLLECTION.new TextLiteral("bp_folder_representation_enum_ignore", "Ignore");
	public static final TextLiteralCollection.TextLiteral BP_FOLDER_REPRESENTATION_ENUM_FLAT = COLLECTION.new TextLiteral("bp_folder_representation_enum_flat", "Flat");
	public static final TextLiteralCollection.TextLiteral BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL = COLLECTION.new TextLiteral("bp_folder_representation_enum_hierarchical", "Hierarchical");

	/**
	 * Same pattern as folder representation: the description quotes the Ignore and Subject Areas
	 * labels defined on the next two lines.
	 */
	public static final TextLiteralCollection.TextLiteral BP_PACKAGE_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_package_representation_name", "Package representation");
	public static final TextLiteralCollection.TextLiteral BP_PACKAGE_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_package_representation_desc", "Select how the packages from IBM Norbevia Framework Manager should be represented.\n'Ignore'\nIgnore subject areas.\n\n'Subject Areas'\nRepresent packages as subject areas.");
	public static final TextLiteralCollection.TextLiteral BP_PACKAGE_REPRESENTATION_ENUM_IGNORE = COLLECTION.new TextLiteral("bp_package_representation_enum_ignore", "Ignore");
	public static final TextLiteralCollection.TextLiteral BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS = COLLECTION.new TextLiteral("bp_package_representation_enum_subject_areas", "Subject Areas");

	public static final TextLiteralCollection.TextLiteral BP_TABLES_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral("bp_tables_design_level_name", "Tables design level");
	/**
	 * The description lists Logical and physical before Physical, while the enum constants are
	 * declared in the opposite order; both label texts appear quoted in the description.
	 */
	public static final TextLiteralCollection.TextLiteral BP_TABLES_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral("bp_tables_design_level_desc", "This option controls the design level of the imported tables. It is particularly relevant when exporting metadata to a target tool which supports two views of the model: a logical view and a physical view. Some Data Modeling tools support this concept, where you can decide if a table appears both as a physical table and as a logical entity. Some Business Intelligence tools also support this concept, where you can decide if a table appears both in the physical model and in the business view of the model.\n'Logical and physical'\nThe tables will appear both in the logical view and in the physical view of the model.\n\n'Physical'\nThe tables will appear only in the physical view of the model.");
	public static final TextLiteralCollection.TextLiteral BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL = COLLECTION.new TextLiteral("bp_tables_design_level_enum_physical", "Physical");
	public static final TextLiteralCollection.TextLiteral BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = COLLECTION.new TextLiteral("bp_tables_design_level_enum_logical_and_physical", "Logical and physical");

	/**
	 * Unlike its neighbours, this option has only name and description literals here; its True and
	 * False choices exist only inside the description text.
	 */
	public static final TextLiteralCollection.TextLiteral BP_IGNORE_USAGE_PROPERTY_NAME = COLLECTION.new TextLiteral("bp_ignore_usage_property_name", "Ignore usage property");
	public static final TextLiteralCollection.TextLiteral BP_IGNORE_USAGE_PROPERTY_DESC = COLLECTION.new TextLiteral("bp_ignore_usage_property_desc", "Specify whether the usage property of a queryItem should be used.\n\n'True'\nQueryItem of usage attribute will be represented as a dimension attribute, and a queryItem of usage fact will be represented as a measure.\n\n'False'\nIgnore query items.");

	public static final TextLiteralCollection.TextLiteral BP_MACRO_VALUES_FILE_NAME = COLLECTION.new TextLiteral("bp_macro_values_file_name", "Macro values file");
	/**
	 * The text contains ${...} tokens, which this class stores unexpanded. The examples show that
	 * a key before '=' may be a whole macro expression, such as a prompt call or a concatenation,
	 * and not only a $name.
	 */
	public static final TextLiteralCollection.TextLiteral BP_MACRO_VALUES_FILE_DESC = COLLECTION.new TextLiteral("bp_macro_values_file_desc", "File defining list of macro replacement values:\nmacro1=value1\nmacro2=value2\n...\nmacroN=valueN\n\nFor example:\n$machine=localhost\n$runLocale=en\nsq($runLocale)='en'\ndq('Column ' + $runLocale)=\"Column en\"\n$Language_lookup{$runLocale}=EN\nprompt('CountryName')=France\n'[NAMESPACE].[QUERYSUBJECT].[QUERYITEM_'+$Language_lookup{$runLocale}+']'=[NAMESPACE].[QUERYSUBJECT].[QUERYITEM_EN]\n\nFrameworkManager models may use macros to parameterize SQL statements. \nThe macros may contain dynamic prompts, which are only defined at runtime. \nIn such cases, the ${BridgeLib.import_bridge_name} will print warnings in the log that it could not determine the value of a macro and will simply leave that macro without any substitution in the resulting model. \nIn order to determine the correct macro substitution values, the ${BridgeLib.import_bridge_name} reads a macro values file with the macro and the correct value to substitute.");
	public static final TextLiteralCollection.TextLiteral BP_MACRO_VALUES_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_macro_values_file_default", "");

	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The description starts with a ${...} token, kept as literal text here, followed by a heading
	 * for this bridge's own options.
	 */
	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}\n\nIBM NORBEVIA FRAMEWORKMANAGER OPTIONS");
	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	
	// User messages
	// Infos
	public static final TextLiteralCollection.TextLiteral COG_I_UNKNOWN_TAG = COLLECTION.new TextLiteral("cog_i_unknown_tag", "{0} : Skipping the unknown tag '{1}'");
	/**
	 * Arguments are positional: {0} is the expected type and {1} is the type actually found, so
	 * callers must pass them in that order.
	 */
	public static final TextLiteralCollection.TextLiteral COG_I_BAD_OBJECT_ON_STACK = COLLECTION.new TextLiteral("cog_i_bad_object_on_stack", "The object on the stack was expected to be of type '{0}' and found '{1}'.");
	/**
	 * Takes no arguments, unlike the other messages in this group.
	 */
	public static final TextLiteralCollection.TextLiteral COG_I_POST_PROCESSING = COLLECTION.new TextLiteral("cog_i_post_processing", "Post processing the imported model...");
	/**
	 * {0} is the tag and {1} is the enclosing context, which is the reverse of the unknown-tag
	 * message, where {0} comes before the tag.
	 */
	public static final TextLiteralCollection.TextLiteral COG_I_UNSUPPORTED_CONTEXT = COLLECTION.new TextLiteral("cog_i_unsupported_context", "The tag '{0}' is unsupported in the context '{1}'");
	public static final TextLiteralCollection.TextLiteral COG_I_DATABASE_DETECTED = COLLECTION.new TextLiteral("cog_i_database_detected", "Target database detected as '{0}'");
	/**
	 * {0} receives the detected locales as a single argument, so the caller must join them into
	 * one value first.
	 */
	public static final TextLiteralCollection.TextLiteral COG_I_MULTIPLE_LOCALES = COLLECTION.new TextLiteral("cog_i_multiple_locales", "Detected multiple locales: {0}.");
	/**
	 * Shown together with the multiple-locales message above; {0} names the locale the import is
	 * based on.
	 */
	public static final TextLiteralCollection.TextLiteral COG_I_DEFAULT_LOCALE = COLLECTION.new TextLiteral("cog_i_default_locale", "Importing according to default locale '{0}'.");
	public static final TextLiteralCollection.TextLiteral COG_I_DETECTED_MACRO = COLLECTION.new TextLiteral("cog_i_detected_macro", "Detected macro: {0}");

	
	/**
	 * Looks up a literal by its id string, such as bp_file_name, by delegating to getLiteral on
	 * the shared instance; what comes back for an unknown id is decided there.
	 */
	public static final TextLiteralCollection.TextLiteral get(String id) {
		return COLLECTION.getLiteral(id);
	}
}
