/*
 * Declares the Mart import's messages and options as static constants. Each MessageLiteral joins
 * three things: a code in the MBI_ER9MM series, a text and a level. Most of the connection and
 * selection options take their names, descriptions and defaults from this bridge's literals class.
 * BP_REPOSITORY_SUBSET is the exception: it takes its name and description from the second
 * imported literals class. Every field is static final and is set in declaration order.
 */
package MITI.messages.MIRCaErwin9Mart;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CaErwin9MartImportLiterals;
import MITI.literals.EmbarcaderoErStudioRepositoryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ER9MM class holds the error codes, messages and bridge parameters for the erwin Mart import.
 * <p>
 *
 * @see CaErwin9MartImportLiterals
 * @see EmbarcaderoErStudioRepositoryImportLiterals
 */
public class MBI_ER9MM
{

	/**
	 * Prefix for MBI_ER9MM: the name of the collection of its texts
	 */
	private static final String PREFIX = "CaErwin9MartImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is private, so this accessor is how other classes read the collection name.
		return PREFIX;
	}

	public static final MessageLiteral BROWSING_MART = new MessageLiteral("MBI_ER9MM_S0001", CaErwin9MartImportLiterals.BROWSING_MART, STATUS);
	public static final MessageLiteral CANNOT_CONNECT_TO_MODELMART = new MessageLiteral("MBI_ER9MM_E0002", CaErwin9MartImportLiterals.CANNOT_CONNECT_TO_MODELMART, ERROR);
	public static final MessageLiteral COULD_NOT_IMPORT_MODEL = new MessageLiteral("MBI_ER9MM_E0003", CaErwin9MartImportLiterals.COULD_NOT_IMPORT_MODEL, ERROR);
	/**
	 * Failing to retrieve a model is a WARNING, W0004, while the neighboring failures to connect
	 * or import are ERROR.
	 */
	public static final MessageLiteral COULD_NOT_RETRIEVE_MODEL = new MessageLiteral("MBI_ER9MM_W0004", CaErwin9MartImportLiterals.COULD_NOT_RETRIEVE_MODEL, WARNING);
	public static final MessageLiteral DETECTED_MODEL = new MessageLiteral("MBI_ER9MM_I0005", CaErwin9MartImportLiterals.DETECTED_MODEL, INFO);
	public static final MessageLiteral IMPORTING_MODEL = new MessageLiteral("MBI_ER9MM_S0006", CaErwin9MartImportLiterals.IMPORTING_MODEL, STATUS);
	public static final MessageLiteral MODELMART_ERROR = new MessageLiteral("MBI_ER9MM_E0007", CaErwin9MartImportLiterals.MODELMART_ERROR, ERROR);
	public static final MessageLiteral MODEL_SOURCE_MISSING = new MessageLiteral("MBI_ER9MM_W0008", CaErwin9MartImportLiterals.MODEL_SOURCE_MISSING, WARNING);
	public static final MessageLiteral NO_MODEL = new MessageLiteral("MBI_ER9MM_E0009", CaErwin9MartImportLiterals.NO_MODEL, ERROR);
	public static final MessageLiteral PROCESSING_MODEL_SOURCE = new MessageLiteral("MBI_ER9MM_S0010", CaErwin9MartImportLiterals.PROCESSING_MODEL_SOURCE, STATUS);
	public static final MessageLiteral PROCESSING_MODEL_SOURCES = new MessageLiteral("MBI_ER9MM_S0011", CaErwin9MartImportLiterals.PROCESSING_MODEL_SOURCES, STATUS);
	public static final MessageLiteral RETRIEVING_MODEL = new MessageLiteral("MBI_ER9MM_S0012", CaErwin9MartImportLiterals.RETRIEVING_MODEL, STATUS);
	/**
	 * These browse-mode values are declared before BP_BROWSE_MODE. Static initialization follows
	 * textual order, and that option passes ALL both as its default and as its first listed value.
	 */
	public static final BridgeOptionLiteral.Value BP_BROWSE_MODE_ENUM_ALL = new BridgeOptionLiteral.Value(CaErwin9MartImportLiterals.BP_BROWSE_MODE_ENUM_ALL);
	public static final BridgeOptionLiteral.Value BP_BROWSE_MODE_ENUM_LIBRARIES = new BridgeOptionLiteral.Value(CaErwin9MartImportLiterals.BP_BROWSE_MODE_ENUM_LIBRARIES);
	public static final BridgeOptionLiteral BP_SERVER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin9MartImportLiterals.BP_SERVER_NAME_NAME, CaErwin9MartImportLiterals.BP_SERVER_NAME_DESC, CaErwin9MartImportLiterals.BP_SERVER_NAME_DEFAULT);
	/**
	 * This option is typed NUMERIC, and its default comes from the literals class, as the STRING
	 * options around it do.
	 */
	public static final BridgeOptionLiteral BP_SERVER_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, CaErwin9MartImportLiterals.BP_SERVER_PORT_NAME, CaErwin9MartImportLiterals.BP_SERVER_PORT_DESC, CaErwin9MartImportLiterals.BP_SERVER_PORT_DEFAULT);
	/**
	 * The two boolean options here, IIS and SSL, both default to false.
	 */
	public static final BridgeOptionLiteral BP_USE_IIS = new BridgeOptionLiteral(CaErwin9MartImportLiterals.BP_USE_IIS_NAME, CaErwin9MartImportLiterals.BP_USE_IIS_DESC, false);
	public static final BridgeOptionLiteral BP_USE_SSL = new BridgeOptionLiteral(CaErwin9MartImportLiterals.BP_USE_SSL_NAME, CaErwin9MartImportLiterals.BP_USE_SSL_DESC, false);
	public static final BridgeOptionLiteral BP_APPLICATION_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin9MartImportLiterals.BP_APPLICATION_NAME_NAME, CaErwin9MartImportLiterals.BP_APPLICATION_NAME_DESC, CaErwin9MartImportLiterals.BP_APPLICATION_NAME_DEFAULT);
	/**
	 * This STRING option takes its default from the literals class, like the server and
	 * application names above.
	 */
	public static final BridgeOptionLiteral BP_AUTHENTICATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin9MartImportLiterals.BP_AUTHENTICATION_NAME, CaErwin9MartImportLiterals.BP_AUTHENTICATION_DESC, CaErwin9MartImportLiterals.BP_AUTHENTICATION_DEFAULT);
	/**
	 * This option passes null as its default, where the STRING options above pass a literal.
	 */
	public static final BridgeOptionLiteral BP_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin9MartImportLiterals.BP_USER_NAME_NAME, CaErwin9MartImportLiterals.BP_USER_NAME_DESC, null);
	/**
	 * This option is typed PASSWORD and has a null default.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, CaErwin9MartImportLiterals.BP_PASSWORD_NAME, CaErwin9MartImportLiterals.BP_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_BROWSE_MODE = new BridgeOptionLiteral(CaErwin9MartImportLiterals.BP_BROWSE_MODE_NAME, CaErwin9MartImportLiterals.BP_BROWSE_MODE_DESC, BP_BROWSE_MODE_ENUM_ALL, BP_BROWSE_MODE_ENUM_ALL, BP_BROWSE_MODE_ENUM_LIBRARIES);
	/**
	 * This option is typed REPOSITORY_SUBSET and has no default value.
	 */
	public static final BridgeOptionLiteral BP_MODEL_SELECTION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, CaErwin9MartImportLiterals.BP_MODEL_SELECTION_NAME, CaErwin9MartImportLiterals.BP_MODEL_SELECTION_DESC, null);
	/**
	 * This option has the same REPOSITORY_SUBSET type and null default as BP_MODEL_SELECTION. Its
	 * name and description, though, come from the other imported literals class rather than this
	 * bridge's own.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_SUBSET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, EmbarcaderoErStudioRepositoryImportLiterals.BP_REPOSITORY_SUBSET_NAME, EmbarcaderoErStudioRepositoryImportLiterals.BP_REPOSITORY_SUBSET_DESC, null);

}
