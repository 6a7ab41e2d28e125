package MITI.bridges.jdbc4.Import.database.sybase.mimb;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;

/**
 * Options for the Sybase import bridge
 */
public class SybaseImportOptions extends JdbcImportOptions
{
	/**
	 * Constructor
	 * 
	 * @param jdbcImportOptions the import options
	 * @param clientInfo the client information
	 */
	public SybaseImportOptions(String jdbcImportOptions, String clientInfo) { super(jdbcImportOptions, clientInfo); }

	/**
	 * Set miscellaneous
	 */
	@Override
	public void setMiscellaneous(String miscellaneous) throws MIRException
	{
		super.setMiscellaneous(miscellaneous);
		setDoubleQuotedIdentifieron(params.contains("-parser.double_quoted_identifier"));
	}
}
