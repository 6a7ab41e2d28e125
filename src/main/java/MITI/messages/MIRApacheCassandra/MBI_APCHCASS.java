/*
 * Declares eighteen coded messages and seven bridge options for the Apache Cassandra import. Most
 * texts come from ApacheCassandraImportLiterals, several from ApacheWebHCatImportLiterals and one
 * from DenodoImportLiterals. Every code still starts with MBI_APCHCASS_, whichever class supplies
 * the text. Codes add the initial letter of the level and a four-digit number from 0001 to 0018 in
 * declaration order, so the numbers do not restart for each level.
 */
package MITI.messages.MIRApacheCassandra;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.ApacheCassandraImportLiterals;
import MITI.literals.ApacheWebHCatImportLiterals;
import MITI.literals.DenodoImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_APCHCASS class holds the error codes, messages and bridge parameters for the Apache Cassandra import.
 * <p>
 *
 * @see ApacheCassandraImportLiterals
 * @see ApacheWebHCatImportLiterals
 * @see DenodoImportLiterals
 */
public class MBI_APCHCASS
{

	/**
	 * Prefix for MBI_APCHCASS: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheCassandraImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a constant, so every call returns ApacheCassandraImport.
		return PREFIX;
	}

	/**
	 * The text comes from DenodoImportLiterals, but the code and DEBUG level given here belong to
	 * this class.
	 */
	public static final MessageLiteral DBG_CONNECTED = new MessageLiteral("MBI_APCHCASS_D0001", DenodoImportLiterals.DBG_CONNECTED, DEBUG);
	/**
	 * Its text is read from ApacheWebHCatImportLiterals. The same holds for
	 * MSG_CREATING_CLASSFIERS, MSG_CREATING_METAORIGIN, MSG_SET_MODELPROP, WRN_EMPTY_DATASCHEMA
	 * and the password option.
	 */
	public static final MessageLiteral ERR_NAME_COLLISION = new MessageLiteral("MBI_APCHCASS_E0002", ApacheWebHCatImportLiterals.ERR_NAME_COLLISION, ERROR);
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_APCHCASS_E0003", ApacheCassandraImportLiterals.MSG_CONNECTION_TEST_FAILED, ERROR);
	/**
	 * From here the entries are all STATUS, S0004 to S0011, with no other level in between; the
	 * numbering then moves on to E0012.
	 */
	public static final MessageLiteral MSG_CREATING_CLASSFIERS = new MessageLiteral("MBI_APCHCASS_S0004", ApacheWebHCatImportLiterals.MSG_CREATING_CLASSFIERS, STATUS);
	public static final MessageLiteral MSG_CREATING_FEATURES = new MessageLiteral("MBI_APCHCASS_S0005", ApacheCassandraImportLiterals.MSG_CREATING_FEATURES, STATUS);
	public static final MessageLiteral MSG_CREATING_INDEXES = new MessageLiteral("MBI_APCHCASS_S0006", ApacheCassandraImportLiterals.MSG_CREATING_INDEXES, STATUS);
	public static final MessageLiteral MSG_CREATING_METAORIGIN = new MessageLiteral("MBI_APCHCASS_S0007", ApacheWebHCatImportLiterals.MSG_CREATING_METAORIGIN, STATUS);
	public static final MessageLiteral MSG_CREATING_PK = new MessageLiteral("MBI_APCHCASS_S0008", ApacheCassandraImportLiterals.MSG_CREATING_PK, STATUS);
	public static final MessageLiteral MSG_CREATING_STATEMENT = new MessageLiteral("MBI_APCHCASS_S0009", ApacheCassandraImportLiterals.MSG_CREATING_STATEMENT, STATUS);
	public static final MessageLiteral MSG_LOADING_CLASSIFIERS = new MessageLiteral("MBI_APCHCASS_S0010", ApacheCassandraImportLiterals.MSG_LOADING_CLASSIFIERS, STATUS);
	public static final MessageLiteral MSG_LOADING_METADATA_FROM_DBMS = new MessageLiteral("MBI_APCHCASS_S0011", ApacheCassandraImportLiterals.MSG_LOADING_METADATA_FROM_DBMS, STATUS);
	/**
	 * Numbering carries on across levels: this error is E0012 because it follows eleven earlier
	 * entries.
	 */
	public static final MessageLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = new MessageLiteral("MBI_APCHCASS_E0012", ApacheCassandraImportLiterals.MSG_SCHEMAS_LIST_LOAD_FAILED, ERROR);
	/**
	 * This is the only INFO entry, so it is the only code with I.
	 */
	public static final MessageLiteral MSG_SET_MODELPROP = new MessageLiteral("MBI_APCHCASS_I0013", ApacheWebHCatImportLiterals.MSG_SET_MODELPROP, INFO);
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_APCHCASS_S0014", ApacheCassandraImportLiterals.MSG_TEST_EXECUTED, STATUS);
	/**
	 * Built at ERROR level, so its code is E0015.
	 */
	public static final MessageLiteral MSG_TRANSPORT_INIT_TE = new MessageLiteral("MBI_APCHCASS_E0015", ApacheCassandraImportLiterals.MSG_TRANSPORT_INIT_TE, ERROR);
	/**
	 * The two WARNING entries are W0016 and W0017.
	 */
	public static final MessageLiteral WRN_DUPLICATE_ENTRY = new MessageLiteral("MBI_APCHCASS_W0016", ApacheCassandraImportLiterals.WRN_DUPLICATE_ENTRY, WARNING);
	public static final MessageLiteral WRN_EMPTY_DATASCHEMA = new MessageLiteral("MBI_APCHCASS_W0017", ApacheWebHCatImportLiterals.WRN_EMPTY_DATASCHEMA, WARNING);
	/**
	 * Built with ERROR, so its code is E0018 and it is reported as an error; the WRN start of its
	 * name does not set the level.
	 */
	public static final MessageLiteral WRN_WRONG_KEYSPACE_NAME = new MessageLiteral("MBI_APCHCASS_E0018", ApacheCassandraImportLiterals.WRN_WRONG_KEYSPACE_NAME, ERROR);
	/**
	 * Host, user, keyspaces and miscellaneous pass null as their default, while port and password
	 * supply default constants.
	 */
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheCassandraImportLiterals.BP_HOST_NAME, ApacheCassandraImportLiterals.BP_HOST_DESC, null);
	/**
	 * Typed NUMERIC, with a default constant from ApacheCassandraImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, ApacheCassandraImportLiterals.BP_PORT_NAME, ApacheCassandraImportLiterals.BP_PORT_DESC, ApacheCassandraImportLiterals.BP_PORT_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheCassandraImportLiterals.BP_USER_NAME, ApacheCassandraImportLiterals.BP_USER_DESC, null);
	/**
	 * Typed PASSWORD, with name, description and default all read from ApacheWebHCatImportLiterals
	 * rather than from the Cassandra literals.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheWebHCatImportLiterals.BP_PASSWORD_NAME, ApacheWebHCatImportLiterals.BP_PASSWORD_DESC, ApacheWebHCatImportLiterals.BP_PASSWORD_DEFAULT);
	/**
	 * Uses the three-argument constructor, which takes a boolean default instead of a Type; the
	 * default is false.
	 */
	public static final BridgeOptionLiteral BP_SSL = new BridgeOptionLiteral(ApacheCassandraImportLiterals.BP_SSL_NAME, ApacheCassandraImportLiterals.BP_SSL_DESC, false);
	public static final BridgeOptionLiteral BP_KEYSPACES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheCassandraImportLiterals.BP_KEYSPACES_NAME, ApacheCassandraImportLiterals.BP_KEYSPACES_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheCassandraImportLiterals.BP_MISCELLANEOUS_NAME, ApacheCassandraImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
