/*
 * Holds the English text of the Oracle DAC bridge: its description, a name and description for
 * each DAC repository parameter, three database type labels, and connection messages. Every
 * literal is an inner TextLiteral created on the one COLLECTION instance, keyed by a lowercase
 * identifier with its default text, and get finds a literal by that identifier.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 *
 * A collection of Oracle DAC literal values.
 */
public class OracleDACLiterals extends TextLiteralCollection
{
	/**
	 * The private default constructor.
	 */
	private OracleDACLiterals()
	{
		// With the constructor private, COLLECTION is the only instance, and OracleDAC is the
		// collection name given to TextLiteralCollection.
		super("OracleDAC");
	}

	/**
	 * The shared collection instance.
	 */
	private static TextLiteralCollection COLLECTION = new OracleDACLiterals();

	/**
	 * Static fields initialize in source order, so COLLECTION must stay declared above every
	 * literal; a literal placed before it would call new on a null COLLECTION and throw
	 * NullPointerException while the class loads. The ${BridgeLib...} placeholders stand for
	 * shared header text, and the requirements and FAQ sections read n/a.
	 */
	public static final TextLiteral BRIDGE_SPEC_ORACLEDAC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oracledac_import_description",
		"Import Informatica PowerCenter metadata from the Oracle Data Warehouse Administration Console.\n\n"
		+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
		+ "n/a\n"
		+ " \n"
		+ "${BridgeLib.bridge_spec_common_faq_header}\n"
		+ "n/a\n"
		+ "\n"
		+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
		+ "\n"
		+ "${BridgeLib.bridge_spec_common_support_header}");

	public static final TextLiteral BP_DAC_DBTYPE_NAME = COLLECTION.new TextLiteral("bp_dac_dbtype_name",
		"DAC repository database type");

	public static final TextLiteral BP_DAC_DBTYPE_DESC = COLLECTION.new TextLiteral("bp_dac_dbtype_desc",
		"Select the Data Warehouse Administration Console repository database type.");

	/**
	 * The three database type labels are display text only; their keys, such as
	 * bp_db_type_enum_oracle, are what get looks up.
	 */
	public static final TextLiteral BP_DB_TYPE_ENUM_ORACLE = COLLECTION.new TextLiteral("bp_db_type_enum_oracle", "Oracle");

	public static final TextLiteral BP_DB_TYPE_ENUM_MSSQL = COLLECTION.new TextLiteral("bp_db_type_enum_mssql", "Microsoft SQL Server");

	public static final TextLiteral BP_DB_TYPE_ENUM_DB2 = COLLECTION.new TextLiteral("bp_db_type_enum_db2", "IBM DB2 UDB");

	public static final TextLiteral BP_DAC_DBSERVER_NAME = COLLECTION.new TextLiteral("bp_dac_dbserver_name",
		"DAC repository database server");

	public static final TextLiteral BP_DAC_DBSERVER_DESC = COLLECTION.new TextLiteral("bp_dac_dbserver_desc",
		"Enter the Data Warehouse Administration Console repository database server name or IP address.");

	public static final TextLiteral BP_DAC_DBPORT_NAME = COLLECTION.new TextLiteral("bp_dac_dbport_name",
		"DAC repository database port number");

	public static final TextLiteral BP_DAC_DBPORT_DESC = COLLECTION.new TextLiteral("bp_dac_dbport_desc",
		"Enter the Data Warehouse Administration Console repository database server port number.");

	public static final TextLiteral BP_DAC_DBNAME_NAME = COLLECTION.new TextLiteral("bp_dac_dbname_name",
		"DAC repository database name");

	/**
	 * Matches the interface, which passes false as the second argument for the database name,
	 * since only MSSQL needs one.
	 */
	public static final TextLiteral BP_DAC_DBNAME_DESC = COLLECTION.new TextLiteral("bp_dac_dbname_desc",
		"Enter the Data Warehouse Administration Console repository database name for MSSQL or leave it empty for other database types.");

	public static final TextLiteral BP_DAC_DBUSER_NAME = COLLECTION.new TextLiteral("bp_dac_dbuser_name",
		"DAC repository database user name");

	public static final TextLiteral BP_DAC_DBUSER_DESC = COLLECTION.new TextLiteral("bp_dac_dbuser_desc",
		"Enter the Data Warehouse Administration Console repository database user name.");

	public static final TextLiteral BP_DAC_DBPASSWORD_NAME = COLLECTION.new TextLiteral("bp_dac_dbpassword_name",
		"DAC repository database user password");

	public static final TextLiteral BP_DAC_DBPASSWORD_DESC = COLLECTION.new TextLiteral("bp_dac_dbpassword_desc",
		"Enter the Data Warehouse Administration Console repository database user password.");

	public static final TextLiteral BP_DAC_APPLICATION_NAME = COLLECTION.new TextLiteral("bp_dac_application_name",
		"DAC repository Excecution plans");

	public static final TextLiteral BP_DAC_APPLICATION_DESC = COLLECTION.new TextLiteral("bp_dac_application_desc",
		"Select the Data Warehouse Administration Console Excecution plans to import.");

	public static final TextLiteral BP_DAC_PATH_TO_THE_GENERATED_FILE_NAME = COLLECTION.new TextLiteral("bp_dac_path_to_the_generated_file_name",
		"DAC path to generated files");

	/**
	 * The ${BridgeLib.import_bridge_name} placeholder names the bridge instead of spelling it out
	 * in this text.
	 */
	public static final TextLiteral BP_DAC_PATH_TO_THE_GENERATED_FILE_DESC = COLLECTION.new TextLiteral("bp_dac_path_to_the_generated_file_desc",
		"Enter the path to the destination for generated parameters and model files. If this parameter is specified, the ${BridgeLib.import_bridge_name} will exit immediately when it has finished creating them, without importing of models.");

	/**
	 * {0} is the slot for one argument, here the target being connected to; ERR_CONNECTION_FAILED
	 * below uses the same slot for the failure text.
	 */
	public static final TextLiteral MSG_CONNECTING = COLLECTION.new TextLiteral("msg_connecting",
		"Connecting to: {0}");

	public static final TextLiteral MSG_CONNECTED = COLLECTION.new TextLiteral("msg_connected",
		"Connected to the DAC repository.");
	
	public static final TextLiteral ERR_CONNECTION_FAILED = COLLECTION.new TextLiteral("err_connection_failed",
		"Failed to connect to the DAC repository: {0}");

	/**
	 * Returns the text literal for the specified name.
	 */
	public static final TextLiteral get(String literalName)
	{
		// The name is the key string passed first to each literal, such as msg_connected for
		// MSG_CONNECTED.
		return COLLECTION.getLiteral(literalName);
	}
}
