/*
 * Turns the bridge's Oracle parameters into import options and supplies the Oracle-specific parts
 * of the import pipeline. createOptions reads host, port, service, user, password, schema and
 * table filters and miscellaneous flags, and either passes through or builds a JDBC URL. The
 * inherited bridge then asks for a database importer, a single-model processor or a directory
 * importer. The database importer is created once and reused for every schema.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.oracle.metadata.OracleDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.oracle.mimb.OracleImportOptions;
import MITI.bridges.jdbc4.Import.database.oracle.mir.OracleModelProcessor;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;

/**
 * Imports metadata from Oracle databases through the Oracle JDBC driver.
 */
public class OracleImportBridge extends ImportBridge  implements DualModelImport
{
	/**
	 * Created lazily by getDatabaseImporter and then returned by every later call, whatever schema
	 * is asked for.
	 */
	private OracleDatabaseImporter dbImporter = null;

	protected ImportOptions createOptions(BridgeOptions bOptions) throws MIRException {
		// Get import options from the bridge MIMB properties:
		String connString = bOptions.getValue(MBI_JDBCORCL.BP_ORACLE_HOST, false);
		String dbPort = bOptions.getValue(MBI_JDBCORCL.BP_ORACLE_PORT, false);
		String serviceName = bOptions.getValue(MBI_JDBCORCL.BP_ORACLE_SERVICE, false);
		String userName = bOptions.getValue(MBI_JDBCORCL.BP_ORACLE_USER, false);
		String password = bOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);
		String schemas = bOptions.getValue(MBI_JDBCORCL.BP_ORACLE_SCHEMAS, false);
		String tables = bOptions.getValue(MBI_JDBCORCL.BP_ORACLE_TABLES, false);
		String params = bOptions.getValue(MBI_JDBCORCL.BP_MISCELLANEOUS, false);

		// A host value that already starts with "jdbc:" is taken as the whole URL, and port and
		// service are ignored; otherwise, e.g. host db1, port 1521, service orcl, the pieces are
		// joined in the order passed, following the format in the comment below.
		String jdbcUrl = null;
		// If connection string given, take it; otherwise, extract URL for Oracle
		if (connString.startsWith("jdbc:")){
			// At this point it's a JDBC URL
			jdbcUrl = connString;
		}
		else {
			// Build connection string URL in JDBC format:
			// "jdbc:oracle:thin:@//" + host + ":" + port + "/" + service
			jdbcUrl = this.buildJdbcUrl("jdbc:oracle:thin:@//", connString, ":", dbPort
					, "/", serviceName);
		}

		// The match-all schema expression, compared without regard to case, becomes an empty
		// string before it reaches both the schemas text and the filter.
		if (schemas.equalsIgnoreCase("REGEXP_LIKE '.*'"))
			schemas = "";
		// The driver class name is fixed; the URL chosen above becomes the connection string of
		// the Oracle options.
		ImportOptions options = new OracleImportOptions("oracle.jdbc.driver.OracleDriver", jdbcUrl);
		// Shared bridge options are applied before the Oracle-specific values set below.
		initCommonOptions(options, bOptions);
		
		options.setUser(userName);
		options.setPassword(password);
		options.setSchemasText(schemas);		
		// The filter gets the same, possibly emptied, schema text as setSchemasText, plus the
		// table text.
		options.setFilterParameterParser(createFilter(null, schemas, tables, false));
		// On OracleImportOptions this also derives the Oracle flags, such as the system view
		// prefix and whether comments are skipped.
		options.setMiscellaneous(params);
		
		// Logged only after all options are set, so the message shows the final URL.
		this.printJdbcUrlConstructedLogMessage(options);
		return options;
	}
	
	@Override
	protected boolean isSchemaParameter(String parameterId) {
		// Only the Oracle schemas parameter counts as the schema parameter, and the id comparison
		// is case-sensitive.
		return parameterId.equals(MBI_JDBCORCL.BP_ORACLE_SCHEMAS.getParameterId());
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String schema) throws MIRException {
		// The schema argument is ignored: the first call creates the importer from super.options,
		// and each later call returns that same instance.
		if (this.dbImporter == null)
		{
			this.dbImporter = new OracleDatabaseImporter(this, super.options);
		}
		return this.dbImporter;
	}

	@Override
	protected ModelProcessor getSingleModelProcessor(ImportOptions options) {
		// Serves single-model imports; the directory path gets its processor through
		// OracleDirectoryImporter instead.
		return new OracleModelProcessor(options);
	}

	@Override
	protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions bOptions, StreamingLoader loader) {
		// Options and loader are not passed on; the returned importer creates its own Oracle
		// multi-model processor.
		return new OracleDirectoryImporter();
	}
}
