/*
 * Declares the message literals and bridge options of the BI Server repository import. Most texts
 * come from OracleBIServerImportLiterals. A few constants take their text from the Answers,
 * Publisher or dbt Cloud API literal classes, so editing one of those entries also changes the
 * message here. Each MessageLiteral combines a code, a text and a severity. Each
 * BridgeOptionLiteral combines a name and a description with a type or a default. prefix() returns
 * the collection name, and every member is static final and fixed when the class loads.
 */
package MITI.messages.MIROracleBIServer;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DbtCloudApiLiterals;
import MITI.literals.OracleBIAnswersImportLiterals;
import MITI.literals.OracleBIPublisherImportLiterals;
import MITI.literals.OracleBIServerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_OBI class holds the error codes, messages and bridge parameters for the Oracle BI Server (repository) import.
 * <p>
 *
 * @see DbtCloudApiLiterals
 * @see OracleBIAnswersImportLiterals
 * @see OracleBIPublisherImportLiterals
 * @see OracleBIServerImportLiterals
 */
public class MBI_OBI
{

	/**
	 * Prefix for MBI_OBI: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleBIServerImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned name matches only OracleBIServerImportLiterals, even though some texts
		// below are drawn from other literals classes.
		return PREFIX;
	}

	public static final MessageLiteral ALIAS_COLUMN_SOURCE_COLUMN_NOT_FOUND = new MessageLiteral("MBI_OBI_W0001", OracleBIServerImportLiterals.ALIAS_COLUMN_SOURCE_COLUMN_NOT_FOUND, WARNING);
	public static final MessageLiteral CLEANUP_CONTAINER = new MessageLiteral("MBI_OBI_D0002", OracleBIServerImportLiterals.CLEANUP_CONTAINER, DEBUG);
	/**
	 * This text comes from OracleBIAnswersImportLiterals rather than from the server literals. It
	 * is the only INFO entry, which is why its code carries I.
	 */
	public static final MessageLiteral DELETING_EMPTY_CONNECTION = new MessageLiteral("MBI_OBI_I0003", OracleBIAnswersImportLiterals.DELETING_EMPTY_CONNECTION, INFO);
	public static final MessageLiteral EMPTY_LEVEL_KEY = new MessageLiteral("MBI_OBI_W0004", OracleBIServerImportLiterals.EMPTY_LEVEL_KEY, WARNING);
	/**
	 * The IMPORTING_ status entries fill 0005 to 0022 as one unbroken alphabetical run.
	 */
	public static final MessageLiteral IMPORTING_BUSINESS_MODELS = new MessageLiteral("MBI_OBI_S0005", OracleBIServerImportLiterals.IMPORTING_BUSINESS_MODELS, STATUS);
	public static final MessageLiteral IMPORTING_CATALOGS = new MessageLiteral("MBI_OBI_S0006", OracleBIServerImportLiterals.IMPORTING_CATALOGS, STATUS);
	public static final MessageLiteral IMPORTING_DATABASES = new MessageLiteral("MBI_OBI_S0007", OracleBIServerImportLiterals.IMPORTING_DATABASES, STATUS);
	public static final MessageLiteral IMPORTING_DIMENSIONS = new MessageLiteral("MBI_OBI_S0008", OracleBIServerImportLiterals.IMPORTING_DIMENSIONS, STATUS);
	public static final MessageLiteral IMPORTING_DISPLAY_FOLDERS = new MessageLiteral("MBI_OBI_S0009", OracleBIServerImportLiterals.IMPORTING_DISPLAY_FOLDERS, STATUS);
	public static final MessageLiteral IMPORTING_FOREIGN_KEYS = new MessageLiteral("MBI_OBI_S0010", OracleBIServerImportLiterals.IMPORTING_FOREIGN_KEYS, STATUS);
	public static final MessageLiteral IMPORTING_JOINS = new MessageLiteral("MBI_OBI_S0011", OracleBIServerImportLiterals.IMPORTING_JOINS, STATUS);
	public static final MessageLiteral IMPORTING_LOGICAL_DISP_FOLDERS = new MessageLiteral("MBI_OBI_S0012", OracleBIServerImportLiterals.IMPORTING_LOGICAL_DISP_FOLDERS, STATUS);
	public static final MessageLiteral IMPORTING_LOGICAL_FOREIGN_KEYS = new MessageLiteral("MBI_OBI_S0013", OracleBIServerImportLiterals.IMPORTING_LOGICAL_FOREIGN_KEYS, STATUS);
	public static final MessageLiteral IMPORTING_LOGICAL_KEYS = new MessageLiteral("MBI_OBI_S0014", OracleBIServerImportLiterals.IMPORTING_LOGICAL_KEYS, STATUS);
	public static final MessageLiteral IMPORTING_LOGICAL_TABLES = new MessageLiteral("MBI_OBI_S0015", OracleBIServerImportLiterals.IMPORTING_LOGICAL_TABLES, STATUS);
	public static final MessageLiteral IMPORTING_PRESENTATION_CATALOGS = new MessageLiteral("MBI_OBI_S0016", OracleBIServerImportLiterals.IMPORTING_PRESENTATION_CATALOGS, STATUS);
	public static final MessageLiteral IMPORTING_PRESENTATION_HIERARCHIES = new MessageLiteral("MBI_OBI_S0017", OracleBIServerImportLiterals.IMPORTING_PRESENTATION_HIERARCHIES, STATUS);
	public static final MessageLiteral IMPORTING_PRESENTATION_TABLES = new MessageLiteral("MBI_OBI_S0018", OracleBIServerImportLiterals.IMPORTING_PRESENTATION_TABLES, STATUS);
	public static final MessageLiteral IMPORTING_SCHEMAS = new MessageLiteral("MBI_OBI_S0019", OracleBIServerImportLiterals.IMPORTING_SCHEMAS, STATUS);
	public static final MessageLiteral IMPORTING_TABLES = new MessageLiteral("MBI_OBI_S0020", OracleBIServerImportLiterals.IMPORTING_TABLES, STATUS);
	public static final MessageLiteral IMPORTING_TABLES_KEYS = new MessageLiteral("MBI_OBI_S0021", OracleBIServerImportLiterals.IMPORTING_TABLES_KEYS, STATUS);
	public static final MessageLiteral IMPORTING_VARIABLES = new MessageLiteral("MBI_OBI_S0022", OracleBIServerImportLiterals.IMPORTING_VARIABLES, STATUS);
	/**
	 * This text comes from OracleBIAnswersImportLiterals. The ERROR level gives the E in E0023,
	 * the first error in the sequence.
	 */
	public static final MessageLiteral INVALID_FILE_FORMAT = new MessageLiteral("MBI_OBI_E0023", OracleBIAnswersImportLiterals.INVALID_FILE_FORMAT, ERROR);
	public static final MessageLiteral INVALID_FK_COLUMN = new MessageLiteral("MBI_OBI_W0024", OracleBIServerImportLiterals.INVALID_FK_COLUMN, WARNING);
	public static final MessageLiteral NO_DATABASE_FOR_TABLE = new MessageLiteral("MBI_OBI_W0025", OracleBIServerImportLiterals.NO_DATABASE_FOR_TABLE, WARNING);
	public static final MessageLiteral OBJECT_NOT_FOUND = new MessageLiteral("MBI_OBI_W0026", OracleBIServerImportLiterals.OBJECT_NOT_FOUND, WARNING);
	public static final MessageLiteral PARSING_EXPRESSIONS = new MessageLiteral("MBI_OBI_S0027", OracleBIServerImportLiterals.PARSING_EXPRESSIONS, STATUS);
	/**
	 * PARSING_FILE takes its text from the Answers literals, while the other parsing and
	 * processing statuses beside it use the server literals.
	 */
	public static final MessageLiteral PARSING_FILE = new MessageLiteral("MBI_OBI_S0028", OracleBIAnswersImportLiterals.PARSING_FILE, STATUS);
	public static final MessageLiteral PARSING_TABLE_SQL = new MessageLiteral("MBI_OBI_S0029", OracleBIServerImportLiterals.PARSING_TABLE_SQL, STATUS);
	public static final MessageLiteral PROCESSING_ALIAS_TABLES = new MessageLiteral("MBI_OBI_S0030", OracleBIServerImportLiterals.PROCESSING_ALIAS_TABLES, STATUS);
	public static final MessageLiteral PROCESSING_SELECT_TABLES = new MessageLiteral("MBI_OBI_S0031", OracleBIServerImportLiterals.PROCESSING_SELECT_TABLES, STATUS);
	/**
	 * This text is the BI Publisher import's entry of the same name. The BI Publisher message
	 * class reports that text under MBI_OBIP_E0005, so the two bridges share the wording but not
	 * the code.
	 */
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_OBI_E0032", OracleBIPublisherImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	public static final MessageLiteral UNKNOWN_DATABASE_TYPE = new MessageLiteral("MBI_OBI_W0033", OracleBIServerImportLiterals.UNKNOWN_DATABASE_TYPE, WARNING);
	/**
	 * This text comes from DbtCloudApiLiterals, yet the code still carries this bridge's own tag
	 * and number.
	 */
	public static final MessageLiteral UNKNOWN_DATATYPE = new MessageLiteral("MBI_OBI_W0034", DbtCloudApiLiterals.UNKNOWN_DATATYPE, WARNING);
	public static final MessageLiteral VARIABLE_NEED_VALUE = new MessageLiteral("MBI_OBI_W0035", OracleBIServerImportLiterals.VARIABLE_NEED_VALUE, WARNING);
	/**
	 * Both FILE options pass null in the default slot rather than a literal.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleBIServerImportLiterals.BP_FILE_NAME, OracleBIServerImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_VARIABLE_VALUES_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleBIServerImportLiterals.BP_VARIABLE_VALUES_FILE_NAME, OracleBIServerImportLiterals.BP_VARIABLE_VALUES_FILE_DESC, null);
	/**
	 * This option uses the constructor that takes a boolean in place of a type, with false as its
	 * last argument.
	 */
	public static final BridgeOptionLiteral BP_OPTIMIZE_FOR_LARGE_MODELS = new BridgeOptionLiteral(OracleBIServerImportLiterals.BP_OPTIMIZE_FOR_LARGE_MODELS_NAME, OracleBIServerImportLiterals.BP_OPTIMIZE_FOR_LARGE_MODELS_DESC, false);
	/**
	 * The name and description come from OracleBIAnswersImportLiterals rather than from the server
	 * literals.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_NAME, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
