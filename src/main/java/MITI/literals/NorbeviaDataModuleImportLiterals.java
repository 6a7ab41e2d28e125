/*
 * Declares message constants for an XML DataModule import bridge: its description, file-parameter
 * labels, progress notes and warnings. A single static collection instance is built first, and
 * every constant is created as an inner-class object bound to it, so all of the literals share
 * that collection's name.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds the message texts of the Norbevia DataModule import. Each literal pairs a key with its
 * default English text.
 */
public class NorbeviaDataModuleImportLiterals
	extends TextLiteralCollection
	{
	/**
	 * Private, so the static COLLECTION below is the only instance.
	 */
	private NorbeviaDataModuleImportLiterals()
		{
		super("NorbeviaDataModuleImport");
		}
	
	/**
	 * Must stay above the literal fields: static fields initialise in textual order, and
	 * COLLECTION.new on a still-null COLLECTION would throw NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new NorbeviaDataModuleImportLiterals();
	
	
	
	public static final TextLiteral BRIDGE_SPEC_COGNOSDATAMODULE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosdatamodule_import_description","The bridge imports IBM Norbevia DataModule models in XML format.");
	public static final TextLiteral BP_FILE_NAME    = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC    = COLLECTION.new TextLiteral("bp_file_desc", "The bridge uses the native XML file from IBM Norbevia");
	public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
	public static final TextLiteral WRONG_FILE_FORMAT = COLLECTION.new TextLiteral("wrong_file_format", "The file '{0}' does not contain any DataModule model, please check the file format is correct.");
	
	public static final TextLiteral PARSING_XML_FILE    = COLLECTION.new TextLiteral("parsing_xml_file","Parsing the xml file...");
	public static final TextLiteral COG_I_POST_PROCESSING    = COLLECTION.new TextLiteral("cog_i_post_processing","Post processing the imported model...");
	
	/**
	 * The warnings from here on carry placeholders {0} and {1} in the order their text names
	 * things, for example the query subject before its type or item identifier.
	 */
	public static final TextLiteral UNKNOWN_DATATYPE = COLLECTION.new TextLiteral("unknown_datatype", "Unknown datatype '{0}'");
	public static final TextLiteral UNSUPPORTED_QUERY_SUBJECT = COLLECTION.new TextLiteral("unsupported_query_subject", "QuerySubject '{0}' of type '{1}' is not supported");
	public static final TextLiteral UNKNOWN_QUERY_SUBJECT = COLLECTION.new TextLiteral("unknown_query_subject", "QuerySubject '{0}' not found");
	public static final TextLiteral DUPLICATE_QUERY_ITEM  = COLLECTION.new TextLiteral("duplicate_query_item", "QuerySubject '{0}' contains multiple items with identifier '{1}'. Discarding duplicates.");
	}
