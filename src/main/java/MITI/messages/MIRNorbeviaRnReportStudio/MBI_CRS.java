/*
 * Builds eleven messages and three bridge options once, when the class initializes, all from
 * NorbeviaRnReportStudioImportLiterals. Several fields wrap literals whose names carry a longer
 * prefix than the field's own, so a search for the text constant must use the literal's full name.
 * The options use the four-argument form of type, name, description and default literal.
 */
package MITI.messages.MIRNorbeviaRnReportStudio;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.NorbeviaRnReportStudioImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_CRS class holds the error codes, messages and bridge parameters for the Norbevia Report Studio import.
 * <p>
 *
 * @see NorbeviaRnReportStudioImportLiterals
 */
public class MBI_CRS
{

	/**
	 * Prefix for MBI_CRS: the name of the collection of its texts
	 */
	private static final String PREFIX = "NorbeviaRnReportStudioImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The collection name returned here is separate from the MBI_CRS_ stem used by the message
		// ids.
		return PREFIX;
	}

	/**
	 * Ids run from 0001 to 0011 in declaration order, each with the letter of its level (S, E or
	 * W). The field name and the literal name differ here, as they do for the other prefixed
	 * literals.
	 */
	public static final MessageLiteral IMPORTING_MODEL = new MessageLiteral("MBI_CRS_S0001", NorbeviaRnReportStudioImportLiterals.MIR_COGNOSREPORTSTUDIO_I_IMPORTING_MODEL, STATUS);
	public static final MessageLiteral NOT_NORBEVIA_XML = new MessageLiteral("MBI_CRS_E0002", NorbeviaRnReportStudioImportLiterals.MIR_COGNOSREPORTSTUDIO_I_NOT_NORBEVIA_XML, ERROR);
	/**
	 * OBJECT_NOT_FOUND, UNABLE_TO_OPEN_INPUT_FILE and the three warnings after it wrap literals
	 * named the same as their fields.
	 */
	public static final MessageLiteral OBJECT_NOT_FOUND = new MessageLiteral("MBI_CRS_W0003", NorbeviaRnReportStudioImportLiterals.OBJECT_NOT_FOUND, WARNING);
	public static final MessageLiteral PARSING_QUERY_EXPRESSIONS = new MessageLiteral("MBI_CRS_S0004", NorbeviaRnReportStudioImportLiterals.MIR_COGNOSREPORTSTUDIO_I_PARSING_QUERY_EXPRESSIONS, STATUS);
	public static final MessageLiteral PARSING_REPORT_EXPRESSIONS = new MessageLiteral("MBI_CRS_S0005", NorbeviaRnReportStudioImportLiterals.MIR_COGNOSREPORTSTUDIO_I_PARSING_REPORT_EXPRESSIONS, STATUS);
	public static final MessageLiteral POST_PROCESSING = new MessageLiteral("MBI_CRS_S0006", NorbeviaRnReportStudioImportLiterals.MIR_COGNOSREPORTSTUDIO_I_POST_PROCESSING, STATUS);
	public static final MessageLiteral QUERY_NOT_FOUND = new MessageLiteral("MBI_CRS_W0007", NorbeviaRnReportStudioImportLiterals.MIR_COGNOSREPORTSTUDIO_I_QUERY_NOT_FOUND, WARNING);
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_CRS_E0008", NorbeviaRnReportStudioImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	/**
	 * QUERY_WITH_NO_CONNECTION, CONNECTION_NOT_FOUND and RDS_NOT_FOUND are three WARNING messages
	 * numbered W0009 to W0011, so a new message takes 0012.
	 */
	public static final MessageLiteral QUERY_WITH_NO_CONNECTION = new MessageLiteral("MBI_CRS_W0009", NorbeviaRnReportStudioImportLiterals.QUERY_WITH_NO_CONNECTION, WARNING);
	public static final MessageLiteral CONNECTION_NOT_FOUND = new MessageLiteral("MBI_CRS_W0010", NorbeviaRnReportStudioImportLiterals.CONNECTION_NOT_FOUND, WARNING);
	public static final MessageLiteral RDS_NOT_FOUND = new MessageLiteral("MBI_CRS_W0011", NorbeviaRnReportStudioImportLiterals.RDS_NOT_FOUND, WARNING);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, NorbeviaRnReportStudioImportLiterals.BP_FILE_NAME, NorbeviaRnReportStudioImportLiterals.BP_FILE_DESC, NorbeviaRnReportStudioImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_MODEL_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnReportStudioImportLiterals.BP_MODEL_NAME_NAME, NorbeviaRnReportStudioImportLiterals.BP_MODEL_NAME_DESC, NorbeviaRnReportStudioImportLiterals.BP_MODEL_NAME_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnReportStudioImportLiterals.BP_MISCELLANEOUS_NAME, NorbeviaRnReportStudioImportLiterals.BP_MISCELLANEOUS_DESC, NorbeviaRnReportStudioImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
