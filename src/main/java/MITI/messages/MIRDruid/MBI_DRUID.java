/*
 * Holds the message and bridge option constants for one import, built once at class
 * initialization. Five of its six messages reuse texts from TalendDataPreparationImportLiterals,
 * and only ERROR_CANNOT_CONNECT and the two options draw on DruidImportLiterals. Editing those
 * shared Talend texts therefore changes these messages as well.
 */
package MITI.messages.MIRDruid;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DruidImportLiterals;
import MITI.literals.TalendDataPreparationImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_DRUID class holds the error codes, messages and bridge parameters for the Apache Druid import.
 * <p>
 *
 * @see DruidImportLiterals
 * @see TalendDataPreparationImportLiterals
 */
public class MBI_DRUID
{

	/**
	 * Prefix for MBI_DRUID: the name of the collection of its texts
	 */
	private static final String PREFIX = "DruidImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Ids are MBI_DRUID_ plus the level letter (E error, W warning) and a four-digit number shared
	 * across levels. Numbers do not follow declaration order here, since E0006 is declared before
	 * W0005. A new message should take the next free number, 0007, not the number after the
	 * previous line.
	 */
	public static final MessageLiteral ERROR_COULD_NOT_LOGIN = new MessageLiteral("MBI_DRUID_E0001", TalendDataPreparationImportLiterals.ERROR_COULD_NOT_LOGIN, ERROR);
	public static final MessageLiteral ERROR_DUMP_FOLDER_NOT_EXISTS = new MessageLiteral("MBI_DRUID_E0002", TalendDataPreparationImportLiterals.ERROR_DUMP_FOLDER_NOT_EXISTS, ERROR);
	public static final MessageLiteral ERROR_READING_RESPONSE_VALUE = new MessageLiteral("MBI_DRUID_E0003", TalendDataPreparationImportLiterals.ERROR_READING_RESPONSE_VALUE, ERROR);
	public static final MessageLiteral ERROR_SERVICE_REQUEST_FAILED = new MessageLiteral("MBI_DRUID_E0004", TalendDataPreparationImportLiterals.ERROR_SERVICE_REQUEST_FAILED, ERROR);
	public static final MessageLiteral ERROR_CANNOT_CONNECT = new MessageLiteral("MBI_DRUID_E0006", DruidImportLiterals.ERROR_CANNOT_CONNECT, ERROR);
	public static final MessageLiteral WARNING_FAILED_TO_DUMP = new MessageLiteral("MBI_DRUID_W0005", TalendDataPreparationImportLiterals.WARNING_FAILED_TO_DUMP, WARNING);
	public static final BridgeOptionLiteral BP_DRUID_SERVER_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DruidImportLiterals.BP_DRUID_SERVER_URL_NAME, DruidImportLiterals.BP_DRUID_SERVER_URL_DESC, DruidImportLiterals.BP_DRUID_SERVER_URL_DEFAULT);
	/**
	 * Passes null as its default, where the server URL option above passes a DEFAULT literal.
	 */
	public static final BridgeOptionLiteral BP_CUSTOMIZATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DruidImportLiterals.BP_CUSTOMIZATION_NAME, DruidImportLiterals.BP_CUSTOMIZATION_DESC, null);

}
