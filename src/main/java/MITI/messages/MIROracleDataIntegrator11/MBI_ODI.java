/*
 * Declares the messages and bridge options of the Data Integrator import, with texts from
 * OracleDataIntegratorImportLiterals. Its connection options mirror those of the export class in
 * this package. The import adds a default context, a browse mode chosen from three Value
 * constants, load plans, a JavaScript file and a miscellaneous string. Messages combine a code, a
 * text and a severity; options combine a type or a value list with a name, a description and a
 * default. prefix() names the collection, and every member is static final and set when the class
 * loads.
 */
package MITI.messages.MIROracleDataIntegrator11;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.OracleDataIntegratorImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ODI class holds the error codes, messages and bridge parameters for the Oracle Data Integrator import.
 * <p>
 *
 * @see OracleDataIntegratorImportLiterals
 */
public class MBI_ODI
{

	/**
	 * Prefix for MBI_ODI: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleDataIntegratorImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned value matches OracleDataIntegratorImportLiterals without its suffix, and
		// differs from the export class's prefix only in its Import ending.
		return PREFIX;
	}

	/**
	 * The constant named just DBG takes D0001 because its name sorts before every other name here.
	 * Codes run from 0001 to 0009 in name order, with the letter D, S or W taken from the level.
	 */
	public static final MessageLiteral DBG = new MessageLiteral("MBI_ODI_D0001", OracleDataIntegratorImportLiterals.DBG, DEBUG);
	/**
	 * DBG_PACKAGES_IMPORTING sorts before DBG_PACKAGE_FOLDER_NOTFOUND because S comes before
	 * underscore in character order, giving D0002 and D0003.
	 */
	public static final MessageLiteral DBG_PACKAGES_IMPORTING = new MessageLiteral("MBI_ODI_D0002", OracleDataIntegratorImportLiterals.DBG_PACKAGES_IMPORTING, DEBUG);
	public static final MessageLiteral DBG_PACKAGE_FOLDER_NOTFOUND = new MessageLiteral("MBI_ODI_D0003", OracleDataIntegratorImportLiterals.DBG_PACKAGE_FOLDER_NOTFOUND, DEBUG);
	public static final MessageLiteral DBG_SCENARIO_IMPORTING = new MessageLiteral("MBI_ODI_D0004", OracleDataIntegratorImportLiterals.DBG_SCENARIO_IMPORTING, DEBUG);
	public static final MessageLiteral MSG_IMPORTING_DIRECTORY_STRUCTURE = new MessageLiteral("MBI_ODI_S0005", OracleDataIntegratorImportLiterals.MSG_IMPORTING_DIRECTORY_STRUCTURE, STATUS);
	public static final MessageLiteral MSG_ODI_REPOSITORY_CONNECTION = new MessageLiteral("MBI_ODI_S0006", OracleDataIntegratorImportLiterals.MSG_ODI_REPOSITORY_CONNECTION, STATUS);
	/**
	 * UNDEFINED_OBJECT_ID is the first warning, at W0007, following the two status entries at
	 * S0005 and S0006.
	 */
	public static final MessageLiteral UNDEFINED_OBJECT_ID = new MessageLiteral("MBI_ODI_W0007", OracleDataIntegratorImportLiterals.UNDEFINED_OBJECT_ID, WARNING);
	public static final MessageLiteral WARN_UNSUPPORTED_STORE_TYPE = new MessageLiteral("MBI_ODI_W0008", OracleDataIntegratorImportLiterals.WARN_UNSUPPORTED_STORE_TYPE, WARNING);
	public static final MessageLiteral WARN_VIEW_AS_TABLE = new MessageLiteral("MBI_ODI_W0009", OracleDataIntegratorImportLiterals.WARN_VIEW_AS_TABLE, WARNING);
	/**
	 * The three browse-mode values are declared before BP_BROWSE_MODE because static fields
	 * initialize in text order, and a simple-name forward reference in an initializer would not
	 * compile.
	 */
	public static final BridgeOptionLiteral.Value BP_BROWSE_MODE_ENUM_MODEL = new BridgeOptionLiteral.Value(OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_ENUM_MODEL);
	public static final BridgeOptionLiteral.Value BP_BROWSE_MODE_ENUM_LOAD_PLANS_AND_SCENARIOS = new BridgeOptionLiteral.Value(OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_ENUM_LOAD_PLANS_AND_SCENARIOS);
	public static final BridgeOptionLiteral.Value BP_BROWSE_MODE_ENUM_PROJECTS = new BridgeOptionLiteral.Value(OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_ENUM_PROJECTS);
	/**
	 * These have the same field names as the options of the export class, but each name and
	 * description comes from the import literals. The driver class and the supervisor name pass a
	 * default literal; the others pass null.
	 */
	public static final BridgeOptionLiteral BP_URL_JDBC = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_URL_JDBC_NAME, OracleDataIntegratorImportLiterals.BP_URL_JDBC_DESC, null);
	public static final BridgeOptionLiteral BP_DRIVER_CLASS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_DRIVER_CLASS_NAME, OracleDataIntegratorImportLiterals.BP_DRIVER_CLASS_DESC, OracleDataIntegratorImportLiterals.BP_DRIVER_CLASS_DEFAULT);
	public static final BridgeOptionLiteral BP_USER_MASTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_USER_MASTER_NAME, OracleDataIntegratorImportLiterals.BP_USER_MASTER_DESC, null);
	public static final BridgeOptionLiteral BP_PASSWORD_MASTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OracleDataIntegratorImportLiterals.BP_PASSWORD_MASTER_NAME, OracleDataIntegratorImportLiterals.BP_PASSWORD_MASTER_DESC, null);
	public static final BridgeOptionLiteral BP_SUPERVISOR_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_NAME_NAME, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_NAME_DESC, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_NAME_DEFAULT);
	public static final BridgeOptionLiteral BP_SUPERVISOR_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_PASSWORD_NAME, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_WORK_REPOSITORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_WORK_REPOSITORY_NAME, OracleDataIntegratorImportLiterals.BP_WORK_REPOSITORY_DESC, null);
	/**
	 * This option and the ones after it have no counterpart in the export class.
	 */
	public static final BridgeOptionLiteral BP_DEFAULT_CONTEXT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_DEFAULT_CONTEXT_NAME, OracleDataIntegratorImportLiterals.BP_DEFAULT_CONTEXT_DESC, null);
	/**
	 * BP_BROWSE_MODE_ENUM_MODEL is passed twice: once ahead of the list, and again as the first of
	 * its three entries.
	 */
	public static final BridgeOptionLiteral BP_BROWSE_MODE = new BridgeOptionLiteral(OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_NAME, OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_DESC, BP_BROWSE_MODE_ENUM_MODEL, BP_BROWSE_MODE_ENUM_MODEL, BP_BROWSE_MODE_ENUM_LOAD_PLANS_AND_SCENARIOS, BP_BROWSE_MODE_ENUM_PROJECTS);
	public static final BridgeOptionLiteral BP_LOAD_PLANS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_LOAD_PLANS_NAME, OracleDataIntegratorImportLiterals.BP_LOAD_PLANS_DESC, null);
	/**
	 * This is the only FILE option in the class, and it passes null in the default slot.
	 */
	public static final BridgeOptionLiteral BP_JAVASCRIPT_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OracleDataIntegratorImportLiterals.BP_JAVASCRIPT_FILE_NAME, OracleDataIntegratorImportLiterals.BP_JAVASCRIPT_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDataIntegratorImportLiterals.BP_MISCELLANEOUS_NAME, OracleDataIntegratorImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
