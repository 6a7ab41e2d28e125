/*
 * Declares the erwin 9 XML import's message and bridge option constants as static finals, built
 * once at class load and read directly by callers. The three messages use erwin 9 texts, while
 * every bridge option and option value is built from the erwin 8 literal collection. Enumerated
 * options are assembled from Value constants declared earlier in the class, so the order of
 * declarations matters.
 */
package MITI.messages.MIRCaErwin9Xml;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.CaErwin8XmlImportLiterals;
import MITI.literals.CaErwin9XmlImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ER9 class holds the error codes, messages and bridge parameters for the erwin 9 imports.
 * <p>
 *
 * @see CaErwin8XmlImportLiterals
 * @see CaErwin9XmlImportLiterals
 */
public class MBI_ER9
{

	/**
	 * Prefix for MBI_ER9: the name of the collection of its texts
	 */
	private static final String PREFIX = "CaErwin9XmlImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned name is the text collection's name, not the code tag used in message
		// identifiers: "CaErwin9XmlImport" here versus "MBI_ER9_" on each code below.
		return PREFIX;
	}

	public static final MessageLiteral CANNOT_DETECT_ERWIN_INSTALLATION = new MessageLiteral("MBI_ER9_E0001", CaErwin9XmlImportLiterals.CANNOT_DETECT_ERWIN_INSTALLATION, ERROR);
	public static final MessageLiteral DETECTING_INSTALLATION = new MessageLiteral("MBI_ER9_S0002", CaErwin9XmlImportLiterals.DETECTING_INSTALLATION, STATUS);
	public static final MessageLiteral FOUND_INSTALLATION = new MessageLiteral("MBI_ER9_I0003", CaErwin9XmlImportLiterals.FOUND_INSTALLATION, INFO);
	/**
	 * Value constants must stay above the options that list them, because an initializer that
	 * names a later static field by its simple name is an illegal forward reference and the class
	 * would not compile.
	 */
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_AS_METADATA = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_AS_METADATA);
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES);
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES);
	public static final BridgeOptionLiteral.Value BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES);
	public static final BridgeOptionLiteral.Value BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME);
	public static final BridgeOptionLiteral.Value BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME);
	public static final BridgeOptionLiteral.Value BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN);
	public static final BridgeOptionLiteral.Value BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL);
	public static final BridgeOptionLiteral.Value BP_IMPORT_DIAGRAMS_ENUM_NONE = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_NONE);
	public static final BridgeOptionLiteral.Value BP_IMPORT_DIAGRAMS_ENUM_ALL = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_ALL);
	public static final BridgeOptionLiteral.Value BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW = new BridgeOptionLiteral.Value(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW);
	/**
	 * File option: the type comes first, then the name, description and default, all taken from
	 * the erwin 8 literals.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, CaErwin8XmlImportLiterals.BP_FILE_NAME, CaErwin8XmlImportLiterals.BP_FILE_DESC, CaErwin8XmlImportLiterals.BP_FILE_DEFAULT);
	/**
	 * For enumerated options, the first Value after the description is passed again inside the
	 * list that follows. Here AS_METADATA is both the leading argument and the first of the four
	 * choices.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_UDPS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_UDPS_DESC, BP_IMPORT_UDPS_ENUM_AS_METADATA, BP_IMPORT_UDPS_ENUM_AS_METADATA, BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES, BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES, BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES);
	public static final BridgeOptionLiteral BP_IMPORT_RELATIONSHIP_NAME = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_DESC, BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME, BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME, BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME);
	public static final BridgeOptionLiteral BP_IMPORT_COLUMN_ORDER = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_DESC, BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN, BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN, BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL);
	/**
	 * Flag options take a boolean literal in place of a value list; this one passes true, while
	 * the subject area option below passes false.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_OWNER_SCHEMAS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_OWNER_SCHEMAS_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_OWNER_SCHEMAS_DESC, true);
	/**
	 * Here the leading value is ALL while the list starts with NONE, so the leading argument need
	 * not be the first entry of the list.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_DIAGRAMS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_NAME, CaErwin8XmlImportLiterals.BP_IMPORT_DIAGRAMS_DESC, BP_IMPORT_DIAGRAMS_ENUM_ALL, BP_IMPORT_DIAGRAMS_ENUM_NONE, BP_IMPORT_DIAGRAMS_ENUM_ALL, BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW);
	public static final BridgeOptionLiteral BP_MOVE_ENTITIES_TO_SUBJECT_AREAS = new BridgeOptionLiteral(CaErwin8XmlImportLiterals.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_NAME, CaErwin8XmlImportLiterals.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_DESC, false);
	/**
	 * String option whose default is the MISCELLANEOUS default text from the erwin 8 literals.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin8XmlImportLiterals.BP_MISCELLANEOUS_NAME, CaErwin8XmlImportLiterals.BP_MISCELLANEOUS_DESC, CaErwin8XmlImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
