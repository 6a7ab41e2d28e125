package MITI.messages.MIROracleDAC;

import MITI.literals.OracleDACLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_ODAC class holds the error codes, messages and bridge parameters for the Oracle Data Warehouse Administration Console (DAC) import.
 * <p>
 *
 * @see OracleDACLiterals
 */
public class MBI_ODAC
{

	/**
	 * Prefix for MBI_ODAC: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleDAC";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_DAC_DBTYPE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_DBTYPE_NAME, OracleDACLiterals.BP_DAC_DBTYPE_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_DBSERVER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_DBSERVER_NAME, OracleDACLiterals.BP_DAC_DBSERVER_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_DBPORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, OracleDACLiterals.BP_DAC_DBPORT_NAME, OracleDACLiterals.BP_DAC_DBPORT_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_DBNAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_DBNAME_NAME, OracleDACLiterals.BP_DAC_DBNAME_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_DBUSER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_DBUSER_NAME, OracleDACLiterals.BP_DAC_DBUSER_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_DBPASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OracleDACLiterals.BP_DAC_DBPASSWORD_NAME, OracleDACLiterals.BP_DAC_DBPASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_APPLICATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_APPLICATION_NAME, OracleDACLiterals.BP_DAC_APPLICATION_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_PATH_TO_THE_GENERATED_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, OracleDACLiterals.BP_DAC_PATH_TO_THE_GENERATED_FILE_NAME, OracleDACLiterals.BP_DAC_PATH_TO_THE_GENERATED_FILE_DESC, null);

}
