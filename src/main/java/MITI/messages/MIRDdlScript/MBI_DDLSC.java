/*
 * Defines the DDL script import's messages and bridge options. The messages are a debug trace of
 * substitutions, file loading errors, a status at the start of metadata loading and an encoding
 * warning; the options cover the file, language, schemas, tables and miscellaneous settings. The
 * five language values are declared before the option that lists them, because a static
 * initializer cannot name a later field by its simple name.
 */
package MITI.messages.MIRDdlScript;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DdlScriptImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_DDLSC class holds the error codes, messages and bridge parameters for the DDL script imports.
 * <p>
 *
 * @see DdlScriptImportLiterals
 */
public class MBI_DDLSC
{

	/**
	 * Prefix for MBI_DDLSC: the name of the collection of its texts
	 */
	private static final String PREFIX = "DdlScriptImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns "DdlScriptImport", the collection name, which is not the "MBI_DDLSC_" tag in the
		// codes.
		return PREFIX;
	}

	/**
	 * The letter follows the level (D for DEBUG, E for ERROR, S for STATUS, W for WARNING), and
	 * one counter spans all of them, from 0001 to 0007.
	 */
	public static final MessageLiteral DBG_SUBSTITUTIONS = new MessageLiteral("MBI_DDLSC_D0001", DdlScriptImportLiterals.DBG_SUBSTITUTIONS, DEBUG);
	public static final MessageLiteral ERR_FAILED_LOAD_FILE = new MessageLiteral("MBI_DDLSC_E0002", DdlScriptImportLiterals.ERR_FAILED_LOAD_FILE, ERROR);
	public static final MessageLiteral ERR_FILE_IS_DIR = new MessageLiteral("MBI_DDLSC_E0003", DdlScriptImportLiterals.ERR_FILE_IS_DIR, ERROR);
	public static final MessageLiteral ERR_FILE_IS_SYSTEM = new MessageLiteral("MBI_DDLSC_E0004", DdlScriptImportLiterals.ERR_FILE_IS_SYSTEM, ERROR);
	public static final MessageLiteral ERR_MISSING_REQUIRED_FILE = new MessageLiteral("MBI_DDLSC_E0005", DdlScriptImportLiterals.ERR_MISSING_REQUIRED_FILE, ERROR);
	public static final MessageLiteral STS_LOADING_METADATA_START = new MessageLiteral("MBI_DDLSC_S0006", DdlScriptImportLiterals.STS_LOADING_METADATA_START, STATUS);
	public static final MessageLiteral WRN_UNSUPPORTED_ENCODING = new MessageLiteral("MBI_DDLSC_W0007", DdlScriptImportLiterals.WRN_UNSUPPORTED_ENCODING, WARNING);
	/**
	 * These are the same languages as the export's constants, built from the import literals, but
	 * without MYSQL.
	 */
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ORACLE = new BridgeOptionLiteral.Value(DdlScriptImportLiterals.BP_LANGUAGE_ENUM_ORACLE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TERADATA = new BridgeOptionLiteral.Value(DdlScriptImportLiterals.BP_LANGUAGE_ENUM_TERADATA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_HIVE = new BridgeOptionLiteral.Value(DdlScriptImportLiterals.BP_LANGUAGE_ENUM_HIVE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SQLSERVER = new BridgeOptionLiteral.Value(DdlScriptImportLiterals.BP_LANGUAGE_ENUM_SQLSERVER);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_POSTGRESQL = new BridgeOptionLiteral.Value(DdlScriptImportLiterals.BP_LANGUAGE_ENUM_POSTGRESQL);
	/**
	 * File option: type FILE, with null in the default position.
	 */
	public static final BridgeOptionLiteral BP_DDL_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, DdlScriptImportLiterals.BP_DDL_FILE_NAME, DdlScriptImportLiterals.BP_DDL_FILE_DESC, null);
	/**
	 * ORACLE is the leading value and also the first of the five listed choices, which end with
	 * POSTGRESQL.
	 */
	public static final BridgeOptionLiteral BP_LANGUAGE = new BridgeOptionLiteral(DdlScriptImportLiterals.BP_LANGUAGE_NAME, DdlScriptImportLiterals.BP_LANGUAGE_DESC, BP_LANGUAGE_ENUM_ORACLE, BP_LANGUAGE_ENUM_ORACLE, BP_LANGUAGE_ENUM_TERADATA, BP_LANGUAGE_ENUM_HIVE, BP_LANGUAGE_ENUM_SQLSERVER, BP_LANGUAGE_ENUM_POSTGRESQL);
	/**
	 * The default schema, schemas and tables options are strings that pass null as the default
	 * argument, as do the file and miscellaneous options.
	 */
	public static final BridgeOptionLiteral BP_DEFAULT_SCHEMA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DdlScriptImportLiterals.BP_DEFAULT_SCHEMA_NAME, DdlScriptImportLiterals.BP_DEFAULT_SCHEMA_DESC, null);
	public static final BridgeOptionLiteral BP_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DdlScriptImportLiterals.BP_SCHEMAS_NAME, DdlScriptImportLiterals.BP_SCHEMAS_DESC, null);
	public static final BridgeOptionLiteral BP_TABLES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DdlScriptImportLiterals.BP_TABLES_NAME, DdlScriptImportLiterals.BP_TABLES_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DdlScriptImportLiterals.BP_MISCELLANEOUS_NAME, DdlScriptImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
