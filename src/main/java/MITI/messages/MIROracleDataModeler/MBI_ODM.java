/*
 * Declares the messages and bridge options of the Data Modeler import, with every text taken from
 * OracleDataModeler4ImportLiterals. It uses the FATAL level for header, object type, missing
 * model, memory, input file and XML failures. The options cover the input file, an installation
 * directory, a model selection chosen from three Value constants, and a relational model name, and
 * all four supply a default. prefix() names the text collection, and every member is static final
 * and set when the class loads.
 */
package MITI.messages.MIROracleDataModeler;

import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.OracleDataModeler4ImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ODM class holds the error codes, messages and bridge parameters for the Oracle SQL Developer Data Modeler import.
 * <p>
 *
 * @see OracleDataModeler4ImportLiterals
 */
public class MBI_ODM
{

	/**
	 * Prefix for MBI_ODM: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleDataModeler4Import";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned value matches OracleDataModeler4ImportLiterals without its Literals suffix.
		return PREFIX;
	}

	public static final MessageLiteral FTL_BAD_ODM_HEADER_ERROR = new MessageLiteral("MBI_ODM_F0001", OracleDataModeler4ImportLiterals.FTL_BAD_ODM_HEADER_ERROR, FATAL);
	public static final MessageLiteral FTL_INVALID_OBJECT_TYPE = new MessageLiteral("MBI_ODM_F0002", OracleDataModeler4ImportLiterals.FTL_INVALID_OBJECT_TYPE, FATAL);
	public static final MessageLiteral FTL_MODEL_NOT_FOUND = new MessageLiteral("MBI_ODM_F0003", OracleDataModeler4ImportLiterals.FTL_MODEL_NOT_FOUND, FATAL);
	public static final MessageLiteral FTL_OUT_OF_MEMORY = new MessageLiteral("MBI_ODM_F0004", OracleDataModeler4ImportLiterals.FTL_OUT_OF_MEMORY, FATAL);
	public static final MessageLiteral FTL_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_ODM_F0005", OracleDataModeler4ImportLiterals.FTL_UNABLE_TO_OPEN_INPUT_FILE, FATAL);
	public static final MessageLiteral FTL_XML_ERROR = new MessageLiteral("MBI_ODM_F0006", OracleDataModeler4ImportLiterals.FTL_XML_ERROR, FATAL);
	/**
	 * The single INFO entry sits between the fatal and status runs because INFO_ sorts between
	 * FTL_ and STS_.
	 */
	public static final MessageLiteral INFO_DETECTED_ODM_SYSTEM_FILE = new MessageLiteral("MBI_ODM_I0007", OracleDataModeler4ImportLiterals.INFO_DETECTED_ODM_SYSTEM_FILE, INFO);
	/**
	 * The status entries take S0008 to S0016, from the available relational models through to
	 * saving the model.
	 */
	public static final MessageLiteral STS_AVAILABLE_RELATIONAL_MODELS = new MessageLiteral("MBI_ODM_S0008", OracleDataModeler4ImportLiterals.STS_AVAILABLE_RELATIONAL_MODELS, STATUS);
	public static final MessageLiteral STS_BEGINNING_PROCESSING = new MessageLiteral("MBI_ODM_S0009", OracleDataModeler4ImportLiterals.STS_BEGINNING_PROCESSING, STATUS);
	public static final MessageLiteral STS_CREATING_CLASSES = new MessageLiteral("MBI_ODM_S0010", OracleDataModeler4ImportLiterals.STS_CREATING_CLASSES, STATUS);
	public static final MessageLiteral STS_CREATING_DIAGRAMS = new MessageLiteral("MBI_ODM_S0011", OracleDataModeler4ImportLiterals.STS_CREATING_DIAGRAMS, STATUS);
	public static final MessageLiteral STS_CREATING_PACKAGES = new MessageLiteral("MBI_ODM_S0012", OracleDataModeler4ImportLiterals.STS_CREATING_PACKAGES, STATUS);
	public static final MessageLiteral STS_CREATING_RELATIONSHIPS = new MessageLiteral("MBI_ODM_S0013", OracleDataModeler4ImportLiterals.STS_CREATING_RELATIONSHIPS, STATUS);
	public static final MessageLiteral STS_FOUND_MODEL = new MessageLiteral("MBI_ODM_S0014", OracleDataModeler4ImportLiterals.STS_FOUND_MODEL, STATUS);
	public static final MessageLiteral STS_IMPORTING_MODEL = new MessageLiteral("MBI_ODM_S0015", OracleDataModeler4ImportLiterals.STS_IMPORTING_MODEL, STATUS);
	public static final MessageLiteral STS_SAVING_MODEL = new MessageLiteral("MBI_ODM_S0016", OracleDataModeler4ImportLiterals.STS_SAVING_MODEL, STATUS);
	/**
	 * The warnings take W0017 to W0025. WRN_FK_ATTRIBUTES_ARE_NOT_ASSOCIATED_TO_CK_ATTRIBUTES
	 * sorts before the singular WRN_FK_ATTRIBUTE_IS variant because S precedes underscore in
	 * character order, giving W0021 and W0022.
	 */
	public static final MessageLiteral WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA = new MessageLiteral("MBI_ODM_W0017", OracleDataModeler4ImportLiterals.WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA, WARNING);
	public static final MessageLiteral WRN_DOMAIN_NOT_FOUND = new MessageLiteral("MBI_ODM_W0018", OracleDataModeler4ImportLiterals.WRN_DOMAIN_NOT_FOUND, WARNING);
	public static final MessageLiteral WRN_DUPLICATED_PRIMARY_KEY_FOUND = new MessageLiteral("MBI_ODM_W0019", OracleDataModeler4ImportLiterals.WRN_DUPLICATED_PRIMARY_KEY_FOUND, WARNING);
	public static final MessageLiteral WRN_FILE_NOT_FOUND = new MessageLiteral("MBI_ODM_W0020", OracleDataModeler4ImportLiterals.WRN_FILE_NOT_FOUND, WARNING);
	public static final MessageLiteral WRN_FK_ATTRIBUTES_ARE_NOT_ASSOCIATED_TO_CK_ATTRIBUTES = new MessageLiteral("MBI_ODM_W0021", OracleDataModeler4ImportLiterals.WRN_FK_ATTRIBUTES_ARE_NOT_ASSOCIATED_TO_CK_ATTRIBUTES, WARNING);
	public static final MessageLiteral WRN_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE = new MessageLiteral("MBI_ODM_W0022", OracleDataModeler4ImportLiterals.WRN_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE, WARNING);
	public static final MessageLiteral WRN_FK_IS_NOT_CONNECTED_TO_CLASS_OF_ITS_CK = new MessageLiteral("MBI_ODM_W0023", OracleDataModeler4ImportLiterals.WRN_FK_IS_NOT_CONNECTED_TO_CLASS_OF_ITS_CK, WARNING);
	public static final MessageLiteral WRN_UNKNOWN_DATABASE = new MessageLiteral("MBI_ODM_W0024", OracleDataModeler4ImportLiterals.WRN_UNKNOWN_DATABASE, WARNING);
	public static final MessageLiteral WRN_UNRECOGNIZED_ALIAS = new MessageLiteral("MBI_ODM_W0025", OracleDataModeler4ImportLiterals.WRN_UNRECOGNIZED_ALIAS, WARNING);
	/**
	 * The three selection values are declared before BP_MODEL_SELECTION because static fields
	 * initialize in text order, and a simple-name forward reference in an initializer would not
	 * compile.
	 */
	public static final BridgeOptionLiteral.Value BP_MODEL_SELECTION_ENUM_ALL_MODELS = new BridgeOptionLiteral.Value(OracleDataModeler4ImportLiterals.BP_MODEL_SELECTION_ENUM_ALL_MODELS);
	public static final BridgeOptionLiteral.Value BP_MODEL_SELECTION_ENUM_LOGICAL_MODEL = new BridgeOptionLiteral.Value(OracleDataModeler4ImportLiterals.BP_MODEL_SELECTION_ENUM_LOGICAL_MODEL);
	public static final BridgeOptionLiteral.Value BP_MODEL_SELECTION_ENUM_RELATIONAL_MODEL = new BridgeOptionLiteral.Value(OracleDataModeler4ImportLiterals.BP_MODEL_SELECTION_ENUM_RELATIONAL_MODEL);
	/**
	 * The FILE and DIRECTORY options each pass a default literal in the last slot instead of null.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleDataModeler4ImportLiterals.BP_FILE_NAME, OracleDataModeler4ImportLiterals.BP_FILE_DESC, OracleDataModeler4ImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_INSTALLATION_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, OracleDataModeler4ImportLiterals.BP_INSTALLATION_DIRECTORY_NAME, OracleDataModeler4ImportLiterals.BP_INSTALLATION_DIRECTORY_DESC, OracleDataModeler4ImportLiterals.BP_INSTALLATION_DIRECTORY_DEFAULT);
	/**
	 * BP_MODEL_SELECTION_ENUM_ALL_MODELS is passed ahead of the list and again as the first of its
	 * three entries.
	 */
	public static final BridgeOptionLiteral BP_MODEL_SELECTION = new BridgeOptionLiteral(OracleDataModeler4ImportLiterals.BP_MODEL_SELECTION_NAME, OracleDataModeler4ImportLiterals.BP_MODEL_SELECTION_DESC, BP_MODEL_SELECTION_ENUM_ALL_MODELS, BP_MODEL_SELECTION_ENUM_ALL_MODELS, BP_MODEL_SELECTION_ENUM_LOGICAL_MODEL, BP_MODEL_SELECTION_ENUM_RELATIONAL_MODEL);
	/**
	 * This STRING option takes its default from the literals class, like the file and directory
	 * options above it.
	 */
	public static final BridgeOptionLiteral BP_RELATIONAL_MODEL_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataModeler4ImportLiterals.BP_RELATIONAL_MODEL_NAME_NAME, OracleDataModeler4ImportLiterals.BP_RELATIONAL_MODEL_NAME_DESC, OracleDataModeler4ImportLiterals.BP_RELATIONAL_MODEL_NAME_DEFAULT);

}
