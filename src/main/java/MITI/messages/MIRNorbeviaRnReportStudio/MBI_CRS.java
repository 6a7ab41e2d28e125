package MITI.messages.MIRNorbeviaRnReportStudio;

import MITI.literals.NorbeviaRnReportStudioImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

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
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, NorbeviaRnReportStudioImportLiterals.BP_FILE_NAME, NorbeviaRnReportStudioImportLiterals.BP_FILE_DESC, NorbeviaRnReportStudioImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_MODEL_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnReportStudioImportLiterals.BP_MODEL_NAME_NAME, NorbeviaRnReportStudioImportLiterals.BP_MODEL_NAME_DESC, NorbeviaRnReportStudioImportLiterals.BP_MODEL_NAME_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnReportStudioImportLiterals.BP_MISCELLANEOUS_NAME, NorbeviaRnReportStudioImportLiterals.BP_MISCELLANEOUS_DESC, NorbeviaRnReportStudioImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
