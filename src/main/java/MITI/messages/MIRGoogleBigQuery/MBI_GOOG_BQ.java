/*
 * Defines one ERROR message and seven bridge options for a single import, all built at class
 * initialization from GoogleBigQueryImportLiterals.
 */
package MITI.messages.MIRGoogleBigQuery;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.GoogleBigQueryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_GOOG_BQ class holds the error codes, messages and bridge parameters for the Google BigQuery import.
 * <p>
 *
 * @see GoogleBigQueryImportLiterals
 */
public class MBI_GOOG_BQ
{

	/**
	 * Prefix for MBI_GOOG_BQ: the name of the collection of its texts
	 */
	private static final String PREFIX = "GoogleBigQueryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns PREFIX unchanged on every call.
		return PREFIX;
	}

	/**
	 * The only message in this class; its id is MBI_GOOG_BQ_ with the E level letter and number
	 * 0001.
	 */
	public static final MessageLiteral MSG_BQ_CONNECTION_FAILED = new MessageLiteral("MBI_GOOG_BQ_E0001", GoogleBigQueryImportLiterals.MSG_BQ_CONNECTION_FAILED, ERROR);
	/**
	 * Each of the seven options passes null as its default rather than a DEFAULT literal. The
	 * driver location is DIRECTORY-typed, the key file is FILE-typed, and the rest are STRING.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, GoogleBigQueryImportLiterals.BP_DRIVER_LOCATION_NAME, GoogleBigQueryImportLiterals.BP_DRIVER_LOCATION_DESC, null);
	public static final BridgeOptionLiteral BP_PROJECT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, GoogleBigQueryImportLiterals.BP_PROJECT_ID_NAME, GoogleBigQueryImportLiterals.BP_PROJECT_ID_DESC, null);
	public static final BridgeOptionLiteral BP_BQ_SERVICE_CLIENT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, GoogleBigQueryImportLiterals.BP_BQ_SERVICE_CLIENT_ID_NAME, GoogleBigQueryImportLiterals.BP_BQ_SERVICE_CLIENT_ID_DESC, null);
	public static final BridgeOptionLiteral BP_KEY_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, GoogleBigQueryImportLiterals.BP_KEY_FILE_NAME, GoogleBigQueryImportLiterals.BP_KEY_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_DATASET_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, GoogleBigQueryImportLiterals.BP_DATASET_ID_NAME, GoogleBigQueryImportLiterals.BP_DATASET_ID_DESC, null);
	public static final BridgeOptionLiteral BP_LOCATIONS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, GoogleBigQueryImportLiterals.BP_LOCATIONS_NAME, GoogleBigQueryImportLiterals.BP_LOCATIONS_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, GoogleBigQueryImportLiterals.BP_MISCELLANEOUS_NAME, GoogleBigQueryImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
