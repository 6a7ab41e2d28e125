package MITI.messages.MIRTalendDataPreparation;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.TalendDataPreparationImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_TALENDDP class holds the error codes, messages and bridge parameters for the Talend Data Preparation import.
 * <p>
 *
 * @see TalendDataPreparationImportLiterals
 */
public class MBI_TALENDDP
{

	/**
	 * Prefix for MBI_TALENDDP: the name of the collection of its texts
	 */
	private static final String PREFIX = "TalendDataPreparationImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERROR_ACTION_IMPORT_FAILED = new MessageLiteral("MBI_TALENDDP_E0001", TalendDataPreparationImportLiterals.ERROR_ACTION_IMPORT_FAILED, ERROR);
	public static final MessageLiteral INFO_IMPORTING_ACTION = new MessageLiteral("MBI_TALENDDP_S0002", TalendDataPreparationImportLiterals.INFO_IMPORTING_ACTION, STATUS);
	public static final MessageLiteral WARNING_UNSUPPORTED_STEP_TYPE = new MessageLiteral("MBI_TALENDDP_W0003", TalendDataPreparationImportLiterals.WARNING_UNSUPPORTED_STEP_TYPE, WARNING);
	public static final MessageLiteral WARN_CAN_NOT_IMPORT_TYPE = new MessageLiteral("MBI_TALENDDP_W0004", TalendDataPreparationImportLiterals.WARN_CAN_NOT_IMPORT_TYPE, WARNING);
	public static final MessageLiteral WARN_UNDEFINED_FEATURE_TYPE = new MessageLiteral("MBI_TALENDDP_W0005", TalendDataPreparationImportLiterals.WARN_UNDEFINED_FEATURE_TYPE, WARNING);

}
