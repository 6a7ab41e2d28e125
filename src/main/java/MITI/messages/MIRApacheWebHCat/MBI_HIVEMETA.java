/*
 * Declares the bridge options and log messages of the Apache Hive metastore import over WebHCat as
 * public static constants, built from ApacheWebHCatImportLiterals texts. The six options come
 * first, and each passes a _DEFAULT literal as its last argument, so none is left null. The
 * messages follow, with codes that number them in declaration order. prefix() returns the text
 * collection name, which equals the literals class name without the Literals suffix.
 */
package MITI.messages.MIRApacheWebHCat;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.ApacheWebHCatImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_HIVEMETA class holds the error codes, messages and bridge parameters for the Apache Hive metastore (WebHCat) import.
 * <p>
 *
 * @see ApacheWebHCatImportLiterals
 */
public class MBI_HIVEMETA
{

	/**
	 * Prefix for MBI_HIVEMETA: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheWebHCatImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * The URL, user and database options are STRING; the password uses the PASSWORD type instead,
	 * and the two library folders use DIRECTORY.
	 */
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheWebHCatImportLiterals.BP_URL_NAME, ApacheWebHCatImportLiterals.BP_URL_DESC, ApacheWebHCatImportLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheWebHCatImportLiterals.BP_USER_NAME, ApacheWebHCatImportLiterals.BP_USER_DESC, ApacheWebHCatImportLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheWebHCatImportLiterals.BP_PASSWORD_NAME, ApacheWebHCatImportLiterals.BP_PASSWORD_DESC, ApacheWebHCatImportLiterals.BP_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_HIVE_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheWebHCatImportLiterals.BP_HIVE_DATABASE_NAME, ApacheWebHCatImportLiterals.BP_HIVE_DATABASE_DESC, ApacheWebHCatImportLiterals.BP_HIVE_DATABASE_DEFAULT);
	public static final BridgeOptionLiteral BP_HTTP_LIB_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, ApacheWebHCatImportLiterals.BP_HTTP_LIB_DIR_NAME, ApacheWebHCatImportLiterals.BP_HTTP_LIB_DIR_DESC, ApacheWebHCatImportLiterals.BP_HTTP_LIB_DIR_DEFAULT);
	public static final BridgeOptionLiteral BP_JSON_LIB_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, ApacheWebHCatImportLiterals.BP_JSON_LIB_DIR_NAME, ApacheWebHCatImportLiterals.BP_JSON_LIB_DIR_DESC, ApacheWebHCatImportLiterals.BP_JSON_LIB_DIR_DEFAULT);

	public static final MessageLiteral ERR_EXCEPTION = new MessageLiteral("MBI_HIVEMETA_E0001", ApacheWebHCatImportLiterals.ERR_EXCEPTION, ERROR);
	public static final MessageLiteral INFO_CONNECTED = new MessageLiteral("MBI_HIVEMETA_I0002", ApacheWebHCatImportLiterals.INFO_CONNECTED, INFO);
	public static final MessageLiteral WRN_EMPTY_DATASCHEMA = new MessageLiteral("MBI_HIVEMETA_W0003", ApacheWebHCatImportLiterals.WRN_EMPTY_DATASCHEMA, WARNING);
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_HIVEMETA_I0004", ApacheWebHCatImportLiterals.MSG_TEST_EXECUTED, INFO);
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_HIVEMETA_E0005", ApacheWebHCatImportLiterals.MSG_CONNECTION_TEST_FAILED, ERROR);

}
