package MITI.bridges.jdbc4.Import.database.aurora;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.messages.MIRJdbcAmazonAurora.MBI_AURORA;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

/**
 * Import of an Amazon Aurora (MySQL) database through the standard JDBC metadata calls: the
 * connection goes to the database named, and the schemas are the databases of the server that the
 * schema option keeps.
 */
public class AuroraImportBridge extends JdbcImportBridge implements DualModelImport
{
	/** The driver the driver location parameter asks for. */
	public static final String DRIVER = "com.mysql.jdbc.Driver";

	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
	{
		String host = bridgeOptions.getValue(MBI_AURORA.BP_HOST_AURORA, true);
		String port = bridgeOptions.getValue(MBI_AURORA.BP_PORT_AURORA, true);
		String user = bridgeOptions.getValue(MBI_AURORA.BP_USER, false);
		String password = bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);
		String database = bridgeOptions.getValue(MBI_AURORA.BP_AURORA_DATABASE, true);
		String schemas = bridgeOptions.getValue(MBI_AURORA.BP_AURORA_SCHEMA, false);
		String tables = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);
		String miscellaneous = bridgeOptions.getValue(MBI_AURORA.BP_MISCELLANEOUS, false);

		// a host given as a full JDBC URL is used as it is
		String url = host.startsWith("jdbc:") ? host : buildJdbcUrl("jdbc:mysql://", host, ":", port, "/", encodeDatabaseName(database));
		JdbcImportOptions importOptions = new JdbcImportOptions(DRIVER, url);
		initCommonOptions(importOptions, bridgeOptions);
		importOptions.setUser(user);
		importOptions.setPassword(password);
		importOptions.setSchemasText(schemas);
		importOptions.setFilterParameterParser(createFilter(null, schemas, tables, false));
		importOptions.setMiscellaneous(miscellaneous);
		printJdbcUrlConstructedLogMessage(importOptions);
		return importOptions;
	}

	@Override
	protected boolean isSchemaParameter(String parameterId)
	{
		return parameterId.equals(MBI_AURORA.BP_AURORA_SCHEMA.getParameterId());
	}
}
