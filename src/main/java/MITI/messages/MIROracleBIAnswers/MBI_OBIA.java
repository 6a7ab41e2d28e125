/*
 * Builds seventeen messages and three bridge options once, when the class initializes, all from
 * OracleBIAnswersImportLiterals. The messages span four levels: ten warnings, three errors, three
 * infos and one status. The options use the four-argument form of type, name, description and
 * default literal. prefix() returns the collection name, which is separate from the MBI_OBIA_ id
 * stem.
 */
package MITI.messages.MIROracleBIAnswers;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.OracleBIAnswersImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_OBIA class holds the error codes, messages and bridge parameters for the Oracle BI Answers import.
 * <p>
 *
 * @see OracleBIAnswersImportLiterals
 */
public class MBI_OBIA
{

	/**
	 * Prefix for MBI_OBIA: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleBIAnswersImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on every call.
		return PREFIX;
	}

	/**
	 * Ids run from 0001 to 0017 in declaration order across all levels, and the letter (W, E, S or
	 * I) matches the third argument, so a new message takes 0018 and the letter of its own level.
	 */
	public static final MessageLiteral EXPRESSION_NOT_SUPPORTED = new MessageLiteral("MBI_OBIA_W0001", OracleBIAnswersImportLiterals.EXPRESSION_NOT_SUPPORTED, WARNING);
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_OBIA_E0002", OracleBIAnswersImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	public static final MessageLiteral INVALID_FILE_FORMAT = new MessageLiteral("MBI_OBIA_E0003", OracleBIAnswersImportLiterals.INVALID_FILE_FORMAT, ERROR);
	public static final MessageLiteral PARSING_FILE = new MessageLiteral("MBI_OBIA_S0004", OracleBIAnswersImportLiterals.PARSING_FILE, STATUS);
	public static final MessageLiteral REPORT_VIEW_NOT_SUPPORTED = new MessageLiteral("MBI_OBIA_W0005", OracleBIAnswersImportLiterals.REPORT_VIEW_NOT_SUPPORTED, WARNING);
	public static final MessageLiteral EXPRESSION_NODE_NOT_SUPPORTED = new MessageLiteral("MBI_OBIA_W0006", OracleBIAnswersImportLiterals.EXPRESSION_NODE_NOT_SUPPORTED, WARNING);
	public static final MessageLiteral COLUMN_NOT_FOUND = new MessageLiteral("MBI_OBIA_W0007", OracleBIAnswersImportLiterals.COLUMN_NOT_FOUND, WARNING);
	public static final MessageLiteral EMPTY_COLUMN_FORMULA = new MessageLiteral("MBI_OBIA_W0008", OracleBIAnswersImportLiterals.EMPTY_COLUMN_FORMULA, WARNING);
	public static final MessageLiteral DETECTED_REPORT_VERSION = new MessageLiteral("MBI_OBIA_I0009", OracleBIAnswersImportLiterals.DETECTED_REPORT_VERSION, INFO);
	public static final MessageLiteral CRITERIA_NO_SUBJECT_AREA = new MessageLiteral("MBI_OBIA_W0010", OracleBIAnswersImportLiterals.CRITERIA_NO_SUBJECT_AREA, WARNING);
	public static final MessageLiteral DUPLICATE_VIEW = new MessageLiteral("MBI_OBIA_W0011", OracleBIAnswersImportLiterals.DUPLICATE_VIEW, WARNING);
	public static final MessageLiteral DELETING_EMPTY_CONNECTION = new MessageLiteral("MBI_OBIA_I0012", OracleBIAnswersImportLiterals.DELETING_EMPTY_CONNECTION, INFO);
	/**
	 * LOGICAL_SQL_REPORT is INFO while PHYSICAL_SQL_REPORT just below it is WARNING, and their
	 * ids, I0013 and W0014, follow those levels.
	 */
	public static final MessageLiteral LOGICAL_SQL_REPORT = new MessageLiteral("MBI_OBIA_I0013", OracleBIAnswersImportLiterals.LOGICAL_SQL_REPORT, INFO);
	public static final MessageLiteral PHYSICAL_SQL_REPORT = new MessageLiteral("MBI_OBIA_W0014", OracleBIAnswersImportLiterals.PHYSICAL_SQL_REPORT, WARNING);
	public static final MessageLiteral UNSUPPORTED_MULTIPLE_TARGET_SETS = new MessageLiteral("MBI_OBIA_W0015", OracleBIAnswersImportLiterals.UNSUPPORTED_MULTIPLE_TARGET_SETS, WARNING);
	/**
	 * ERR_GENERIC_ERROR is an error numbered E0016 between warnings, which shows that each
	 * constant's level and id letter are set on that constant and not by its position.
	 */
	public static final MessageLiteral ERR_GENERIC_ERROR = new MessageLiteral("MBI_OBIA_E0016", OracleBIAnswersImportLiterals.ERR_GENERIC_ERROR, ERROR);
	public static final MessageLiteral CROSS_REPORT_DEPENDENCY = new MessageLiteral("MBI_OBIA_W0017", OracleBIAnswersImportLiterals.CROSS_REPORT_DEPENDENCY, WARNING);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleBIAnswersImportLiterals.BP_FILE_NAME, OracleBIAnswersImportLiterals.BP_FILE_DESC, OracleBIAnswersImportLiterals.BP_FILE_DEFAULT);
	/**
	 * BP_REPORT_NAME is a STRING option, and BP_FILE is the only FILE-typed option in this class.
	 */
	public static final BridgeOptionLiteral BP_REPORT_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleBIAnswersImportLiterals.BP_REPORT_NAME_NAME, OracleBIAnswersImportLiterals.BP_REPORT_NAME_DESC, OracleBIAnswersImportLiterals.BP_REPORT_NAME_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_NAME, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_DESC, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
