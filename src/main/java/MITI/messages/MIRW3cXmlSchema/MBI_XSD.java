package MITI.messages.MIRW3cXmlSchema;

import MITI.literals.W3cXmlSchemaImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_XSD class holds the error codes, messages and bridge parameters for the W3C XML Schema import.
 * <p>
 *
 * @see W3cXmlSchemaImportLiterals
 */
public class MBI_XSD
{

	/**
	 * Prefix for MBI_XSD: the name of the collection of its texts
	 */
	private static final String PREFIX = "W3cXmlSchemaImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, W3cXmlSchemaImportLiterals.BP_FILE_NAME, W3cXmlSchemaImportLiterals.BP_FILE_DESC, W3cXmlSchemaImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, W3cXmlSchemaImportLiterals.BP_MISCELLANEOUS_NAME, W3cXmlSchemaImportLiterals.BP_MISCELLANEOUS_DESC, W3cXmlSchemaImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
