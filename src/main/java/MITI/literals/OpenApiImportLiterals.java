package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The text literals as constants of OpenAPI Import
 */
public class OpenApiImportLiterals extends TextLiteralCollection {
	/**
	 * Private, so the only instance is COLLECTION. "OpenApiImport" names the collection these keys
	 * belong to.
	 */
	private OpenApiImportLiterals() {
		super("OpenApiImport");
	}
	
	/**
	 * This must stay above every TextLiteral field. Static fields initialize in textual order, so
	 * a literal declared earlier would call new on a null COLLECTION and throw
	 * NullPointerException during class loading.
	 */
	private static TextLiteralCollection COLLECTION = new OpenApiImportLiterals();

	/****************** BRIDGE SPECIFICATION ******************/

	/** Bridge description */
	public final static TextLiteral BRIDGE_SPEC_OPENAPI_IMPORT_DESCRIPTION =
		COLLECTION.new TextLiteral("bridge_spec_openapi_import_description",
			"This ${BridgeLib.import_bridge_name} imports API that use the Swagger/OpenAPI Specification and represented in .json format.\n\n" +
				"${BridgeLib.bridge_spec_common_requirements_header}\n" +
				"n/a\n" +
				" \n" +
				"${BridgeLib.bridge_spec_common_faq_header}\n" +
				"n/a\n\n" +
				"${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
				"${BridgeLib.bridge_spec_common_support_header}");
	/** File name (import) */
	public final static TextLiteral BP_FILE_NAME =
		COLLECTION.new TextLiteral("bp_file_name",
			"File");
	/** File description (import) */
	public final static TextLiteral BP_FILE_DESC =
		COLLECTION.new TextLiteral("bp_file_desc",
			"This ${BridgeLib.import_bridge_name} imports a .json Swagger/OpenAPI file.");
	/** File default (import) */
	public final static TextLiteral BP_FILE_DEFAULT =
		COLLECTION.new TextLiteral("bp_file_default",
			"");
	/** Miscellaneous name (import) */
	public final static TextLiteral BP_MISCELLANEOUS_NAME =
		COLLECTION.new TextLiteral("bp_miscellaneous_name",
			"Miscellaneous");
	/** Miscellaneous desc (import) */
	public final static TextLiteral BP_MISCELLANEOUS_DESC =
		COLLECTION.new TextLiteral("bp_miscellaneous_desc",
				"${BridgeLib.bp_misc_common_etl_import_options}");
	/** Miscellaneous default (import) */
	public final static TextLiteral BP_MISCELLANEOUS_DEFAULT =
		COLLECTION.new TextLiteral("bp_miscellaneous_default",
			"");
	
	/****************** EXCEPTION LITERALS ******************/
	/** "Unable to open '{0}'. The error is: '{1}'" */
	public final static TextLiteral UNABLE_TO_OPEN_INPUT_FILE = 
		COLLECTION.new TextLiteral("unable_to_open_input_file", 
			 "Unable to open '{0}'. The error is: '{1}'");
	
	/** "An JSON parsing error occurred '{0}'." */
	public final static TextLiteral JSON_ERROR = 
		COLLECTION.new TextLiteral("json_error", 
			 "An JSON parsing error occurred '{0}'.");

	/****************** LOG LITERALS ******************/
	/** Parsing the JSON file...  */
	public final static TextLiteral PARSING_FILE = 
		COLLECTION.new TextLiteral("parsing_file", 
			 "Parsing the JSON file...");
	
	/** The value '{0}' of property '{1}' is not unique. Deleting it. */
	public final static TextLiteral INVALID_ENUMERATION = 
		COLLECTION.new TextLiteral("invalid_enumeration", 
			 "The value '{0}' of property '{1}' is not unique. Deleting it.");
	
	/**
	 * Returns a literal text by its key.
	 * 
	 * @param key The key
	 * 
	 * @return The associated literal
	 */
	public static final TextLiteral get(String key) {
		// Looks up a literal by the key given as the first constructor argument, for example
		// "json_error" for JSON_ERROR. Placeholders such as {0} and {1} stay unfilled in the
		// returned literal.
		return COLLECTION.getLiteral(key);
	}
}
