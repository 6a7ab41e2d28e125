/*
 * Declares the messages and options of one bridge as static constants built once, at class
 * initialization. Its simple name matches the class in MIRIbmWisCm8Xml, but it has its own PREFIX.
 * Messages 0001 to 0011 repeat that class's IDs, levels and IbmWisCm8XmlLiterals texts exactly.
 * Three further messages, 0012 to 0014, and two further options take their text from
 * IbmWisCm9XmlLiterals. The first sixteen options copy the other class's options field for field,
 * in the same order, with the same literals and the same boolean and null arguments. A text change
 * in IbmWisCm8XmlLiterals therefore reaches both classes.
 */
package MITI.messages.MIRIbmWisCm9Xml;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.IbmImwMapsLiterals;
import MITI.literals.IbmWisCm8XmlLiterals;
import MITI.literals.IbmWisCm9XmlLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_IBMCM class holds the error codes, messages and bridge parameters for the IBM InfoSphere Information Server 9 common model XML import and export.
 * <p>
 *
 * @see IbmImwMapsLiterals
 * @see IbmWisCm8XmlLiterals
 * @see IbmWisCm9XmlLiterals
 */
public class MBC_IBMCM
{

	/**
	 * Prefix for MBC_IBMCM: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmWisCm9Xml";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns this class's own compile-time constant, not the IbmWisCm8Xml one, while message
		// IDs stay identical between the two classes.
		return PREFIX;
	}

	/**
	 * Texts still come from IbmWisCm8XmlLiterals, so this ID and text pair is the same as in the
	 * IbmWisCm8Xml class.
	 */
	public static final MessageLiteral ERR_IBM_DIRECTORY_IS_NOT_VALID = new MessageLiteral("MBC_IBMCM_E0001", IbmWisCm8XmlLiterals.ERR_IBM_DIRECTORY_IS_NOT_VALID, ERROR);
	public static final MessageLiteral ERR_FILE_NOT_FOUND = new MessageLiteral("MBC_IBMCM_E0002", IbmWisCm8XmlLiterals.ERR_FILE_NOT_FOUND, ERROR);
	public static final MessageLiteral ERR_FILE_NOT_VALID = new MessageLiteral("MBC_IBMCM_E0003", IbmWisCm8XmlLiterals.ERR_FILE_NOT_VALID, ERROR);
	public static final MessageLiteral ERR_FILE_NO_MODEL = new MessageLiteral("MBC_IBMCM_E0004", IbmWisCm8XmlLiterals.ERR_FILE_NO_MODEL, ERROR);
	public static final MessageLiteral ERR_WRITING_FILE = new MessageLiteral("MBC_IBMCM_E0005", IbmWisCm8XmlLiterals.ERR_WRITING_FILE, ERROR);
	public static final MessageLiteral MSG_READING_FILE = new MessageLiteral("MBC_IBMCM_S0006", IbmWisCm8XmlLiterals.MSG_READING_FILE, STATUS);
	public static final MessageLiteral MSG_WRITING_FILE = new MessageLiteral("MBC_IBMCM_S0007", IbmWisCm8XmlLiterals.MSG_WRITING_FILE, STATUS);
	public static final MessageLiteral MSG_EXPORTED = new MessageLiteral("MBC_IBMCM_I0008", IbmWisCm8XmlLiterals.MSG_EXPORTED, INFO);
	public static final MessageLiteral MSG_IMPORTED = new MessageLiteral("MBC_IBMCM_I0009", IbmWisCm8XmlLiterals.MSG_IMPORTED, INFO);
	public static final MessageLiteral WRN_NOTHING_TO_EXPORT = new MessageLiteral("MBC_IBMCM_W0010", IbmWisCm8XmlLiterals.WRN_NOTHING_TO_EXPORT, WARNING);
	/**
	 * The last entry shared with the IbmWisCm8Xml class; the entries after it exist only here.
	 */
	public static final MessageLiteral WRN_UNKNOWN_ROOT = new MessageLiteral("MBC_IBMCM_W0011", IbmWisCm8XmlLiterals.WRN_UNKNOWN_ROOT, WARNING);
	/**
	 * The first entry drawn from IbmWisCm9XmlLiterals; its serial continues from 0011, so no ID
	 * clashes with the shared entries.
	 */
	public static final MessageLiteral ERR_IIS_VERSION = new MessageLiteral("MBC_IBMCM_E0012", IbmWisCm9XmlLiterals.ERR_IIS_VERSION, ERROR);
	/**
	 * INFO, so I0013; the next new message would take 0015.
	 */
	public static final MessageLiteral MSG_IIS_VERSION = new MessageLiteral("MBC_IBMCM_I0013", IbmWisCm9XmlLiterals.MSG_IIS_VERSION, INFO);
	/**
	 * The only WARNING added in this class.
	 */
	public static final MessageLiteral WRN_CONNECTION_NOT_FOUND = new MessageLiteral("MBC_IBMCM_W0014", IbmWisCm9XmlLiterals.WRN_CONNECTION_NOT_FOUND, WARNING);
	/**
	 * Import and export file options, identical in arguments to those in the IbmWisCm8Xml class.
	 */
	public static final BridgeOptionLiteral BP_FILE_I = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, IbmWisCm8XmlLiterals.BP_FILE_I_NAME, IbmWisCm8XmlLiterals.BP_FILE_I_DESC, null);
	public static final BridgeOptionLiteral BP_FILE_E = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, IbmWisCm8XmlLiterals.BP_FILE_E_NAME, IbmWisCm8XmlLiterals.BP_FILE_E_DESC, null);
	/**
	 * Borrows its name and description from IbmImwMapsLiterals, as its counterparts in MBC_IBMIMW
	 * and the IbmWisCm8Xml class do.
	 */
	public static final BridgeOptionLiteral BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmImwMapsLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME, IbmImwMapsLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC, null);
	/**
	 * The same boolean arguments as the other class: true for joins and levels, false for the
	 * other five boolean options.
	 */
	public static final BridgeOptionLiteral BP_EXPORT_JOINS = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_EXPORT_JOINS_NAME, IbmWisCm8XmlLiterals.BP_EXPORT_JOINS_DESC, true);
	public static final BridgeOptionLiteral BP_EXPORT_LEVELS = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_EXPORT_LEVELS_NAME, IbmWisCm8XmlLiterals.BP_EXPORT_LEVELS_DESC, true);
	public static final BridgeOptionLiteral BP_QUALIFY_TABLE_NAMES = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_QUALIFY_TABLE_NAMES_NAME, IbmWisCm8XmlLiterals.BP_QUALIFY_TABLE_NAMES_DESC, false);
	public static final BridgeOptionLiteral BP_MODEL_NAMESPACE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_MODEL_NAMESPACE_NAME, IbmWisCm8XmlLiterals.BP_MODEL_NAMESPACE_DESC, null);
	public static final BridgeOptionLiteral BP_HOST_SYSTEM_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_HOST_SYSTEM_NAME_NAME, IbmWisCm8XmlLiterals.BP_HOST_SYSTEM_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_DATABASE_NAME_NAME, IbmWisCm8XmlLiterals.BP_DATABASE_NAME_DESC, null);
	/**
	 * As in the other class, each name option for database, schema and DBMS is followed by a
	 * boolean _OVERRIDE option built with false.
	 */
	public static final BridgeOptionLiteral BP_DATABASE_NAME_OVERRIDE = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_DATABASE_NAME_OVERRIDE_NAME, IbmWisCm8XmlLiterals.BP_DATABASE_NAME_OVERRIDE_DESC, false);
	public static final BridgeOptionLiteral BP_SCHEMA_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_NAME, IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_SCHEMA_NAME_OVERRIDE = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_OVERRIDE_NAME, IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_OVERRIDE_DESC, false);
	public static final BridgeOptionLiteral BP_DBMS_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_DBMS_NAME_NAME, IbmWisCm8XmlLiterals.BP_DBMS_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_DBMS_NAME_OVERRIDE = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_DBMS_NAME_OVERRIDE_NAME, IbmWisCm8XmlLiterals.BP_DBMS_NAME_OVERRIDE_DESC, false);
	public static final BridgeOptionLiteral BP_DBMS_SERVER_INSTANCE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_DBMS_SERVER_INSTANCE_NAME_NAME, IbmWisCm8XmlLiterals.BP_DBMS_SERVER_INSTANCE_NAME_DESC, null);
	/**
	 * The last option shared with the IbmWisCm8Xml class.
	 */
	public static final BridgeOptionLiteral BP_SKIP_DUPLICATE_EXPRESSIONS = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_SKIP_DUPLICATE_EXPRESSIONS_NAME, IbmWisCm8XmlLiterals.BP_SKIP_DUPLICATE_EXPRESSIONS_DESC, false);
	/**
	 * STRING-typed and built with null, with text from IbmWisCm9XmlLiterals; the other class has
	 * no such option.
	 */
	public static final BridgeOptionLiteral BP_IIS_VERSION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm9XmlLiterals.BP_IIS_VERSION_NAME, IbmWisCm9XmlLiterals.BP_IIS_VERSION_DESC, null);
	/**
	 * The second option that exists only here, also STRING-typed with null.
	 */
	public static final BridgeOptionLiteral BP_CONNECTIONS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm9XmlLiterals.BP_CONNECTIONS_NAME, IbmWisCm9XmlLiterals.BP_CONNECTIONS_DESC, null);

}
