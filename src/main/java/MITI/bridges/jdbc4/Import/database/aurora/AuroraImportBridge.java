package MITI.bridges.jdbc4.Import.database.aurora;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mysql.MySqlImportBridge;
import MITI.messages.MIRJdbcAmazonAurora.MBI_AURORA;
import MITI.messages.MIRJdbcMySQL.MBI_JDBCMSQL;

/**
 * Import of an Amazon Aurora (MySQL) database: the MySQL import, given the Aurora parameters as
 * the MySQL ones (user, password, tables and miscellaneous have the same ids). Its databases are
 * the schemas the schema option keeps, else the database named.
 */
public class AuroraImportBridge extends MySqlImportBridge
{
	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
	{
		BridgeOptions mySqlOptions = new BridgeOptions();
		mySqlOptions.getValues().putAll(bridgeOptions.getValues());
		mySqlOptions.addOption(MBI_JDBCMSQL.BP_HOST_MYSQL, bridgeOptions.getValue(MBI_AURORA.BP_HOST_AURORA, true));
		mySqlOptions.addOption(MBI_JDBCMSQL.BP_PORT_MYSQL, bridgeOptions.getValue(MBI_AURORA.BP_PORT_AURORA, true));
		String schemas = bridgeOptions.getValue(MBI_AURORA.BP_AURORA_SCHEMA);
		mySqlOptions.addOption(MBI_JDBCMSQL.BP_MYSQL_SCHEMAS, schemas.isEmpty() ? bridgeOptions.getValue(MBI_AURORA.BP_AURORA_DATABASE, true) : schemas);
		return super.createOptions(mySqlOptions);
	}

	/**
	 * A host given as a full JDBC URL is used as it is.
	 */
	@Override
	protected String buildJdbcUrl(String prefix, String host, String portSeparator, String port, String databaseSeparator, String database)
	{
		return host.startsWith("jdbc:") ? buildJdbcUrl(prefix, host) : super.buildJdbcUrl(prefix, host, portSeparator, port, databaseSeparator, database);
	}

	@Override
	protected boolean isSchemaParameter(String parameterId)
	{
		return parameterId.equals(MBI_AURORA.BP_AURORA_SCHEMA.getParameterId());
	}
}
