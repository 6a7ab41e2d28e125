/*
 * Declares eight bridge options for the Apache HDFS import and no coded messages, so
 * MessageLiteral is not imported. Each option pairs a value type with name, description and
 * default texts from ApacheHDFSLiterals. The Kerberos user, proxy user and encryption key pass
 * null as their default; the other five give default constants.
 */
package MITI.messages.MIRApacheHDFS;

import MITI.literals.ApacheHDFSLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_HDFS class holds the error codes, messages and bridge parameters for the Apache HDFS import.
 * <p>
 *
 * @see ApacheHDFSLiterals
 */
public class MBI_HDFS
{

	/**
	 * Prefix for MBI_HDFS: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheHDFS";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a constant, so every call returns ApacheHDFS.
		return PREFIX;
	}

	/**
	 * Typed STRING, with a default constant from ApacheHDFSLiterals.
	 */
	public static final BridgeOptionLiteral BP_HADOOP_HADOOP_SERVER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheHDFSLiterals.BP_HADOOP_HADOOP_SERVER_NAME, ApacheHDFSLiterals.BP_HADOOP_HADOOP_SERVER_DESC, ApacheHDFSLiterals.BP_HADOOP_HADOOP_SERVER_DEFAULT);
	/**
	 * Typed DIRECTORY; it is the only directory option here.
	 */
	public static final BridgeOptionLiteral BP_HDFS_CONFIG_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, ApacheHDFSLiterals.BP_HDFS_CONFIG_DIR_NAME, ApacheHDFSLiterals.BP_HDFS_CONFIG_DIR_DESC, ApacheHDFSLiterals.BP_HDFS_CONFIG_DIR_DEFAULT);
	public static final BridgeOptionLiteral BP_HADOOP_PROPERTIES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheHDFSLiterals.BP_HADOOP_PROPERTIES_NAME, ApacheHDFSLiterals.BP_HADOOP_PROPERTIES_DESC, ApacheHDFSLiterals.BP_HADOOP_PROPERTIES_DEFAULT);
	/**
	 * Typed STRING with a null default, like the proxy user two lines below.
	 */
	public static final BridgeOptionLiteral BP_KERBEROS_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheHDFSLiterals.BP_KERBEROS_USER_NAME, ApacheHDFSLiterals.BP_KERBEROS_USER_DESC, null);
	/**
	 * Typed FILE and, unlike the Kerberos user above it, given a default constant.
	 */
	public static final BridgeOptionLiteral BP_KERBEROS_KEYTAB_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheHDFSLiterals.BP_KERBEROS_KEYTAB_FILE_NAME, ApacheHDFSLiterals.BP_KERBEROS_KEYTAB_FILE_DESC, ApacheHDFSLiterals.BP_KERBEROS_KEYTAB_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_KERBEROS_USER_PROXY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheHDFSLiterals.BP_KERBEROS_USER_PROXY_NAME, ApacheHDFSLiterals.BP_KERBEROS_USER_PROXY_DESC, null);
	/**
	 * Typed STRING rather than PASSWORD, with a null default.
	 */
	public static final BridgeOptionLiteral BP_ENCRYPT_KEY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheHDFSLiterals.BP_ENCRYPT_KEY_NAME, ApacheHDFSLiterals.BP_ENCRYPT_KEY_DESC, null);
	/**
	 * Typed STRING, with a default constant.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheHDFSLiterals.BP_MISCELLANEOUS_NAME, ApacheHDFSLiterals.BP_MISCELLANEOUS_DESC, ApacheHDFSLiterals.BP_MISCELLANEOUS_DEFAULT);

}
