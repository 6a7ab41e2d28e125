/*
 * Declares, as static constants built once at class initialization, the messages, option values
 * and options of one bridge. All take their text from IbmRationalDataArchitectLiterals. The four
 * message IDs are MBC_RDA_ plus a letter matching the level (E or I) and serials 0001 to 0004.
 * Eighteen BridgeOptionLiteral.Value constants, fifteen version values and three design levels,
 * are declared before the two options that list them. Java forbids a field initializer from
 * reading a later static field by simple name, so that order is required. The options use three
 * constructor forms: Type-based, boolean-based and Value-based.
 */
package MITI.messages.MIRIbmRationalDataArchitectCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;

import MITI.literals.IbmRationalDataArchitectLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_RDA class holds the error codes, messages and bridge parameters for the IBM Rational Data Architect import and export.
 * <p>
 *
 * @see IbmRationalDataArchitectLiterals
 */
public class MBC_RDA
{

	/**
	 * Prefix for MBC_RDA: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmRationalDataArchitect";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the private compile-time constant, the same string on each call.
		return PREFIX;
	}

	/**
	 * The three ERROR entries take serials 0001 to 0003. A new message would take 0005, with its
	 * letter matching its level.
	 */
	public static final MessageLiteral ERR_UNKNOWN_FILE_EXTENSION = new MessageLiteral("MBC_RDA_E0001", IbmRationalDataArchitectLiterals.ERR_UNKNOWN_FILE_EXTENSION, ERROR);
	public static final MessageLiteral ERR_READING_FILE = new MessageLiteral("MBC_RDA_E0002", IbmRationalDataArchitectLiterals.ERR_READING_FILE, ERROR);
	public static final MessageLiteral ERR_WRITING_FILE = new MessageLiteral("MBC_RDA_E0003", IbmRationalDataArchitectLiterals.ERR_WRITING_FILE, ERROR);
	/**
	 * The only INFO entry here, so its ID uses I.
	 */
	public static final MessageLiteral MSG_WRITING_FILE = new MessageLiteral("MBC_RDA_I0004", IbmRationalDataArchitectLiterals.MSG_WRITING_FILE, INFO);
	/**
	 * A Value wraps one literal constant and has no ID or level. The fifteen version values that
	 * follow are declared from LATEST down to 6_1, newest first.
	 */
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_LATEST = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_LATEST);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_9_1_3 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_3);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_9_1_2 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_2);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_9_1_1 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_1);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_9_1_0 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_8_5_0 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_8_5_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_8_1_0 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_8_1_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_6_0 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_6_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_5_3 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_5_3);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_5_2 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_5_2);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_5_0 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_5_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_0_FP3 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_0_FP3);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_0 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_6_1_FP1 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_6_1_FP1);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_6_1 = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_6_1);
	/**
	 * Design-level values, declared before BP_DESIGN_LEVEL for the same forward-reference reason
	 * as the version values.
	 */
	public static final BridgeOptionLiteral.Value BP_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL);
	public static final BridgeOptionLiteral.Value BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY);
	public static final BridgeOptionLiteral.Value BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = new BridgeOptionLiteral.Value(IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY);
	/**
	 * The Value-based form takes name and description, then BP_VERSION_ENUM_LATEST, then all
	 * fifteen version values in declaration order. LATEST therefore appears twice, 16 Value
	 * arguments in all. Adding a version means declaring its Value above this line and adding it
	 * to this list.
	 */
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral(IbmRationalDataArchitectLiterals.BP_VERSION_NAME, IbmRationalDataArchitectLiterals.BP_VERSION_DESC, BP_VERSION_ENUM_LATEST, BP_VERSION_ENUM_LATEST, BP_VERSION_ENUM_9_1_3, BP_VERSION_ENUM_9_1_2, BP_VERSION_ENUM_9_1_1, BP_VERSION_ENUM_9_1_0, BP_VERSION_ENUM_8_5_0, BP_VERSION_ENUM_8_1_0, BP_VERSION_ENUM_7_6_0, BP_VERSION_ENUM_7_5_3, BP_VERSION_ENUM_7_5_2, BP_VERSION_ENUM_7_5_0, BP_VERSION_ENUM_7_0_FP3, BP_VERSION_ENUM_7_0, BP_VERSION_ENUM_6_1_FP1, BP_VERSION_ENUM_6_1);
	/**
	 * The only FILE-typed option here; like the other Type-based options in this class, it passes
	 * null as its last argument.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, IbmRationalDataArchitectLiterals.BP_FILE_NAME, IbmRationalDataArchitectLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_PROJECT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmRationalDataArchitectLiterals.BP_PROJECT_NAME, IbmRationalDataArchitectLiterals.BP_PROJECT_DESC, null);
	/**
	 * The boolean form takes name and description, then false in place of the Type and default the
	 * other forms use.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_DIAGRAM = new BridgeOptionLiteral(IbmRationalDataArchitectLiterals.BP_DIMENSIONAL_DIAGRAM_NAME, IbmRationalDataArchitectLiterals.BP_DIMENSIONAL_DIAGRAM_DESC, false);
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmRationalDataArchitectLiterals.BP_DIRECTORY_NAME, IbmRationalDataArchitectLiterals.BP_DIRECTORY_DESC, null);
	public static final BridgeOptionLiteral BP_BASE_FILE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmRationalDataArchitectLiterals.BP_BASE_FILE_NAME_NAME, IbmRationalDataArchitectLiterals.BP_BASE_FILE_NAME_DESC, null);
	/**
	 * Same shape as BP_VERSION: LOGICAL_AND_PHYSICAL comes right after the description and again
	 * at the head of the three design-level values, giving four Value arguments.
	 */
	public static final BridgeOptionLiteral BP_DESIGN_LEVEL = new BridgeOptionLiteral(IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_NAME, IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_DESC, BP_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL, BP_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL, BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY, BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY);
	public static final BridgeOptionLiteral BP_TARGET_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_NAME, IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_DESC, null);
	/**
	 * The second DIRECTORY-typed option, after BP_DIRECTORY; both pass null.
	 */
	public static final BridgeOptionLiteral BP_INSTALLATION_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmRationalDataArchitectLiterals.BP_INSTALLATION_DIRECTORY_NAME, IbmRationalDataArchitectLiterals.BP_INSTALLATION_DIRECTORY_DESC, null);

}
