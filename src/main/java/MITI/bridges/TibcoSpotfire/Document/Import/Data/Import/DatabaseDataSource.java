package MITI.bridges.TibcoSpotfire.Document.Import.Data.Import;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataSource;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A data source that reads a table of a database: the provider (driver) and connection string of
 * the database, and the schema and name of the table.
 */
public class DatabaseDataSource extends DataSource {

	private String provider;
	private String connectionString;
	private String schemaName;
	private String tableName;

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		provider = parser.getFieldStringValue(source, "Provider");
		connectionString = parser.getFieldStringValue(source, "ConnectionString");
		schemaName = parser.getFieldStringValue(source, "SchemaName");
		tableName = parser.getFieldStringValue(source, "TableName");
	}

	public String getProvider() {
		return provider;
	}

	public String getConnectionString() {
		return connectionString;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getTableName() {
		return tableName;
	}
}
