/*
 * Defines the DDL script export's messages and its file, language and miscellaneous options. The
 * six language values are built first and then passed to the language option's constructor as its
 * choices.
 */
package MITI.messages.MIRDdlScript;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DdlScriptExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_DDLEX class holds the error codes, messages and bridge parameters for the DDL script exports.
 * <p>
 *
 * @see DdlScriptExportLiterals
 */
public class MBI_DDLEX
{

	/**
	 * Prefix for MBI_DDLEX: the name of the collection of its texts
	 */
	private static final String PREFIX = "DdlScriptExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns "DdlScriptExport", the collection name, not the "MBI_DDLEX_" tag in the codes.
		return PREFIX;
	}

	/**
	 * E0001 to E0004 are ERROR and W0005 is WARNING; the letter follows the level and the counter
	 * is shared across levels.
	 */
	public static final MessageLiteral ERR_FAILED_WRITE_FILE = new MessageLiteral("MBI_DDLEX_E0001", DdlScriptExportLiterals.ERR_FAILED_WRITE_FILE, ERROR);
	public static final MessageLiteral ERR_FILE_IS_DIR = new MessageLiteral("MBI_DDLEX_E0002", DdlScriptExportLiterals.ERR_FILE_IS_DIR, ERROR);
	public static final MessageLiteral ERR_FILE_IS_SYSTEM = new MessageLiteral("MBI_DDLEX_E0003", DdlScriptExportLiterals.ERR_FILE_IS_SYSTEM, ERROR);
	public static final MessageLiteral ERR_MISSING_REQUIRED_FILE = new MessageLiteral("MBI_DDLEX_E0004", DdlScriptExportLiterals.ERR_MISSING_REQUIRED_FILE, ERROR);
	public static final MessageLiteral WRN_UNSUPPORTED_ENCODING = new MessageLiteral("MBI_DDLEX_W0005", DdlScriptExportLiterals.WRN_UNSUPPORTED_ENCODING, WARNING);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ORACLE = new BridgeOptionLiteral.Value(DdlScriptExportLiterals.BP_LANGUAGE_ENUM_ORACLE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TERADATA = new BridgeOptionLiteral.Value(DdlScriptExportLiterals.BP_LANGUAGE_ENUM_TERADATA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_HIVE = new BridgeOptionLiteral.Value(DdlScriptExportLiterals.BP_LANGUAGE_ENUM_HIVE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SQLSERVER = new BridgeOptionLiteral.Value(DdlScriptExportLiterals.BP_LANGUAGE_ENUM_SQLSERVER);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_POSTGRESQL = new BridgeOptionLiteral.Value(DdlScriptExportLiterals.BP_LANGUAGE_ENUM_POSTGRESQL);
	/**
	 * The export offers MYSQL as a sixth language, which the DDL import's constants do not define.
	 */
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MYSQL = new BridgeOptionLiteral.Value(DdlScriptExportLiterals.BP_LANGUAGE_ENUM_MYSQL);
	/**
	 * Both the DDL file option and the miscellaneous option pass null as their default argument
	 * rather than a literal default.
	 */
	public static final BridgeOptionLiteral BP_DDL_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, DdlScriptExportLiterals.BP_DDL_FILE_NAME, DdlScriptExportLiterals.BP_DDL_FILE_DESC, null);
	/**
	 * ORACLE is the leading value and also the first of the six listed choices. A new language
	 * must be declared above this line and added to this list.
	 */
	public static final BridgeOptionLiteral BP_LANGUAGE = new BridgeOptionLiteral(DdlScriptExportLiterals.BP_LANGUAGE_NAME, DdlScriptExportLiterals.BP_LANGUAGE_DESC, BP_LANGUAGE_ENUM_ORACLE, BP_LANGUAGE_ENUM_ORACLE, BP_LANGUAGE_ENUM_TERADATA, BP_LANGUAGE_ENUM_HIVE, BP_LANGUAGE_ENUM_SQLSERVER, BP_LANGUAGE_ENUM_POSTGRESQL, BP_LANGUAGE_ENUM_MYSQL);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DdlScriptExportLiterals.BP_MISCELLANEOUS_NAME, DdlScriptExportLiterals.BP_MISCELLANEOUS_DESC, null);

}
