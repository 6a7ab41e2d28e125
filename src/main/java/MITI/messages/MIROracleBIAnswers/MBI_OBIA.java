package MITI.messages.MIROracleBIAnswers;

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
		return PREFIX;
	}

	public static final MessageLiteral EXPRESSION_NOT_SUPPORTED = new MessageLiteral("MBI_OBIA_W0001", OracleBIAnswersImportLiterals.EXPRESSION_NOT_SUPPORTED, WARNING);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleBIAnswersImportLiterals.BP_FILE_NAME, OracleBIAnswersImportLiterals.BP_FILE_DESC, OracleBIAnswersImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_REPORT_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleBIAnswersImportLiterals.BP_REPORT_NAME_NAME, OracleBIAnswersImportLiterals.BP_REPORT_NAME_DESC, OracleBIAnswersImportLiterals.BP_REPORT_NAME_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_NAME, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
