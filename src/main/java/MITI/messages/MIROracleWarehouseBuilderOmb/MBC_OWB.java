/*
 * Groups the message codes and bridge options of one bridge as static finals. Message literals
 * combine a code string, a text from OracleWarehouseBuilderOmbLiterals and one of five levels from
 * DEBUG to ERROR. Option literals come in three forms: typed string, directory, password or
 * numeric options with a default; boolean flags; and choice options built from
 * BridgeOptionLiteral.Value constants. All are set up once, in declaration order, during class
 * initialization. That order matters because the choice options read the Value fields declared
 * above them.
 */
package MITI.messages.MIROracleWarehouseBuilderOmb;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.OracleWarehouseBuilderOmbLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_OWB class holds the error codes, messages and bridge parameters for the Oracle Warehouse Builder (OMB) import and export.
 * <p>
 *
 * @see OracleWarehouseBuilderOmbLiterals
 */
public class MBC_OWB
{

	/**
	 * Prefix for MBC_OWB: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleWarehouseBuilderOmb";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the fixed text-collection name; the message codes below use the separate
		// "MBC_OWB_" form, so the two strings differ.
		return PREFIX;
	}

	/**
	 * Code letters track the level argument throughout this file (D DEBUG, E ERROR, W WARNING, I
	 * INFO, S STATUS). Numbers run from 0001 to 0032 in declaration order with none skipped or
	 * repeated, so a code seen in a log matches exactly one constant here.
	 */
	public static final MessageLiteral DEBUG_MSG = new MessageLiteral("MBC_OWB_D0001", OracleWarehouseBuilderOmbLiterals.DEBUG_MSG, DEBUG);
	public static final MessageLiteral GENERAL_ERROR = new MessageLiteral("MBC_OWB_E0002", OracleWarehouseBuilderOmbLiterals.GENERAL_ERROR, ERROR);
	public static final MessageLiteral MSG_CAN_NOT_DETECT_OWB_VERSION = new MessageLiteral("MBC_OWB_E0003", OracleWarehouseBuilderOmbLiterals.MSG_CAN_NOT_DETECT_OWB_VERSION, ERROR);
	public static final MessageLiteral MSG_ID_CANNOT_RETRIVE = new MessageLiteral("MBC_OWB_W0004", OracleWarehouseBuilderOmbLiterals.MSG_ID_CANNOT_RETRIVE, WARNING);
	public static final MessageLiteral MSG_ID_CONNECTION = new MessageLiteral("MBC_OWB_I0005", OracleWarehouseBuilderOmbLiterals.MSG_ID_CONNECTION, INFO);
	public static final MessageLiteral MSG_ID_ENGINE_CONNECTED = new MessageLiteral("MBC_OWB_I0006", OracleWarehouseBuilderOmbLiterals.MSG_ID_ENGINE_CONNECTED, INFO);
	public static final MessageLiteral MSG_ID_ENGINE_DISCONNECTED = new MessageLiteral("MBC_OWB_I0007", OracleWarehouseBuilderOmbLiterals.MSG_ID_ENGINE_DISCONNECTED, INFO);
	/**
	 * MSG_ID_FINISH_PROCESSING here and MSG_ID_START_RETRIEVING at 0014 are STATUS, while the
	 * connection and engine connect and disconnect messages just above are INFO; only the third
	 * argument decides this split.
	 */
	public static final MessageLiteral MSG_ID_FINISH_PROCESSING = new MessageLiteral("MBC_OWB_S0008", OracleWarehouseBuilderOmbLiterals.MSG_ID_FINISH_PROCESSING, STATUS);
	public static final MessageLiteral MSG_ID_NAME_EMPTY = new MessageLiteral("MBC_OWB_W0009", OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_EMPTY, WARNING);
	public static final MessageLiteral MSG_ID_NAME_NOT_UNIQUE = new MessageLiteral("MBC_OWB_W0010", OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_NOT_UNIQUE, WARNING);
	public static final MessageLiteral MSG_ID_OBJECT_HAS_WARNING = new MessageLiteral("MBC_OWB_W0011", OracleWarehouseBuilderOmbLiterals.MSG_ID_OBJECT_HAS_WARNING, WARNING);
	public static final MessageLiteral MSG_ID_OBJECT_IS_SKIPPED = new MessageLiteral("MBC_OWB_W0012", OracleWarehouseBuilderOmbLiterals.MSG_ID_OBJECT_IS_SKIPPED, WARNING);
	public static final MessageLiteral MSG_ID_SKIP_LOGICAL = new MessageLiteral("MBC_OWB_I0013", OracleWarehouseBuilderOmbLiterals.MSG_ID_SKIP_LOGICAL, INFO);
	public static final MessageLiteral MSG_ID_START_RETRIEVING = new MessageLiteral("MBC_OWB_S0014", OracleWarehouseBuilderOmbLiterals.MSG_ID_START_RETRIEVING, STATUS);
	/**
	 * MSG_ID_UNDEF_PARAM and MSG_ID_WRONG_PARAM at 0018 are ERROR, while the wrong bool and int
	 * value messages between them at 0016 and 0017 are WARNING.
	 */
	public static final MessageLiteral MSG_ID_UNDEF_PARAM = new MessageLiteral("MBC_OWB_E0015", OracleWarehouseBuilderOmbLiterals.MSG_ID_UNDEF_PARAM, ERROR);
	public static final MessageLiteral MSG_ID_WRONG_OMB_BOOL_VALUE = new MessageLiteral("MBC_OWB_W0016", OracleWarehouseBuilderOmbLiterals.MSG_ID_WRONG_OMB_BOOL_VALUE, WARNING);
	public static final MessageLiteral MSG_ID_WRONG_OMB_INT_VALUE = new MessageLiteral("MBC_OWB_W0017", OracleWarehouseBuilderOmbLiterals.MSG_ID_WRONG_OMB_INT_VALUE, WARNING);
	public static final MessageLiteral MSG_ID_WRONG_PARAM = new MessageLiteral("MBC_OWB_E0018", OracleWarehouseBuilderOmbLiterals.MSG_ID_WRONG_PARAM, ERROR);
	public static final MessageLiteral MSG_OWB_VERSION = new MessageLiteral("MBC_OWB_I0019", OracleWarehouseBuilderOmbLiterals.MSG_OWB_VERSION, INFO);
	public static final MessageLiteral MSG_ID_CANNOT_EXEC_OMB_COMMAND = new MessageLiteral("MBC_OWB_E0020", OracleWarehouseBuilderOmbLiterals.MSG_ID_CANNOT_EXEC_OMB_COMMAND, ERROR);
	public static final MessageLiteral MSG_ID_PROJECT_NOT_FOUND = new MessageLiteral("MBC_OWB_E0021", OracleWarehouseBuilderOmbLiterals.MSG_ID_PROJECT_NOT_FOUND, ERROR);
	public static final MessageLiteral MSG_ID_ENGINE_CONNECT_FAIL = new MessageLiteral("MBC_OWB_E0022", OracleWarehouseBuilderOmbLiterals.MSG_ID_ENGINE_CONNECT_FAIL, ERROR);
	/**
	 * The six messages from 0023 to 0028 are all WARNING. The other name messages,
	 * MSG_ID_NAME_EMPTY and MSG_ID_NAME_NOT_UNIQUE, sit earlier at 0009 and 0010 with the same
	 * level.
	 */
	public static final MessageLiteral MSG_ID_NAME_ILLEGAL_CHAR = new MessageLiteral("MBC_OWB_W0023", OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_ILLEGAL_CHAR, WARNING);
	public static final MessageLiteral MSG_ID_NAME_RESERVED_WORD = new MessageLiteral("MBC_OWB_W0024", OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_RESERVED_WORD, WARNING);
	public static final MessageLiteral MSG_ID_NAME_TOO_LONG = new MessageLiteral("MBC_OWB_W0025", OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_TOO_LONG, WARNING);
	public static final MessageLiteral MSG_ID_NAME_CANNOT_ADJUST = new MessageLiteral("MBC_OWB_W0026", OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_CANNOT_ADJUST, WARNING);
	public static final MessageLiteral MSG_ID_DESC_ILLEGAL_CHAR = new MessageLiteral("MBC_OWB_W0027", OracleWarehouseBuilderOmbLiterals.MSG_ID_DESC_ILLEGAL_CHAR, WARNING);
	public static final MessageLiteral MSG_ID_DESC_TOO_LONG = new MessageLiteral("MBC_OWB_W0028", OracleWarehouseBuilderOmbLiterals.MSG_ID_DESC_TOO_LONG, WARNING);
	public static final MessageLiteral MSG_ID_PROCESS_STAGE = new MessageLiteral("MBC_OWB_I0029", OracleWarehouseBuilderOmbLiterals.MSG_ID_PROCESS_STAGE, INFO);
	public static final MessageLiteral MSG_ID_PROCESS_COMMIT = new MessageLiteral("MBC_OWB_S0030", OracleWarehouseBuilderOmbLiterals.MSG_ID_PROCESS_COMMIT, STATUS);
	public static final MessageLiteral MSG_ID_CANNOT_PROCESS_OBJECT = new MessageLiteral("MBC_OWB_W0031", OracleWarehouseBuilderOmbLiterals.MSG_ID_CANNOT_PROCESS_OBJECT, WARNING);
	/**
	 * MSG_ID_OMBPLUS_NOT_FOUND takes 0032, the highest code in this file, so the next free number
	 * is 0033.
	 */
	public static final MessageLiteral MSG_ID_OMBPLUS_NOT_FOUND = new MessageLiteral("MBC_OWB_E0032", OracleWarehouseBuilderOmbLiterals.MSG_ID_OMBPLUS_NOT_FOUND, ERROR);
	/**
	 * These Value constants are the choices for the two choice options below; each wraps one text
	 * from OracleWarehouseBuilderOmbLiterals. They must stay declared above
	 * BP_DIMENSIONAL_MODELING_DETECTION and BP_OWB_VERSION_MODE. Java runs static initializers in
	 * textual order, and naming a later static field by its simple name inside an initializer is
	 * an illegal forward reference, which is a compile error.
	 */
	public static final BridgeOptionLiteral.Value BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL = new BridgeOptionLiteral.Value(OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL);
	public static final BridgeOptionLiteral.Value BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA = new BridgeOptionLiteral.Value(OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA);
	public static final BridgeOptionLiteral.Value BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED = new BridgeOptionLiteral.Value(OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED);
	public static final BridgeOptionLiteral.Value BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS = new BridgeOptionLiteral.Value(OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS);
	/**
	 * The version choices are declared here as 11_1, 11_2, then AUTO, and BP_OWB_VERSION_MODE
	 * lists them in that same order after the value it passes third.
	 */
	public static final BridgeOptionLiteral.Value BP_OWB_VERSION_ENUM_11_1 = new BridgeOptionLiteral.Value(OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_ENUM_11_1);
	public static final BridgeOptionLiteral.Value BP_OWB_VERSION_ENUM_11_2 = new BridgeOptionLiteral.Value(OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_ENUM_11_2);
	public static final BridgeOptionLiteral.Value BP_OWB_VERSION_ENUM_AUTO = new BridgeOptionLiteral.Value(OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_ENUM_AUTO);
	/**
	 * Choice form: a name, a description, then a Value given third that also appears among the
	 * four listed after it. Here that value is AS_DEFINED_BY_SOURCE_MODEL, which is therefore
	 * passed twice. The listed values follow the same order as the Value fields above.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_MODELING_DETECTION = new BridgeOptionLiteral(OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_NAME, OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DESC, BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL, BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL, BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA, BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED, BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS);
	/**
	 * Three-argument form with no Type: a name, a description and a boolean, false here;
	 * BP_OVERRIDE and BP_VERBOSITY use the same form, also with false.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES = new BridgeOptionLiteral(OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_NAME, OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC, false);
	/**
	 * Unlike the dimension-tables flag just above, the fact-tables option is a STRING whose
	 * default comes from the literals class rather than a boolean.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_NAME, OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DESC, OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DEFAULT);
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleWarehouseBuilderOmbLiterals.BP_HOST_NAME, OracleWarehouseBuilderOmbLiterals.BP_HOST_DESC, OracleWarehouseBuilderOmbLiterals.BP_HOST_DEFAULT);
	public static final BridgeOptionLiteral BP_OVERRIDE = new BridgeOptionLiteral(OracleWarehouseBuilderOmbLiterals.BP_OVERRIDE_NAME, OracleWarehouseBuilderOmbLiterals.BP_OVERRIDE_DESC, false);
	public static final BridgeOptionLiteral BP_OWB_HOME_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, OracleWarehouseBuilderOmbLiterals.BP_OWB_HOME_PATH_NAME, OracleWarehouseBuilderOmbLiterals.BP_OWB_HOME_PATH_DESC, OracleWarehouseBuilderOmbLiterals.BP_OWB_HOME_PATH_DEFAULT);
	/**
	 * Same choice form as BP_DIMENSIONAL_MODELING_DETECTION, with BP_OWB_VERSION_ENUM_AUTO given
	 * third and again last in the list of three.
	 */
	public static final BridgeOptionLiteral BP_OWB_VERSION_MODE = new BridgeOptionLiteral(OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_MODE_NAME, OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_MODE_DESC, BP_OWB_VERSION_ENUM_AUTO, BP_OWB_VERSION_ENUM_11_1, BP_OWB_VERSION_ENUM_11_2, BP_OWB_VERSION_ENUM_AUTO);
	/**
	 * Declared with Type.PASSWORD rather than STRING; its name, description and default come from
	 * the literals class like the other typed options.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OracleWarehouseBuilderOmbLiterals.BP_PASSWORD_NAME, OracleWarehouseBuilderOmbLiterals.BP_PASSWORD_DESC, OracleWarehouseBuilderOmbLiterals.BP_PASSWORD_DEFAULT);
	/**
	 * The port option is the only NUMERIC one here, yet its default is still a constant from the
	 * literals class, passed in the same slot the string options use.
	 */
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, OracleWarehouseBuilderOmbLiterals.BP_PORT_NAME, OracleWarehouseBuilderOmbLiterals.BP_PORT_DESC, OracleWarehouseBuilderOmbLiterals.BP_PORT_DEFAULT);
	/**
	 * BP_PROJECT_E and BP_PROJECT_I are separate options, each with its own name, description and
	 * default constants ending in E or I, so an edit to one leaves the other unchanged.
	 */
	public static final BridgeOptionLiteral BP_PROJECT_E = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_E_NAME, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_E_DESC, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_E_DEFAULT);
	public static final BridgeOptionLiteral BP_PROJECT_I = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_I_NAME, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_I_DESC, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_I_DEFAULT);
	public static final BridgeOptionLiteral BP_REPOSITORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleWarehouseBuilderOmbLiterals.BP_REPOSITORY_NAME, OracleWarehouseBuilderOmbLiterals.BP_REPOSITORY_DESC, OracleWarehouseBuilderOmbLiterals.BP_REPOSITORY_DEFAULT);
	public static final BridgeOptionLiteral BP_SERVICE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleWarehouseBuilderOmbLiterals.BP_SERVICE_NAME, OracleWarehouseBuilderOmbLiterals.BP_SERVICE_DESC, OracleWarehouseBuilderOmbLiterals.BP_SERVICE_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleWarehouseBuilderOmbLiterals.BP_USER_NAME, OracleWarehouseBuilderOmbLiterals.BP_USER_DESC, OracleWarehouseBuilderOmbLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_VERBOSITY = new BridgeOptionLiteral(OracleWarehouseBuilderOmbLiterals.BP_VERBOSITY_NAME, OracleWarehouseBuilderOmbLiterals.BP_VERBOSITY_DESC, false);

}
