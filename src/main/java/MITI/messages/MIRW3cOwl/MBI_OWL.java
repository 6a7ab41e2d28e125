/*
 * Declares the OWL import's fixed message texts and its one file option as static constants. Each
 * message pairs a code with a text from a literals class and a level. Each code is the class name,
 * an underscore, a letter matching the level (E for ERROR, S for STATUS), then a four-digit number
 * that counts up across all the constants in declaration order.
 */
package MITI.messages.MIRW3cOwl;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.OpenApiImportLiterals;
import MITI.literals.OracleBIAnswersImportLiterals;
import MITI.literals.W3cOwlImportLiterals;
import MITI.literals.W3cXmlImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_OWL class holds the error codes, messages and bridge parameters for the W3C OWL ontology import.
 * <p>
 *
 * @see OpenApiImportLiterals
 * @see OracleBIAnswersImportLiterals
 * @see W3cOwlImportLiterals
 * @see W3cXmlImportLiterals
 */
public class MBI_OWL
{

	/**
	 * Prefix for MBI_OWL: the name of the collection of its texts
	 */
	private static final String PREFIX = "W3cOwlImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the text-collection name, which differs from the "MBI_OWL_" stem used in the
		// codes below.
		return PREFIX;
	}

	public static final MessageLiteral BAD_OWLONTOLOGY_CATALOG_HEADER_ERROR = new MessageLiteral("MBI_OWL_E0001", W3cOwlImportLiterals.BAD_OWLONTOLOGY_CATALOG_HEADER_ERROR, ERROR);
	public static final MessageLiteral BAD_OWLONTOLOGY_HEADER_ERROR = new MessageLiteral("MBI_OWL_E0002", W3cOwlImportLiterals.BAD_OWLONTOLOGY_HEADER_ERROR, ERROR);
	public static final MessageLiteral CREATING_CLASSES = new MessageLiteral("MBI_OWL_S0003", W3cOwlImportLiterals.CREATING_CLASSES, STATUS);
	public static final MessageLiteral CREATING_PACKAGES = new MessageLiteral("MBI_OWL_S0004", W3cOwlImportLiterals.CREATING_PACKAGES, STATUS);
	public static final MessageLiteral CREATING_RELATIONSHIPS = new MessageLiteral("MBI_OWL_S0005", W3cOwlImportLiterals.CREATING_RELATIONSHIPS, STATUS);
	/**
	 * This constant and the next two take their texts from the literals classes of other imports,
	 * not from W3cOwlImportLiterals, yet they keep MBI_OWL codes.
	 */
	public static final MessageLiteral ERR_GENERAL_EXCEPTION = new MessageLiteral("MBI_OWL_E0006", W3cXmlImportLiterals.ERR_GENERAL_EXCEPTION, ERROR);
	public static final MessageLiteral PARSING_FILE = new MessageLiteral("MBI_OWL_S0007", OracleBIAnswersImportLiterals.PARSING_FILE, STATUS);
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_OWL_E0008", OpenApiImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	/**
	 * The last argument is null here, while MBI_XSD passes a _DEFAULT literal in the same
	 * position.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, W3cOwlImportLiterals.BP_FILE_NAME, W3cOwlImportLiterals.BP_FILE_DESC, null);

}
