package MITI.messages.MIRHBase;

import MITI.literals.HBaseJavaImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_HBASE class holds the error codes, messages and bridge parameters for the HBase (Java API) import.
 * <p>
 *
 * @see HBaseJavaImportLiterals
 */
public class MBI_HBASE
{

	/**
	 * Prefix for MBI_HBASE: the name of the collection of its texts
	 */
	private static final String PREFIX = "HBaseJavaImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_HADOOP_DRIVER_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, HBaseJavaImportLiterals.BP_HADOOP_DRIVER_DIR_NAME, HBaseJavaImportLiterals.BP_HADOOP_DRIVER_DIR_DESC, HBaseJavaImportLiterals.BP_HADOOP_DRIVER_DIR_DEFAULT);
	public static final BridgeOptionLiteral BP_HBASE_CLIENT_CONFIG_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, HBaseJavaImportLiterals.BP_HBASE_CLIENT_CONFIG_DIR_NAME, HBaseJavaImportLiterals.BP_HBASE_CLIENT_CONFIG_DIR_DESC, HBaseJavaImportLiterals.BP_HBASE_CLIENT_CONFIG_DIR_DEFAULT);

}
