/*
 * Declares the message and bridge option constants for one export, all public static final and
 * built top to bottom when the class initializes. The BridgeOptionLiteral.Value constants come
 * first because the enumerated options are built from them. Each Value must stay above any option
 * that names it, since naming a static field by simple name in an initializer before its
 * declaration does not compile. The remaining options are either file-typed or built from a
 * boolean.
 */
package MITI.messages.MIREmbarcaderoErStudio;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.EmbarcaderoErStudioDM1ExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_EERS class holds the error codes, messages and bridge parameters for the Embarcadero ER/Studio export.
 * <p>
 *
 * @see EmbarcaderoErStudioDM1ExportLiterals
 */
public class MBE_EERS
{

	/**
	 * Prefix for MBE_EERS: the name of the collection of its texts
	 */
	private static final String PREFIX = "EmbarcaderoErStudioDM1Export";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant PREFIX unchanged on every call.
		return PREFIX;
	}

	/**
	 * The only message in this class, at ERROR level, so its id carries the E letter and number
	 * 0001.
	 */
	public static final MessageLiteral EXCEPTION = new MessageLiteral("MBE_EERS_E0001", EmbarcaderoErStudioDM1ExportLiterals.EXCEPTION, ERROR);
	/**
	 * Version choices run from LATEST down through the numbered releases, newest to oldest.
	 * BP_VERSION repeats this order as its argument list, so adding a version needs both a
	 * constant here and a place in that list.
	 */
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_LATEST = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_LATEST);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_18_2 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_18_2);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_17_1 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_17_1);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_16_5 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_16_5);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_16_0 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_16_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_9_5 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_9_5);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_9_0 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_9_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_8_5 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_8_5);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_8_0 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_8_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_5 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_7_5);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_7_0 = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_ENUM_7_0);
	/**
	 * Encoding choices. BP_ENCODING passes the WINDOWS_1252 entry ahead of its list as well as
	 * first within it.
	 */
	public static final BridgeOptionLiteral.Value BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_ = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_);
	public static final BridgeOptionLiteral.Value BP_ENCODING_ENUM_JAPANESE = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_ENCODING_ENUM_JAPANESE);
	public static final BridgeOptionLiteral.Value BP_ENCODING_ENUM_KOREAN = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_ENCODING_ENUM_KOREAN);
	/**
	 * The Java names carry EXPORT_, but the literals they wrap are named BP_SUMMARY_LINEAGE_ENUM_
	 * without it, so search for both forms when tracing a text.
	 */
	public static final BridgeOptionLiteral.Value BP_EXPORT_SUMMARY_LINEAGE_ENUM_NONE = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_SUMMARY_LINEAGE_ENUM_NONE);
	public static final BridgeOptionLiteral.Value BP_EXPORT_SUMMARY_LINEAGE_ENUM_ACTIVITY = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_SUMMARY_LINEAGE_ENUM_ACTIVITY);
	public static final BridgeOptionLiteral.Value BP_EXPORT_SUMMARY_LINEAGE_ENUM_SOURCE_TABLE = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_SUMMARY_LINEAGE_ENUM_SOURCE_TABLE);
	public static final BridgeOptionLiteral.Value BP_EXPORT_SUMMARY_LINEAGE_ENUM_TARGET_TABLE = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_SUMMARY_LINEAGE_ENUM_TARGET_TABLE);
	public static final BridgeOptionLiteral.Value BP_EXPORT_SUMMARY_LINEAGE_ENUM_SOURCE_COLUMN = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_SUMMARY_LINEAGE_ENUM_SOURCE_COLUMN);
	public static final BridgeOptionLiteral.Value BP_EXPORT_SUMMARY_LINEAGE_ENUM_TARGET_COLUMN = new BridgeOptionLiteral.Value(EmbarcaderoErStudioDM1ExportLiterals.BP_SUMMARY_LINEAGE_ENUM_TARGET_COLUMN);
	/**
	 * The output file option, FILE-typed, with its default taken from the literals class.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, EmbarcaderoErStudioDM1ExportLiterals.BP_FILE_NAME, EmbarcaderoErStudioDM1ExportLiterals.BP_FILE_DESC, EmbarcaderoErStudioDM1ExportLiterals.BP_FILE_DEFAULT);
	/**
	 * BP_VERSION_ENUM_LATEST is passed once right after the description and again as the first of
	 * the eleven listed values. BP_ENCODING and BP_EXPORT_SUMMARY_LINEAGE have the same shape,
	 * each with its own first value.
	 */
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral(EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_NAME, EmbarcaderoErStudioDM1ExportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM_LATEST, BP_VERSION_ENUM_LATEST, BP_VERSION_ENUM_18_2, BP_VERSION_ENUM_17_1, BP_VERSION_ENUM_16_5, BP_VERSION_ENUM_16_0, BP_VERSION_ENUM_9_5, BP_VERSION_ENUM_9_0, BP_VERSION_ENUM_8_5, BP_VERSION_ENUM_8_0, BP_VERSION_ENUM_7_5, BP_VERSION_ENUM_7_0);
	/**
	 * Boolean options take a name, a description and a boolean. Of the three in this class, only
	 * BP_EXPORT_MAPPINGS passes true.
	 */
	public static final BridgeOptionLiteral BP_EXPORT_DIMENSIONAL_PROPERTIES = new BridgeOptionLiteral(EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_DIMENSIONAL_PROPERTIES_NAME, EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_DIMENSIONAL_PROPERTIES_DESC, false);
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(EmbarcaderoErStudioDM1ExportLiterals.BP_ENCODING_NAME, EmbarcaderoErStudioDM1ExportLiterals.BP_ENCODING_DESC, BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_, BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_, BP_ENCODING_ENUM_JAPANESE, BP_ENCODING_ENUM_KOREAN);
	public static final BridgeOptionLiteral BP_EXPORT_MAPPINGS = new BridgeOptionLiteral(EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_MAPPINGS_NAME, EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_MAPPINGS_DESC, true);
	/**
	 * NONE leads, then the activity choice, then the table and column choices, each given as
	 * source before target.
	 */
	public static final BridgeOptionLiteral BP_EXPORT_SUMMARY_LINEAGE = new BridgeOptionLiteral(EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_SUMMARY_LINEAGE_NAME, EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_SUMMARY_LINEAGE_DESC, BP_EXPORT_SUMMARY_LINEAGE_ENUM_NONE, BP_EXPORT_SUMMARY_LINEAGE_ENUM_NONE, BP_EXPORT_SUMMARY_LINEAGE_ENUM_ACTIVITY, BP_EXPORT_SUMMARY_LINEAGE_ENUM_SOURCE_TABLE, BP_EXPORT_SUMMARY_LINEAGE_ENUM_TARGET_TABLE, BP_EXPORT_SUMMARY_LINEAGE_ENUM_SOURCE_COLUMN, BP_EXPORT_SUMMARY_LINEAGE_ENUM_TARGET_COLUMN);
	public static final BridgeOptionLiteral BP_EXPORT_FK_INDEXES = new BridgeOptionLiteral(EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_FK_INDEXES_NAME, EmbarcaderoErStudioDM1ExportLiterals.BP_EXPORT_FK_INDEXES_DESC, false);

}
