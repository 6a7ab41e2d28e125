/*
 * Builds six constants once, when the class initializes: four MessageLiterals and two
 * BridgeOptionLiterals, all taking their text from NorbeviaExplorationImportLiterals. It also
 * provides prefix(), which returns the name of the text collection. No state changes after class
 * initialization, so callers only read these static finals.
 */
package MITI.messages.MIRNorbeviaExploration;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.NorbeviaExplorationImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_CEX class holds the error codes, messages and bridge parameters for the Norbevia Analytics exploration import.
 * <p>
 *
 * @see NorbeviaExplorationImportLiterals
 */
public class MBI_CEX
{

	/**
	 * Prefix for MBI_CEX: the name of the collection of its texts
	 */
	private static final String PREFIX = "NorbeviaExplorationImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The collection name returned here is not the stem of the message ids, which begin with
		// MBI_CEX_, so a lookup by collection name and a lookup by id use different strings.
		return PREFIX;
	}

	public static final MessageLiteral DETECTED_EMBEDDED_MODULE = new MessageLiteral("MBI_CEX_I0001", NorbeviaExplorationImportLiterals.DETECTED_EMBEDDED_MODULE, INFO);
	public static final MessageLiteral ERROR_PARSING_FILE = new MessageLiteral("MBI_CEX_E0002", NorbeviaExplorationImportLiterals.ERROR_PARSING_FILE, ERROR);
	public static final MessageLiteral IMPORTING_PAGE = new MessageLiteral("MBI_CEX_S0003", NorbeviaExplorationImportLiterals.IMPORTING_PAGE, STATUS);
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_CEX_E0004", NorbeviaExplorationImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	/**
	 * Both options use the four-argument form: option type, name literal, description literal and
	 * default literal.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, NorbeviaExplorationImportLiterals.BP_FILE_NAME, NorbeviaExplorationImportLiterals.BP_FILE_DESC, NorbeviaExplorationImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaExplorationImportLiterals.BP_MISCELLANEOUS_NAME, NorbeviaExplorationImportLiterals.BP_MISCELLANEOUS_DESC, NorbeviaExplorationImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
