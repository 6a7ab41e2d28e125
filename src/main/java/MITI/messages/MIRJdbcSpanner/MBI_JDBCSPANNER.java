package MITI.messages.MIRJdbcSpanner;

import MITI.literals.JdbcSpannerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCSPANNER class holds the error codes, messages and bridge parameters for the Google Cloud Spanner (JDBC) import.
 * <p>
 *
 * @see JdbcSpannerImportLiterals
 */
public class MBI_JDBCSPANNER
{

	/**
	 * Prefix for MBI_JDBCSPANNER: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcSpannerImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcSpannerImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcSpannerImportLiterals.BP_DRIVER_LOCATION_DESC, null);
	public static final BridgeOptionLiteral BP_PROJECT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSpannerImportLiterals.BP_PROJECT_NAME, JdbcSpannerImportLiterals.BP_PROJECT_DESC, null);
	public static final BridgeOptionLiteral BP_INSTANCE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSpannerImportLiterals.BP_INSTANCE_NAME, JdbcSpannerImportLiterals.BP_INSTANCE_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSpannerImportLiterals.BP_DATABASE_NAME, JdbcSpannerImportLiterals.BP_DATABASE_DESC, null);
	public static final BridgeOptionLiteral BP_KEY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, JdbcSpannerImportLiterals.BP_KEY_NAME, JdbcSpannerImportLiterals.BP_KEY_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSpannerImportLiterals.BP_MISCELLANEOUS_NAME, JdbcSpannerImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
