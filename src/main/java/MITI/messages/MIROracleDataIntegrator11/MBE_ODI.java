/*
 * Declares the messages and repository-connection options of the Data Integrator export, with
 * texts from OracleDataIntegratorExportLiterals. MBI_ODI in the same package declares options with
 * the same field names. It draws their names and descriptions from the import literals instead and
 * uses the MBI_ODI code tag, so codes never collide between the two classes. Messages combine a
 * code, a text and a severity, and options combine a type, a name, a description and a default
 * slot. prefix() returns the collection name, and every member is fixed when the class loads.
 */
package MITI.messages.MIROracleDataIntegrator11;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.OracleDataIntegratorExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_ODI class holds the error codes, messages and bridge parameters for the Oracle Data Integrator export.
 * <p>
 *
 * @see OracleDataIntegratorExportLiterals
 */
public class MBE_ODI
{

	/**
	 * Prefix for MBE_ODI: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleDataIntegratorExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned value matches OracleDataIntegratorExportLiterals without its suffix. Its
		// Export ending is what sets it apart from the prefix of the import class.
		return PREFIX;
	}

	/**
	 * Codes use the MBE_ODI tag and run from 0001 to 0014 through the constants in name order. D
	 * marks DEBUG, S STATUS and W WARNING, so DBG_WRONG_DATATYPE_CODE at D0005 is followed by the
	 * first status entry at S0006.
	 */
	public static final MessageLiteral DBG_CANT_FK_PARENT = new MessageLiteral("MBE_ODI_D0001", OracleDataIntegratorExportLiterals.DBG_CANT_FK_PARENT, DEBUG);
	public static final MessageLiteral DBG_CANT_GET_COLUMNS = new MessageLiteral("MBE_ODI_D0002", OracleDataIntegratorExportLiterals.DBG_CANT_GET_COLUMNS, DEBUG);
	public static final MessageLiteral DBG_DATATYPE_CHANGED = new MessageLiteral("MBE_ODI_D0003", OracleDataIntegratorExportLiterals.DBG_DATATYPE_CHANGED, DEBUG);
	public static final MessageLiteral DBG_UNDEFINED_PK_DATASTORE = new MessageLiteral("MBE_ODI_D0004", OracleDataIntegratorExportLiterals.DBG_UNDEFINED_PK_DATASTORE, DEBUG);
	public static final MessageLiteral DBG_WRONG_DATATYPE_CODE = new MessageLiteral("MBE_ODI_D0005", OracleDataIntegratorExportLiterals.DBG_WRONG_DATATYPE_CODE, DEBUG);
	/**
	 * The four MSG_EXPORTING_ entries take S0006 to S0009 in name order.
	 */
	public static final MessageLiteral MSG_EXPORTING_DBTABLES = new MessageLiteral("MBE_ODI_S0006", OracleDataIntegratorExportLiterals.MSG_EXPORTING_DBTABLES, STATUS);
	public static final MessageLiteral MSG_EXPORTING_DBVIEWS = new MessageLiteral("MBE_ODI_S0007", OracleDataIntegratorExportLiterals.MSG_EXPORTING_DBVIEWS, STATUS);
	public static final MessageLiteral MSG_EXPORTING_FILES = new MessageLiteral("MBE_ODI_S0008", OracleDataIntegratorExportLiterals.MSG_EXPORTING_FILES, STATUS);
	public static final MessageLiteral MSG_EXPORTING_FK = new MessageLiteral("MBE_ODI_S0009", OracleDataIntegratorExportLiterals.MSG_EXPORTING_FK, STATUS);
	/**
	 * The WARN_ entries fill W0010 to W0014. WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE and
	 * WARN_UNSUPPORTED_SYSTEM_TYPE are separate texts with separate codes.
	 */
	public static final MessageLiteral WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE = new MessageLiteral("MBE_ODI_W0010", OracleDataIntegratorExportLiterals.WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE, WARNING);
	public static final MessageLiteral WARN_CANT_ADD_DIFF_SZ_FK_PK = new MessageLiteral("MBE_ODI_W0011", OracleDataIntegratorExportLiterals.WARN_CANT_ADD_DIFF_SZ_FK_PK, WARNING);
	public static final MessageLiteral WARN_CANT_ADD_FK_NONPK = new MessageLiteral("MBE_ODI_W0012", OracleDataIntegratorExportLiterals.WARN_CANT_ADD_FK_NONPK, WARNING);
	public static final MessageLiteral WARN_UNKNOWN_DATASTORE_TYPE = new MessageLiteral("MBE_ODI_W0013", OracleDataIntegratorExportLiterals.WARN_UNKNOWN_DATASTORE_TYPE, WARNING);
	public static final MessageLiteral WARN_UNSUPPORTED_SYSTEM_TYPE = new MessageLiteral("MBE_ODI_W0014", OracleDataIntegratorExportLiterals.WARN_UNSUPPORTED_SYSTEM_TYPE, WARNING);

	/**
	 * Of these connection options, only the driver class and the supervisor name pass a default
	 * literal; the rest pass null.
	 */
	public static final BridgeOptionLiteral BP_URL_JDBC = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorExportLiterals.BP_URL_JDBC_NAME, OracleDataIntegratorExportLiterals.BP_URL_JDBC_DESC, null);
	public static final BridgeOptionLiteral BP_DRIVER_CLASS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorExportLiterals.BP_DRIVER_CLASS_NAME, OracleDataIntegratorExportLiterals.BP_DRIVER_CLASS_DESC, OracleDataIntegratorExportLiterals.BP_DRIVER_CLASS_DEFAULT);
	public static final BridgeOptionLiteral BP_USER_MASTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorExportLiterals.BP_USER_MASTER_NAME, OracleDataIntegratorExportLiterals.BP_USER_MASTER_DESC, null);
	/**
	 * Both the master and the supervisor password use the PASSWORD type, while the matching user
	 * and supervisor names use STRING.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD_MASTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OracleDataIntegratorExportLiterals.BP_PASSWORD_MASTER_NAME, OracleDataIntegratorExportLiterals.BP_PASSWORD_MASTER_DESC, null);
	public static final BridgeOptionLiteral BP_SUPERVISOR_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorExportLiterals.BP_SUPERVISOR_NAME_NAME, OracleDataIntegratorExportLiterals.BP_SUPERVISOR_NAME_DESC, OracleDataIntegratorExportLiterals.BP_SUPERVISOR_NAME_DEFAULT);
	public static final BridgeOptionLiteral BP_SUPERVISOR_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OracleDataIntegratorExportLiterals.BP_SUPERVISOR_PASSWORD_NAME, OracleDataIntegratorExportLiterals.BP_SUPERVISOR_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_WORK_REPOSITORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorExportLiterals.BP_WORK_REPOSITORY_NAME, OracleDataIntegratorExportLiterals.BP_WORK_REPOSITORY_DESC, null);

}
