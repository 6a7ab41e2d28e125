/*
 * Holds the CouchDB import's messages and its three bridge options. The texts come from two
 * literal collections: the connection failure uses the message literals, and every other entry
 * uses the import literals.
 */
package MITI.messages.MIRCouchDb;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CouchDbImportLiterals;
import MITI.literals.CouchDbMessageLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_COUCHDB class holds the error codes, messages and bridge parameters for the CouchDB import.
 * <p>
 *
 * @see CouchDbImportLiterals
 * @see CouchDbMessageLiterals
 */
public class MBI_COUCHDB
{

	/**
	 * Prefix for MBI_COUCHDB: the name of the collection of its texts
	 */
	private static final String PREFIX = "CouchDbImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns "CouchDbImport", the collection name, which is distinct from the "MBI_COUCHDB_"
		// tag in the codes.
		return PREFIX;
	}

	/**
	 * Codes pair the level letter with a shared counter: E0001 to E0004 are ERROR, I0005 is INFO
	 * and W0006 is WARNING.
	 */
	public static final MessageLiteral ERR_CONNECTION_FAILED = new MessageLiteral("MBI_COUCHDB_E0001", CouchDbMessageLiterals.ERR_CONNECTION_FAILED, ERROR);
	/**
	 * The field name differs from the name of the literal it wraps, ERR_DOWNLOAD_DBS_FAILED, so
	 * search for both when tracing this text.
	 */
	public static final MessageLiteral ERR_DOWNLOAD_DATABASES_FAILED = new MessageLiteral("MBI_COUCHDB_E0002", CouchDbImportLiterals.ERR_DOWNLOAD_DBS_FAILED, ERROR);
	public static final MessageLiteral ERR_LOADING_DOCUMENTS = new MessageLiteral("MBI_COUCHDB_E0003", CouchDbImportLiterals.ERR_LOADING_DOCUMENTS_FAILED, ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_COUCHDB_E0004", CouchDbImportLiterals.ERR_LOGIN_FAILED, ERROR);
	public static final MessageLiteral MSG_IMPORT_COMPLETED = new MessageLiteral("MBI_COUCHDB_I0005", CouchDbImportLiterals.MSG_IMPORT_COMPLETED, INFO);
	public static final MessageLiteral WRN_EMPTY_DATASCHEMA = new MessageLiteral("MBI_COUCHDB_W0006", CouchDbImportLiterals.WRN_EMPTY_DATASCHEMA, WARNING);
	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CouchDbImportLiterals.BP_DATABASE_NAME, CouchDbImportLiterals.BP_DATABASE_DESC, CouchDbImportLiterals.BP_DATABASE_DEFAULT);
	/**
	 * A NUMERIC option, the only non-string type in this class; like the other two, it takes its
	 * default from the literals.
	 */
	public static final BridgeOptionLiteral BP_COUCHDB_REQUEST_LIMIT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, CouchDbImportLiterals.BP_COUCHDB_REQUEST_LIMIT_NAME, CouchDbImportLiterals.BP_COUCHDB_REQUEST_LIMIT_DESC, CouchDbImportLiterals.BP_COUCHDB_REQUEST_LIMIT_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CouchDbImportLiterals.BP_MISCELLANEOUS_NAME, CouchDbImportLiterals.BP_MISCELLANEOUS_DESC, CouchDbImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
