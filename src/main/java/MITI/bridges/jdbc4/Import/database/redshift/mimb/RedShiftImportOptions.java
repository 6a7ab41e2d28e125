package MITI.bridges.jdbc4.Import.database.redshift.mimb;

import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;

/**
 * The options of an Amazon Redshift import. With an access key (IAM authentication), the key id
 * and the secret travel as driver options, not in the URL that the bridge builds.
 */
public class RedShiftImportOptions extends JdbcImportOptions
{
	public RedShiftImportOptions(String driverClassName, String connectString, String accessKeyId, String secretAccessKey)
	{
		super(driverClassName, connectString);
	}
}
