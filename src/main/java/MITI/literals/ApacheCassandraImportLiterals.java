/*
 * Supplies the English texts of a keyspace import bridge as public constants: progress and warning
 * messages, the bridge description, and the name, description or default of each connection
 * parameter. Each constant is built through the shared COLLECTION while the class loads. Several
 * messages take numbered {n} slots, which callers must fill in the order the text expects.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_APCHCASS. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class ApacheCassandraImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private ApacheCassandraImportLiterals()
	{
		// The name handed to TextLiteralCollection differs in each class of this package, so it
		// must not be reused when this class is copied.
		super("ApacheCassandraImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ApacheCassandraImportLiterals();

	/**
	 * This message and MSG_SCHEMAS_LIST_LOAD_FAILED take no arguments, while the connection
	 * transport message takes the cause as {0}.
	 */
	public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed",
			"Could not open the Cassandra connection.");
	/**
	 * The four Creating texts each take one {0}, the number of items about to be created, so a
	 * count of 12 reads "Creating features (12 items)".
	 */
	public static final TextLiteral MSG_CREATING_FEATURES = COLLECTION.new TextLiteral("msg_creating_features", "Creating features ({0} items)");
	public static final TextLiteral MSG_CREATING_INDEXES = COLLECTION.new TextLiteral("msg_creating_indexes", "Creating index members ({0} items)");
	public static final TextLiteral MSG_CREATING_PK = COLLECTION.new TextLiteral("msg_creating_pk", "Creating primary key members ({0} items)");
	public static final TextLiteral MSG_CREATING_STATEMENT = COLLECTION.new TextLiteral("msg_creating_statement", "Creating statements ({0} items)");
	public static final TextLiteral MSG_LOADING_CLASSIFIERS = COLLECTION.new TextLiteral("msg_loading_classifiers", "Loading tables and columns...");
	public static final TextLiteral MSG_LOADING_METADATA_FROM_DBMS = COLLECTION.new TextLiteral("msg_loading_metadata_from_dbms",
			"Loading metadata from '{0}'.");
	public static final TextLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = COLLECTION.new TextLiteral("msg_schemas_list_load_failed",
			"Could not load the list of keyspaces.");
	public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the Cassandra connection");
	public static final TextLiteral MSG_TRANSPORT_INIT_TE = COLLECTION.new TextLiteral("msg_transport_init_te",
			"Could not initialize the connection transport: {0}");
	/**
	 * Needs four arguments in order: the kind and name of the container, then the kind and name of
	 * the duplicate. For example table, t1, column, c1 gives "The table 't1' already holds a
	 * column named 'c1'".
	 */
	public static final TextLiteral WRN_DUPLICATE_ENTRY = COLLECTION.new TextLiteral("wrn_duplicate_entry",
			"The {0} '{1}' already holds a {2} named '{3}': the duplicate is ignored.");
	public static final TextLiteral WRN_WRONG_KEYSPACE_NAME = COLLECTION.new TextLiteral("wrn_wrong_keyspace_name",
			"None of the given keyspace names was found.");
	/**
	 * Unlike the other bridge descriptions, this one has no requirements or FAQ header, and its
	 * limitations header is followed only by a blank line before the support header.
	 */
	public static final TextLiteral BRIDGE_SPEC_APACHECASSANDRA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apachecassandra_import_description",
			"Imports the keyspaces of an Apache Cassandra cluster through the DataStax Java driver: each keyspace as a schema, "
			+ "its tables and materialized views with their columns, partition keys, clustering keys and secondary indexes, "
			+ "and the CQL statement of each view with the lineage of its columns.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc",
			"The host name or IP address of a node of the Cassandra cluster: the driver finds the other nodes from it.");
	public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
	/**
	 * The port stated in this text is the same value as BP_PORT_DEFAULT below, so keep both equal
	 * if either changes.
	 */
	public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc",
			"The CQL (native transport) port of the nodes. Empty takes the driver's default, 9042.");
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "9042");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	/**
	 * The empty-user case stated here is part of the user-facing wording, so it must stay
	 * consistent with how the parameter is documented elsewhere.
	 */
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc",
			"The user name, when the cluster checks the users. Empty connects without credentials.");
	public static final TextLiteral BP_SSL_NAME = COLLECTION.new TextLiteral("bp_ssl_name", "SSL");
	public static final TextLiteral BP_SSL_DESC = COLLECTION.new TextLiteral("bp_ssl_desc",
			"Set to True to connect over SSL, with the Java trust store of the bridge's process.");
	public static final TextLiteral BP_KEYSPACES_NAME = COLLECTION.new TextLiteral("bp_keyspaces_name", "Keyspaces");
	/**
	 * The ';' separator and the exclusion of system keyspaces are stated here, and
	 * WRN_WRONG_KEYSPACE_NAME above is the message for names of which none was found.
	 */
	public static final TextLiteral BP_KEYSPACES_DESC = COLLECTION.new TextLiteral("bp_keyspaces_desc",
			"The keyspaces to import, separated by ';'. Each must exist on the cluster. Empty imports all the keyspaces of the users "
			+ "(not the system ones).");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Begins with a placeholder for the shared import options. The -backup and -restore entries
	 * describe a pair, so a change to the saved form described for one must be reflected in the
	 * other.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}\n"
			+ "\n"
			+ "CASSANDRA OPTIONS\n"
			+ "-backup <directory>\n"
			+ "Saves the metadata read from the server into the given directory.\n"
			+ "\n"
			+ "-restore <directory>\n"
			+ "Imports the metadata saved by -backup instead of connecting to the server.");
}
