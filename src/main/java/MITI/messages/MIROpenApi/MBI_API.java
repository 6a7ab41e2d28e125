package MITI.messages.MIROpenApi;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.OpenApiImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_API class holds the error codes, messages and bridge parameters for the OpenAPI (Swagger) import.
 * <p>
 *
 * @see OpenApiImportLiterals
 */
public class MBI_API
{

	/**
	 * Prefix for MBI_API: the name of the collection of its texts
	 */
	private static final String PREFIX = "OpenApiImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_API_E0001", OpenApiImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	public static final MessageLiteral JSON_ERROR = new MessageLiteral("MBI_API_E0002", OpenApiImportLiterals.JSON_ERROR, ERROR);
	public static final MessageLiteral PARSING_FILE = new MessageLiteral("MBI_API_S0001", OpenApiImportLiterals.PARSING_FILE, STATUS);
	public static final MessageLiteral INVALID_ENUMERATION = new MessageLiteral("MBI_API_W0001", OpenApiImportLiterals.INVALID_ENUMERATION, WARNING);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OpenApiImportLiterals.BP_FILE_NAME, OpenApiImportLiterals.BP_FILE_DESC, OpenApiImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OpenApiImportLiterals.BP_MISCELLANEOUS_NAME, OpenApiImportLiterals.BP_MISCELLANEOUS_DESC, OpenApiImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
