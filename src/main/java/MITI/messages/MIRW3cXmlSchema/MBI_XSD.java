/*
 * Declares the XML Schema import's message constants and its two bridge options as static fields,
 * set once, in textual order, when the class is first used. Each message code joins the "MBI_XSD_"
 * stem, a letter for the level (F for fatal, S for status, W for warning) and a number that rises
 * by one per constant whatever the level.
 */
package MITI.messages.MIRW3cXmlSchema;

import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.W3cXmlSchemaImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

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
		// The returned name is not the "MBI_XSD" stem of the codes.
		return PREFIX;
	}

	/**
	 * The F in the code matches FATAL, so changing the level alone would leave the letter out of
	 * step with it.
	 */
	public static final MessageLiteral FTL_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_XSD_F0001", W3cXmlSchemaImportLiterals.FTL_UNABLE_TO_OPEN_INPUT_FILE, FATAL);
	public static final MessageLiteral STS_PARSING_SCHEMA_FILE = new MessageLiteral("MBI_XSD_S0002", W3cXmlSchemaImportLiterals.STS_PARSING_SCHEMA_FILE, STATUS);
	public static final MessageLiteral WRN_COULD_NOT_FIND_ROOT_ELEMENT = new MessageLiteral("MBI_XSD_W0003", W3cXmlSchemaImportLiterals.WRN_COULD_NOT_FIND_ROOT_ELEMENT, WARNING);
	public static final MessageLiteral WRN_COMPLEX_TYPE_IS_REENTERED_RECURSIVELY = new MessageLiteral("MBI_XSD_W0004", W3cXmlSchemaImportLiterals.WRN_COMPLEX_TYPE_IS_REENTERED_RECURSIVELY, WARNING);
	public static final MessageLiteral STS_POST_PROCESSING = new MessageLiteral("MBI_XSD_S0005", W3cXmlSchemaImportLiterals.STS_POST_PROCESSING, STATUS);
	/**
	 * Both options take their name, description and default from W3cXmlSchemaImportLiterals. This
	 * one is typed FILE and the next one STRING.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, W3cXmlSchemaImportLiterals.BP_FILE_NAME, W3cXmlSchemaImportLiterals.BP_FILE_DESC, W3cXmlSchemaImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, W3cXmlSchemaImportLiterals.BP_MISCELLANEOUS_NAME, W3cXmlSchemaImportLiterals.BP_MISCELLANEOUS_DESC, W3cXmlSchemaImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
