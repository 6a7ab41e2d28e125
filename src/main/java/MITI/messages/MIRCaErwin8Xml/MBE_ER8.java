/*
 * Declares the export's messages and options as static constants. Each MessageLiteral joins three
 * things: a code string, a text taken from the export literals class, and a severity level. Each
 * BridgeOptionLiteral joins an option name and description from that same class with a default.
 * Choice options also list the Value constants they allow, and those constants are declared
 * earlier in the class. Every field is static final and is set once, in declaration order, when
 * the class initializes. prefix() gives out the private name of the text collection.
 */
package MITI.messages.MIRCaErwin8Xml;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CaErwin8XmlExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_ER8 class holds the error codes, messages and bridge parameters for the erwin 8 XML export.
 * <p>
 *
 * @see CaErwin8XmlExportLiterals
 */
public class MBE_ER8
{

	/**
	 * Prefix for MBE_ER8: the name of the collection of its texts
	 */
	private static final String PREFIX = "CaErwin8XmlExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is private, so other classes can read the collection name only through this
		// accessor. Its value is the name of the literals class, CaErwin8XmlExportLiterals, with
		// the trailing Literals removed.
		return PREFIX;
	}

	public static final MessageLiteral ERW8_E_AUTODETECTED_DATABASE = new MessageLiteral("MBE_ER8_I0001", CaErwin8XmlExportLiterals.ERW8_E_AUTODETECTED_DATABASE, INFO);
	/**
	 * This message is ERROR, so its code carries E: MBE_ER8_E0002. The level argument and the
	 * letter inside the code string are separate, so changing one means editing the other by hand
	 * to keep them in step.
	 */
	public static final MessageLiteral ERW8_E_DATABASE_NOT_SUPPORTED = new MessageLiteral("MBE_ER8_E0002", CaErwin8XmlExportLiterals.ERW8_E_DATABASE_NOT_SUPPORTED, ERROR);
	public static final MessageLiteral ERW8_E_DESIGN_LEVEL = new MessageLiteral("MBE_ER8_S0003", CaErwin8XmlExportLiterals.ERW8_E_DESIGN_LEVEL, STATUS);
	/**
	 * The two log-file warnings take separate texts from the literals class and get separate
	 * codes, W0004 and W0005, so each can be told apart in output.
	 */
	public static final MessageLiteral ERW8_E_ERROR_LOG_FILE = new MessageLiteral("MBE_ER8_W0004", CaErwin8XmlExportLiterals.ERW8_E_ERROR_LOG_FILE, WARNING);
	public static final MessageLiteral ERW8_E_ERROR_LOG_FILE2 = new MessageLiteral("MBE_ER8_W0005", CaErwin8XmlExportLiterals.ERW8_E_ERROR_LOG_FILE2, WARNING);
	public static final MessageLiteral ERW8_E_ERROR_WHEN_LOADING_XML = new MessageLiteral("MBE_ER8_E0006", CaErwin8XmlExportLiterals.ERW8_E_ERROR_WHEN_LOADING_XML, ERROR);
	/**
	 * This message and the EXPORTING_ messages that follow are all STATUS, so their codes use S
	 * and run consecutively from S0007 to S0014.
	 */
	public static final MessageLiteral ERW8_E_EXPORTING_ASSOCIATION = new MessageLiteral("MBE_ER8_S0007", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_ASSOCIATION, STATUS);
	public static final MessageLiteral ERW8_E_EXPORTING_CLASS = new MessageLiteral("MBE_ER8_S0008", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_CLASS, STATUS);
	public static final MessageLiteral ERW8_E_EXPORTING_DIAGRAM = new MessageLiteral("MBE_ER8_S0009", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_DIAGRAM, STATUS);
	public static final MessageLiteral ERW8_E_EXPORTING_GENERALIZATION = new MessageLiteral("MBE_ER8_S0010", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_GENERALIZATION, STATUS);
	public static final MessageLiteral ERW8_E_EXPORTING_STORED_PROCEDURE = new MessageLiteral("MBE_ER8_S0011", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_STORED_PROCEDURE, STATUS);
	public static final MessageLiteral ERW8_E_EXPORTING_TYPE = new MessageLiteral("MBE_ER8_S0012", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_TYPE, STATUS);
	public static final MessageLiteral ERW8_E_EXPORTING_UDP = new MessageLiteral("MBE_ER8_S0013", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_UDP, STATUS);
	public static final MessageLiteral ERW8_E_EXPORTING_VIEW = new MessageLiteral("MBE_ER8_S0014", CaErwin8XmlExportLiterals.ERW8_E_EXPORTING_VIEW, STATUS);
	public static final MessageLiteral ERW8_E_LOADING_XML = new MessageLiteral("MBE_ER8_S0015", CaErwin8XmlExportLiterals.ERW8_E_LOADING_XML, STATUS);
	/**
	 * This is WARNING level, so the number 0016 carries W. The next message is also a warning but
	 * takes the following number, 0017; numbers are never repeated across levels.
	 */
	public static final MessageLiteral ERW8_E_NON_BINARY_ASSOCIATION = new MessageLiteral("MBE_ER8_W0016", CaErwin8XmlExportLiterals.ERW8_E_NON_BINARY_ASSOCIATION, WARNING);
	public static final MessageLiteral ERW8_E_SET_DEFAULT_TARGET_DB = new MessageLiteral("MBE_ER8_W0017", CaErwin8XmlExportLiterals.ERW8_E_SET_DEFAULT_TARGET_DB, WARNING);
	public static final MessageLiteral ERW8_E_TARGET_DATABASE_DETECTED = new MessageLiteral("MBE_ER8_I0018", CaErwin8XmlExportLiterals.ERW8_E_TARGET_DATABASE_DETECTED, INFO);
	public static final MessageLiteral ERW8_E_TOO_MANY_SUPERTYPES = new MessageLiteral("MBE_ER8_W0019", CaErwin8XmlExportLiterals.ERW8_E_TOO_MANY_SUPERTYPES, WARNING);
	public static final MessageLiteral ERW8_INITIALIZED_LOGICAL_TYPES = new MessageLiteral("MBE_ER8_I0020", CaErwin8XmlExportLiterals.ERW8_INITIALIZED_LOGICAL_TYPES, INFO);
	/**
	 * The field name starts with ERW_ rather than ERW8_, but the code still belongs to this
	 * class's MBE_ER8 series, as W0021.
	 */
	public static final MessageLiteral ERW_E_LOOP_FOUND = new MessageLiteral("MBE_ER8_W0021", CaErwin8XmlExportLiterals.ERW_E_LOOP_FOUND, WARNING);
	/**
	 * Codes are fixed strings, so a message inserted among these would need every later number
	 * shifted by hand. Adding it after this last one with 0023 leaves the existing codes
	 * unchanged.
	 */
	public static final MessageLiteral ERW_E_LOOP_GENERALIZATION = new MessageLiteral("MBE_ER8_W0022", CaErwin8XmlExportLiterals.ERW_E_LOOP_GENERALIZATION, WARNING);
	/**
	 * The Value constants for the choice options come before the options that list them. Java runs
	 * static initializers in the order they appear and rejects a forward reference by simple name,
	 * so moving an option above its values would not compile, and a class-qualified reference from
	 * above would read null.
	 */
	public static final BridgeOptionLiteral.Value BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY);
	public static final BridgeOptionLiteral.Value BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL);
	public static final BridgeOptionLiteral.Value BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY);
	/**
	 * AUTO_DETECT leads the target database values. The 25 values declared from here down to the
	 * last TERADATA entry are passed to BP_TARGET_DATABASE in this same order.
	 */
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_AUTO_DETECT = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_AUTO_DETECT);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_7 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_7);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_DB2_ZOS_8_1 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_ZOS_8_1);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_DB2_ZOS_9_1 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_ZOS_9_1);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_INFORMIX_9_X = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_9_X);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_MYSQL_5_X = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_MYSQL_5_X);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_2_0 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_2_0);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_3_0 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_3_0);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_ORACLE_10_X = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_10_X);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_ORACLE_11_X = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_11_X);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_PROGRESS_9_X = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_PROGRESS_9_X);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SAS = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SAS);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SQL_AZURE = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_AZURE);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SYBASE_12_5 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_12_5);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SYBASE_15 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_15);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_TERADATA_12 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_12);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_TERADATA_13 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_13);
	public static final BridgeOptionLiteral.Value BP_TARGET_DATABASE_ENUM_TERADATA_2_6 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_2_6);
	/**
	 * There are three version values: two fixed versions, then LATEST, which BP_VERSION also
	 * passes as its default.
	 */
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_8_0 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_VERSION_ENUM_8_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_8_2 = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_VERSION_ENUM_8_2);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_LATEST = new BridgeOptionLiteral.Value(CaErwin8XmlExportLiterals.BP_VERSION_ENUM_LATEST);
	/**
	 * The name and description come first, from the literals class. The argument after them takes
	 * the default; it sits in the same position where BP_FILE passes BP_FILE_DEFAULT. The
	 * remaining arguments are the allowed values. Here the default, LOGICAL___PHYSICAL, is also
	 * the middle of the three listed values.
	 */
	public static final BridgeOptionLiteral BP_DESIGN_LEVEL = new BridgeOptionLiteral(CaErwin8XmlExportLiterals.BP_DESIGN_LEVEL_NAME, CaErwin8XmlExportLiterals.BP_DESIGN_LEVEL_DESC, BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL, BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY, BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL, BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY);
	/**
	 * This is a boolean option, and its third argument, false, is the default.
	 */
	public static final BridgeOptionLiteral BP_EXPORT_DIMENSIONAL_PROPERTIES = new BridgeOptionLiteral(CaErwin8XmlExportLiterals.BP_EXPORT_DIMENSIONAL_PROPERTIES_NAME, CaErwin8XmlExportLiterals.BP_EXPORT_DIMENSIONAL_PROPERTIES_DESC, false);
	/**
	 * In this constructor form the Type comes first, FILE here, and the default is a string from
	 * the literals class rather than a Value constant.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, CaErwin8XmlExportLiterals.BP_FILE_NAME, CaErwin8XmlExportLiterals.BP_FILE_DESC, CaErwin8XmlExportLiterals.BP_FILE_DEFAULT);
	/**
	 * AUTO_DETECT is passed once as the default and again as the first of the 25 allowed values.
	 * The list holds every target database Value declared above, in declaration order.
	 */
	public static final BridgeOptionLiteral BP_TARGET_DATABASE = new BridgeOptionLiteral(CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_NAME, CaErwin8XmlExportLiterals.BP_TARGET_DATABASE_DESC, BP_TARGET_DATABASE_ENUM_AUTO_DETECT, BP_TARGET_DATABASE_ENUM_AUTO_DETECT, BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X, BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1, BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5, BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_7, BP_TARGET_DATABASE_ENUM_DB2_ZOS_8_1, BP_TARGET_DATABASE_ENUM_DB2_ZOS_9_1, BP_TARGET_DATABASE_ENUM_INFORMIX_9_X, BP_TARGET_DATABASE_ENUM_MYSQL_5_X, BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_2_0, BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_3_0, BP_TARGET_DATABASE_ENUM_ORACLE_10_X, BP_TARGET_DATABASE_ENUM_ORACLE_11_X, BP_TARGET_DATABASE_ENUM_PROGRESS_9_X, BP_TARGET_DATABASE_ENUM_SAS, BP_TARGET_DATABASE_ENUM_SQL_AZURE, BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000, BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005, BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008, BP_TARGET_DATABASE_ENUM_SYBASE_12_5, BP_TARGET_DATABASE_ENUM_SYBASE_15, BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X, BP_TARGET_DATABASE_ENUM_TERADATA_12, BP_TARGET_DATABASE_ENUM_TERADATA_13, BP_TARGET_DATABASE_ENUM_TERADATA_2_6);
	/**
	 * This boolean defaults to true, unlike the dimensional-properties option above, which
	 * defaults to false.
	 */
	public static final BridgeOptionLiteral BP_VALIDATE_XML = new BridgeOptionLiteral(CaErwin8XmlExportLiterals.BP_VALIDATE_XML_NAME, CaErwin8XmlExportLiterals.BP_VALIDATE_XML_DESC, true);
	/**
	 * The default, LATEST, is the last of the three values listed.
	 */
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral(CaErwin8XmlExportLiterals.BP_VERSION_NAME, CaErwin8XmlExportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM_LATEST, BP_VERSION_ENUM_8_0, BP_VERSION_ENUM_8_2, BP_VERSION_ENUM_LATEST);
	/**
	 * This option is typed STRING, and its default text comes from the literals class.
	 */
	public static final BridgeOptionLiteral BP_XML_INDENTATION__PRETTY_PRINTING_ = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__NAME, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DESC, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DEFAULT);

}
