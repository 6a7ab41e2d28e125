/*
 * Declares the import's messages and options as static constants. Each MessageLiteral joins three
 * things: a code in the MBI_ER8 series, a text from the import literals class, and a level. The
 * BridgeOptionLiteral fields combine option names and descriptions from that class with defaults.
 * The choice options take Value constants that are declared before them. Every field is static
 * final and is initialized in declaration order. prefix() returns the private collection name.
 */
package MITI.messages.MIRCaErwin8Xml;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CaErwin8XmlImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ER8 class holds the error codes, messages and bridge parameters for the erwin 8 XML import.
 * <p>
 *
 * @see CaErwin8XmlImportLiterals
 */
public class MBI_ER8
{

	/**
	 * Prefix for MBI_ER8: the name of the collection of its texts
	 */
	private static final String PREFIX = "CaErwin8XmlImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// This accessor is the only public way to read PREFIX. Its value matches the literals
		// class name, CaErwin8XmlImportLiterals, with the trailing Literals removed.
		return PREFIX;
	}

	/**
	 * Codes are MBI_ER8_, then the level letter, then a number from 0001 to 0023 in line order.
	 * This first message is ERROR, so it is E0001. Three ERROR messages open the list, and after
	 * that the levels mix.
	 */
	public static final MessageLiteral ERW8_I_BAD_ERWIN8HEADER_ERROR = new MessageLiteral("MBI_ER8_E0001", CaErwin8XmlImportLiterals.ERW8_I_BAD_ERWIN8HEADER_ERROR, ERROR);
	public static final MessageLiteral ERW8_I_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_ER8_E0002", CaErwin8XmlImportLiterals.ERW8_I_UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	public static final MessageLiteral ERW8_I_XML_ERROR = new MessageLiteral("MBI_ER8_E0003", CaErwin8XmlImportLiterals.ERW8_I_XML_ERROR, ERROR);
	public static final MessageLiteral ERW8_I_PARSING_FILE = new MessageLiteral("MBI_ER8_S0004", CaErwin8XmlImportLiterals.ERW8_I_PARSING_FILE, STATUS);
	/**
	 * The two file-version messages use different levels, WARNING W0005 for an unknown version and
	 * INFO I0006 for a detected one. The letter in each code follows its level argument.
	 */
	public static final MessageLiteral ERW8_I_UNKNOWN_FILE_VERSION = new MessageLiteral("MBI_ER8_W0005", CaErwin8XmlImportLiterals.ERW8_I_UNKNOWN_FILE_VERSION, WARNING);
	public static final MessageLiteral ERW8_I_DETECTED_FILE_VERSION = new MessageLiteral("MBI_ER8_I0006", CaErwin8XmlImportLiterals.ERW8_I_DETECTED_FILE_VERSION, INFO);
	public static final MessageLiteral ERW8_WAS_NOT_SAVED_IN_CA_REPOSITORY = new MessageLiteral("MBI_ER8_W0007", CaErwin8XmlImportLiterals.ERW8_WAS_NOT_SAVED_IN_CA_REPOSITORY, WARNING);
	public static final MessageLiteral ERW8_I_DATABASE_DETECTED = new MessageLiteral("MBI_ER8_I0008", CaErwin8XmlImportLiterals.ERW8_I_DATABASE_DETECTED, INFO);
	public static final MessageLiteral ERW8_I_UNKNOWN_DATABASE = new MessageLiteral("MBI_ER8_W0009", CaErwin8XmlImportLiterals.ERW8_I_UNKNOWN_DATABASE, WARNING);
	/**
	 * The CREATING_ messages run S0010 to S0017, and POST_PROCESSING continues the same run at
	 * S0018, so this is one unbroken stretch of STATUS codes.
	 */
	public static final MessageLiteral ERW8_I_CREATING_PACKAGE = new MessageLiteral("MBI_ER8_S0010", CaErwin8XmlImportLiterals.ERW8_I_CREATING_PACKAGE, STATUS);
	public static final MessageLiteral ERW8_I_CREATING_PROPERTYTYPES = new MessageLiteral("MBI_ER8_S0011", CaErwin8XmlImportLiterals.ERW8_I_CREATING_PROPERTYTYPES, STATUS);
	public static final MessageLiteral ERW8_I_CREATING_TYPES = new MessageLiteral("MBI_ER8_S0012", CaErwin8XmlImportLiterals.ERW8_I_CREATING_TYPES, STATUS);
	public static final MessageLiteral ERW8_I_CREATING_ENTITIES = new MessageLiteral("MBI_ER8_S0013", CaErwin8XmlImportLiterals.ERW8_I_CREATING_ENTITIES, STATUS);
	public static final MessageLiteral ERW8_I_CREATING_ATTRIBUTES = new MessageLiteral("MBI_ER8_S0014", CaErwin8XmlImportLiterals.ERW8_I_CREATING_ATTRIBUTES, STATUS);
	public static final MessageLiteral ERW8_I_CREATING_KEYS = new MessageLiteral("MBI_ER8_S0015", CaErwin8XmlImportLiterals.ERW8_I_CREATING_KEYS, STATUS);
	public static final MessageLiteral ERW8_I_CREATING_RELATIONSHIPS = new MessageLiteral("MBI_ER8_S0016", CaErwin8XmlImportLiterals.ERW8_I_CREATING_RELATIONSHIPS, STATUS);
	public static final MessageLiteral ERW8_I_CREATING_DIAGRAMS = new MessageLiteral("MBI_ER8_S0017", CaErwin8XmlImportLiterals.ERW8_I_CREATING_DIAGRAMS, STATUS);
	public static final MessageLiteral ERW8_I_POST_PROCESSING = new MessageLiteral("MBI_ER8_S0018", CaErwin8XmlImportLiterals.ERW8_I_POST_PROCESSING, STATUS);
	public static final MessageLiteral ERW8_I_UNKNOWN_DATATYPE = new MessageLiteral("MBI_ER8_W0019", CaErwin8XmlImportLiterals.ERW8_I_UNKNOWN_DATATYPE, WARNING);
	public static final MessageLiteral ERW8_I_INVALID_ASSOCIATION = new MessageLiteral("MBI_ER8_W0020", CaErwin8XmlImportLiterals.ERW8_I_INVALID_ASSOCIATION, WARNING);
	/**
	 * This field lacks the ERW8_ prefix of its neighbors, yet its code still belongs to the
	 * MBI_ER8 series, as W0021.
	 */
	public static final MessageLiteral COULD_NOT_ADD_OBJECT_TO_SCHEMA = new MessageLiteral("MBI_ER8_W0021", CaErwin8XmlImportLiterals.COULD_NOT_ADD_OBJECT_TO_SCHEMA, WARNING);
	public static final MessageLiteral ERW8_I_SAVING_AS_XML = new MessageLiteral("MBI_ER8_S0022", CaErwin8XmlImportLiterals.ERW8_I_SAVING_AS_XML, STATUS);
	/**
	 * This is the last message, E0023, so a new message appended after it would take number 0024.
	 */
	public static final MessageLiteral ERW8_I_ERROR_WHEN_SAVING_AS_XML = new MessageLiteral("MBI_ER8_E0023", CaErwin8XmlImportLiterals.ERW8_I_ERROR_WHEN_SAVING_AS_XML, ERROR);
	/**
	 * All Value constants are declared before any option that lists them. Static fields initialize
	 * in the order they appear, and a simple-name forward reference would not compile.
	 */
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_AS_METADATA = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_AS_METADATA);
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES);
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES);
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES);
	public static final BridgeOptionLiteral.Value BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME);
	public static final BridgeOptionLiteral.Value BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME);
	public static final BridgeOptionLiteral.Value BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN);
	public static final BridgeOptionLiteral.Value BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL);
	/**
	 * The diagram values are declared in the order NONE, ALL, CURRENT_VIEW. BP_IMPORT_DIAGRAMS
	 * lists them in that same order but passes ALL as its default.
	 */
	public static final BridgeOptionLiteral.Value BP_IMPORT_DIAGRAMS_ENUM_NONE = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_NONE);
	public static final BridgeOptionLiteral.Value BP_IMPORT_DIAGRAMS_ENUM_ALL = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_ALL);
	public static final BridgeOptionLiteral.Value BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW);
	/**
	 * This FILE-typed option has the same constructor shape as the export's file option, with its
	 * name, description and default taken from the import literals class.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, CaErwin8XmlImportLiterals.BP_FILE_NAME, CaErwin8XmlImportLiterals.BP_FILE_DESC, CaErwin8XmlImportLiterals.BP_FILE_DEFAULT);
	/**
	 * The default is AS_METADATA, which is also the first of the four listed values.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_UDPS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_DESC, BP_IMPORT_UDPS_ENUM_AS_METADATA, BP_IMPORT_UDPS_ENUM_AS_METADATA, BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES, BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES, BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES);
	/**
	 * This option has two choices and defaults to FROM_RELATIONSHIP_NAME, the first listed.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_RELATIONSHIP_NAME = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_DESC, BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME, BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME, BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME);
	/**
	 * This option has two choices and defaults to COLUMN, the first listed.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_COLUMN_ORDER = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_DESC, BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN, BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN, BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL);
	/**
	 * This boolean option defaults to true.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_OWNER_SCHEMAS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_OWNER_SCHEMAS_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_OWNER_SCHEMAS_DESC, true);
	/**
	 * The default, ALL, is the second listed value, so the default does not have to be the first
	 * value in the list.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_DIAGRAMS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_DESC, BP_IMPORT_DIAGRAMS_ENUM_ALL, BP_IMPORT_DIAGRAMS_ENUM_NONE, BP_IMPORT_DIAGRAMS_ENUM_ALL, BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW);
	/**
	 * This boolean option defaults to false, the opposite of the owner-schemas option above.
	 */
	public static final BridgeOptionLiteral BP_MOVE_ENTITIES_TO_SUBJECT_AREAS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_NAME, CaErwin8XmlImportLiterals.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_DESC, false);
	/**
	 * This STRING option's default text comes from the literals class.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin8XmlImportLiterals.BP_MISCELLANEOUS_NAME, CaErwin8XmlImportLiterals.BP_MISCELLANEOUS_DESC, CaErwin8XmlImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
