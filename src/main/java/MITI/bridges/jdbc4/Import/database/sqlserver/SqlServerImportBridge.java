package MITI.bridges.jdbc4.Import.database.sqlserver;

import MITI.MIRException;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcSqlServer.MBI_JDBCMSQL;

/**
 * Import of Microsoft SQL Server databases through the standard JDBC metadata calls: the server
 * (host, named instance, port) is connected to, the database through the driver property, so that
 * the import goes from one database named to the next (a folder per database in a multi-model).
 */
public class SqlServerImportBridge extends JdbcImportBridge implements DualModelImport
{
	public static final String DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	/** The driver property that names the database connected to. */
	protected static final String DRIVER_OPTION_NAME = "databaseName";

	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
	{
		String host = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MSSQL_HOST, true);
		String port = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MSSQL_PORT, false);
		String instance = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MSSQL_SERVICE, false);
		String user = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MSSQL_USER, false);
		String password = bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);
		String databases = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MSSQL_DATABASE, false);
		String schemas = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MSSQL_SCHEMA, false);
		String tables = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);
		String miscellaneous = bridgeOptions.getValue(MBI_JDBCMSQL.BP_MISCELLANEOUS, false);

		FilterParameterParser parser = createFilter(databases, schemas, tables);
		// jdbc:sqlserver://host\instance:port, the database given as a driver property
		String server = instance == null || instance.isEmpty() ? host : host + "\\" + instance;
		JdbcImportOptions importOptions = new JdbcImportOptions(DRIVER, buildJdbcUrl("jdbc:sqlserver://", server, ":", port, null, null));
		initCommonOptions(importOptions, bridgeOptions);
		importOptions.setCatalogsText(databases);
		importOptions.setSchemasText(schemas);
		importOptions.setUser(user);
		importOptions.setPassword(password);
		importOptions.setDriverOptionDbName(DRIVER_OPTION_NAME);
		importOptions.addDriverOption(DRIVER_OPTION_NAME, getFirstFullDatabaseName(parser));
		importOptions.setFilterParameterParser(parser);
		importOptions.setMiscellaneous(miscellaneous);
		printJdbcUrlConstructedLogMessage(importOptions);
		return importOptions;
	}

	@Override
	protected boolean isSchemaParameter(String parameterId)
	{
		return parameterId.equals(MBI_JDBCMSQL.BP_MSSQL_SCHEMA.getParameterId());
	}
}
