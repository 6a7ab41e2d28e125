/*
 * Builds three messages, seven Value choices and eight bridge options once, when the class
 * initializes. Most names, descriptions, defaults and choices come from
 * NorbeviaRnFrameworkManager1ImportLiterals. Only the header error and the repository package path
 * option use NorbeviaRnFrameworkManager2ImportLiterals, and one error text comes from
 * NorbeviaExplorationImportLiterals. As in MBI_CFM1, the Values are declared before the options
 * that take them, because static finals initialize in textual order.
 */
package MITI.messages.MIRNorbeviaRnFrameworkManager2;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;

import MITI.literals.NorbeviaExplorationImportLiterals;
import MITI.literals.NorbeviaRnFrameworkManager1ImportLiterals;
import MITI.literals.NorbeviaRnFrameworkManager2ImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_CFM2 class holds the error codes, messages and bridge parameters for the Norbevia Framework Manager (repository package) import.
 * <p>
 *
 * @see NorbeviaExplorationImportLiterals
 * @see NorbeviaRnFrameworkManager1ImportLiterals
 * @see NorbeviaRnFrameworkManager2ImportLiterals
 */
public class MBI_CFM2
{

	/**
	 * Prefix for MBI_CFM2: the name of the collection of its texts
	 */
	private static final String PREFIX = "NorbeviaRnFrameworkManager2Import";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The collection name returned here differs from the MBI_CFM2_ stem used by the message
		// ids below.
		return PREFIX;
	}

	/**
	 * This message reuses the MBI_CFM1 macro text but under this class's own id, MBI_CFM2_I0001,
	 * so the two imports report the same text under different ids.
	 */
	public static final MessageLiteral COG_I_DETECTED_MACRO = new MessageLiteral("MBI_CFM2_I0001", NorbeviaRnFrameworkManager1ImportLiterals.COG_I_DETECTED_MACRO, INFO);
	/**
	 * The COG_I_ name stem does not set the level: this message is ERROR, with id letter E.
	 */
	public static final MessageLiteral COG_I_BAD_COGNOSHEADER_ERROR = new MessageLiteral("MBI_CFM2_E0002", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_BAD_COGNOSHEADER_ERROR, ERROR);
	/**
	 * The text is the same NorbeviaExplorationImportLiterals literal used by
	 * MBI_CEX.UNABLE_TO_OPEN_INPUT_FILE, but the id is MBI_CFM2_E0003. Ids here run from 0001 to
	 * 0003 across levels, so a new message takes 0004.
	 */
	public static final MessageLiteral COG_I_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_CFM2_E0003", NorbeviaExplorationImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	/**
	 * These are new Value objects built from the MBI_CFM1 literals, not the MBI_CFM1 instances.
	 * They sit above the options because a static initializer cannot name a later-declared field
	 * by its simple name.
	 */
	public static final BridgeOptionLiteral.Value BP_FOLDER_REPRESENTATION_ENUM_IGNORE = new BridgeOptionLiteral.Value(NorbeviaRnFrameworkManager1ImportLiterals.BP_FOLDER_REPRESENTATION_ENUM_IGNORE);
	public static final BridgeOptionLiteral.Value BP_FOLDER_REPRESENTATION_ENUM_FLAT = new BridgeOptionLiteral.Value(NorbeviaRnFrameworkManager1ImportLiterals.BP_FOLDER_REPRESENTATION_ENUM_FLAT);
	public static final BridgeOptionLiteral.Value BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL = new BridgeOptionLiteral.Value(NorbeviaRnFrameworkManager1ImportLiterals.BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL);
	public static final BridgeOptionLiteral.Value BP_PACKAGE_REPRESENTATION_ENUM_IGNORE = new BridgeOptionLiteral.Value(NorbeviaRnFrameworkManager1ImportLiterals.BP_PACKAGE_REPRESENTATION_ENUM_IGNORE);
	public static final BridgeOptionLiteral.Value BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS = new BridgeOptionLiteral.Value(NorbeviaRnFrameworkManager1ImportLiterals.BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS);
	public static final BridgeOptionLiteral.Value BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL = new BridgeOptionLiteral.Value(NorbeviaRnFrameworkManager1ImportLiterals.BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL);
	public static final BridgeOptionLiteral.Value BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = new BridgeOptionLiteral.Value(NorbeviaRnFrameworkManager1ImportLiterals.BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, NorbeviaRnFrameworkManager1ImportLiterals.BP_FILE_NAME, NorbeviaRnFrameworkManager1ImportLiterals.BP_FILE_DESC, NorbeviaRnFrameworkManager1ImportLiterals.BP_FILE_DEFAULT);
	/**
	 * The argument layout matches MBI_CFM1: HIERARCHICAL in the slot after the description, then
	 * the choices IGNORE, FLAT and HIERARCHICAL. A change to the choices in one class does not
	 * carry over to the other.
	 */
	public static final BridgeOptionLiteral BP_FOLDER_REPRESENTATION = new BridgeOptionLiteral(NorbeviaRnFrameworkManager1ImportLiterals.BP_FOLDER_REPRESENTATION_NAME, NorbeviaRnFrameworkManager1ImportLiterals.BP_FOLDER_REPRESENTATION_DESC, BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL, BP_FOLDER_REPRESENTATION_ENUM_IGNORE, BP_FOLDER_REPRESENTATION_ENUM_FLAT, BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL);
	public static final BridgeOptionLiteral BP_PACKAGE_REPRESENTATION = new BridgeOptionLiteral(NorbeviaRnFrameworkManager1ImportLiterals.BP_PACKAGE_REPRESENTATION_NAME, NorbeviaRnFrameworkManager1ImportLiterals.BP_PACKAGE_REPRESENTATION_DESC, BP_PACKAGE_REPRESENTATION_ENUM_IGNORE, BP_PACKAGE_REPRESENTATION_ENUM_IGNORE, BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS);
	public static final BridgeOptionLiteral BP_IGNORE_USAGE_PROPERTY = new BridgeOptionLiteral(NorbeviaRnFrameworkManager1ImportLiterals.BP_IGNORE_USAGE_PROPERTY_NAME, NorbeviaRnFrameworkManager1ImportLiterals.BP_IGNORE_USAGE_PROPERTY_DESC, false);
	public static final BridgeOptionLiteral BP_MACRO_VALUES_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, NorbeviaRnFrameworkManager1ImportLiterals.BP_MACRO_VALUES_FILE_NAME, NorbeviaRnFrameworkManager1ImportLiterals.BP_MACRO_VALUES_FILE_DESC, NorbeviaRnFrameworkManager1ImportLiterals.BP_MACRO_VALUES_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_TABLES_DESIGN_LEVEL = new BridgeOptionLiteral(NorbeviaRnFrameworkManager1ImportLiterals.BP_TABLES_DESIGN_LEVEL_NAME, NorbeviaRnFrameworkManager1ImportLiterals.BP_TABLES_DESIGN_LEVEL_DESC, BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL, BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL, BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnFrameworkManager1ImportLiterals.BP_MISCELLANEOUS_NAME, NorbeviaRnFrameworkManager1ImportLiterals.BP_MISCELLANEOUS_DESC, NorbeviaRnFrameworkManager1ImportLiterals.BP_MISCELLANEOUS_DEFAULT);
	/**
	 * BP_REPOSITORY_PACKAGE_PATH is the only option whose literals come from
	 * NorbeviaRnFrameworkManager2ImportLiterals. It is typed STRING and passes null where the
	 * other options pass a default literal.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_PACKAGE_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnFrameworkManager2ImportLiterals.BP_REPOSITORY_PACKAGE_PATH_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_REPOSITORY_PACKAGE_PATH_DESC, null);

}
