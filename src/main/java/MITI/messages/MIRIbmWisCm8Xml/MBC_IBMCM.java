package MITI.messages.MIRIbmWisCm8Xml;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.IbmImwMapsLiterals;
import MITI.literals.IbmWisCm8XmlLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_IBMCM class holds the error codes, messages and bridge parameters for the IBM InfoSphere Cognos Model 8 XML import and export.
 * <p>
 *
 * @see IbmImwMapsLiterals
 * @see IbmWisCm8XmlLiterals
 */
public class MBC_IBMCM
{

	/**
	 * Prefix for MBC_IBMCM: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmWisCm8Xml";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_IBM_DIRECTORY_IS_NOT_VALID = new MessageLiteral("MBC_IBMCM_E0001", IbmWisCm8XmlLiterals.ERR_IBM_DIRECTORY_IS_NOT_VALID, ERROR);
	public static final BridgeOptionLiteral BP_FILE_I = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, IbmWisCm8XmlLiterals.BP_FILE_I_NAME, IbmWisCm8XmlLiterals.BP_FILE_I_DESC, null);
	public static final BridgeOptionLiteral BP_FILE_E = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, IbmWisCm8XmlLiterals.BP_FILE_E_NAME, IbmWisCm8XmlLiterals.BP_FILE_E_DESC, null);
	public static final BridgeOptionLiteral BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmImwMapsLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME, IbmImwMapsLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC, null);
	public static final BridgeOptionLiteral BP_EXPORT_JOINS = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_EXPORT_JOINS_NAME, IbmWisCm8XmlLiterals.BP_EXPORT_JOINS_DESC, true);
	public static final BridgeOptionLiteral BP_EXPORT_LEVELS = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_EXPORT_LEVELS_NAME, IbmWisCm8XmlLiterals.BP_EXPORT_LEVELS_DESC, true);
	public static final BridgeOptionLiteral BP_QUALIFY_TABLE_NAMES = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_QUALIFY_TABLE_NAMES_NAME, IbmWisCm8XmlLiterals.BP_QUALIFY_TABLE_NAMES_DESC, false);
	public static final BridgeOptionLiteral BP_MODEL_NAMESPACE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_MODEL_NAMESPACE_NAME, IbmWisCm8XmlLiterals.BP_MODEL_NAMESPACE_DESC, null);
	public static final BridgeOptionLiteral BP_HOST_SYSTEM_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_HOST_SYSTEM_NAME_NAME, IbmWisCm8XmlLiterals.BP_HOST_SYSTEM_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_DATABASE_NAME_NAME, IbmWisCm8XmlLiterals.BP_DATABASE_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE_NAME_OVERRIDE = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_DATABASE_NAME_OVERRIDE_NAME, IbmWisCm8XmlLiterals.BP_DATABASE_NAME_OVERRIDE_DESC, false);
	public static final BridgeOptionLiteral BP_SCHEMA_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_NAME, IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_SCHEMA_NAME_OVERRIDE = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_OVERRIDE_NAME, IbmWisCm8XmlLiterals.BP_SCHEMA_NAME_OVERRIDE_DESC, false);
	public static final BridgeOptionLiteral BP_DBMS_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_DBMS_NAME_NAME, IbmWisCm8XmlLiterals.BP_DBMS_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_DBMS_NAME_OVERRIDE = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_DBMS_NAME_OVERRIDE_NAME, IbmWisCm8XmlLiterals.BP_DBMS_NAME_OVERRIDE_DESC, false);
	public static final BridgeOptionLiteral BP_DBMS_SERVER_INSTANCE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmWisCm8XmlLiterals.BP_DBMS_SERVER_INSTANCE_NAME_NAME, IbmWisCm8XmlLiterals.BP_DBMS_SERVER_INSTANCE_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_SKIP_DUPLICATE_EXPRESSIONS = new BridgeOptionLiteral(IbmWisCm8XmlLiterals.BP_SKIP_DUPLICATE_EXPRESSIONS_NAME, IbmWisCm8XmlLiterals.BP_SKIP_DUPLICATE_EXPRESSIONS_DESC, false);

}
