/*
 * Holds one JDBC data source: the name it is registered under, plus the adapter, version, catalog,
 * schema and connection URI read for it. Catalog and schema are fixed at construction. Adapter,
 * version and URI start as empty strings rather than null, and are filled in later through their
 * setters.
 */
package MITI.bridges.Denodo.Import.Objects;

public class DataSourceJdbc extends Element {
	private String dataSourceName;
	private String databaseAdapter;
	private String databaseVersion;
	private String catalogName;
	private String schemaName;
	private String databaseURI;

	public DataSourceJdbc(String name, String description, String dataSourceName,
			String catalogName, String schemaName) {
		super(name, description);
		this.dataSourceName = dataSourceName;
		this.databaseAdapter = "";
		this.databaseVersion = "";
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.databaseURI = "";
	}

	public short getElementType() {
		// Type code 3 sets this class apart from the other Element subclasses here, where View
		// returns 2.
		return 3;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDatabaseAdapter(String databaseAdapter) {
		this.databaseAdapter = databaseAdapter;
	}
	public String getDatabaseAdapter() {
		return databaseAdapter;
	}

	public void setDatabaseVersion(String databaseVersion) {
		this.databaseVersion = databaseVersion;
	}

	public String getDatabaseVersion() {
		return databaseVersion;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setDatabaseURI(String databaseURI) { this.databaseURI = databaseURI; }

	public String getDatabaseURI() {
		return this.databaseURI;
	}

}
