/*
 * Declares the message literals and bridge options of the BI Publisher import. Each MessageLiteral
 * ties a code to a text in OracleBIPublisherImportLiterals and to a severity. Each
 * BridgeOptionLiteral ties a value type to a name, a description and a default slot, all taken
 * from the same literals class. prefix() names the text collection, and every member is static
 * final and set when the class loads.
 */
package MITI.messages.MIROracleBIPublisher;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.OracleBIPublisherImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_OBIP class holds the error codes, messages and bridge parameters for the Oracle BI Publisher import.
 * <p>
 *
 * @see OracleBIPublisherImportLiterals
 */
public class MBI_OBIP
{

	/**
	 * Prefix for MBI_OBIP: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleBIPublisherImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned value matches OracleBIPublisherImportLiterals without its Literals suffix.
		return PREFIX;
	}

	/**
	 * Codes run from 0001 to 0006 across levels, in constant-name order. The letter after the tag
	 * follows the level, so W0001 is a WARNING, S0004 the single STATUS and E0005 the single
	 * ERROR.
	 */
	public static final MessageLiteral DATASOURCES_FILE_NOT_SPECIFIED = new MessageLiteral("MBI_OBIP_W0001", OracleBIPublisherImportLiterals.DATASOURCES_FILE_NOT_SPECIFIED, WARNING);
	public static final MessageLiteral DATASOURCE_NOT_FOUND = new MessageLiteral("MBI_OBIP_W0002", OracleBIPublisherImportLiterals.DATASOURCE_NOT_FOUND, WARNING);
	public static final MessageLiteral INVALID_FILE_FORMAT = new MessageLiteral("MBI_OBIP_W0003", OracleBIPublisherImportLiterals.INVALID_FILE_FORMAT, WARNING);
	public static final MessageLiteral PROCESSING_LAYOUT_TEMPLATE = new MessageLiteral("MBI_OBIP_S0004", OracleBIPublisherImportLiterals.PROCESSING_LAYOUT_TEMPLATE, STATUS);
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_OBIP_E0005", OracleBIPublisherImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	public static final MessageLiteral UNKNOWN_JDBC_DRIVER = new MessageLiteral("MBI_OBIP_W0006", OracleBIPublisherImportLiterals.UNKNOWN_JDBC_DRIVER, WARNING);
	/**
	 * The three FILE options each pass a default literal from the literals class as their last
	 * argument.
	 */
	public static final BridgeOptionLiteral BP_REPORT_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleBIPublisherImportLiterals.BP_REPORT_FILE_NAME, OracleBIPublisherImportLiterals.BP_REPORT_FILE_DESC, OracleBIPublisherImportLiterals.BP_REPORT_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_DATAMODEL_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleBIPublisherImportLiterals.BP_DATAMODEL_FILE_NAME, OracleBIPublisherImportLiterals.BP_DATAMODEL_FILE_DESC, OracleBIPublisherImportLiterals.BP_DATAMODEL_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_DATASOURCES_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleBIPublisherImportLiterals.BP_DATASOURCES_FILE_NAME, OracleBIPublisherImportLiterals.BP_DATASOURCES_FILE_DESC, OracleBIPublisherImportLiterals.BP_DATASOURCES_FILE_DEFAULT);
	/**
	 * Unlike the three file options above it, this option has type STRING and passes null in the
	 * default slot instead of a literal.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleBIPublisherImportLiterals.BP_MISCELLANEOUS_NAME, OracleBIPublisherImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
