package MITI.bridges.atlas.export.types;

/**
 * The technologies the export makes Atlas types for. Each names the prefix of its type and
 * relationship names (e.g. "postgresql" for postgresql_table), the prefix of the types of the
 * directory structure of its models (the server, its folders) and the Atlas service type that its
 * types are grouped under unless -service.type names another.
 */
public enum AtlasModelType {
	GENERIC("mir", "MIR"),
	POSTGRESQL("postgresql", "PostgreSQL"),
	MYSQL("mysql", "MySQL"),
	ORACLE("oracle", "Oracle"),
	AZURE_SQL("azure_sql", "Azure SQL"),
	TERADATA("teradata", "Teradata"),
	DB2("db2", "IBM DB2"),
	AMAZON_REDSHIFT("redshift", "Amazon Redshift"),
	BIGQUERY("bigquery", "Google BigQuery"),
	SNOWFLAKE("snowflake", "Snowflake"),
	SAP_HANA("sap_hana", "SAP HANA"),
	SAP_BW("sap_bw", "SAP BW"),
	SAP_ERP("sap_erp", "SAP ERP"),
	HIVE("hive", "Hive"),
	CASSANDRA("cassandra", "Cassandra"),
	MONGO("mongodb", "MongoDB"),
	SALESFORCE("salesforce", "Salesforce"),
	ERWIN("erwin", "erwin"),
	DML("dml", "SQL Scripts"),
	LOOKER("looker", "Looker"),
	POWERBI("powerbi", "Power BI"),
	TABLEAU("tableau", "Tableau");

	private final String prefix;
	private final String serviceType;

	private AtlasModelType(String prefix, String serviceType) {
		this.prefix = prefix;
		this.serviceType = serviceType;
	}

	/**
	 * The prefix of the type names, e.g. "postgresql".
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * The prefix of the types of the directory structure (server, folders), e.g. "mongodb_server".
	 */
	public String getDirectoryStructurePrefix() {
		return prefix + "_server";
	}

	/**
	 * The Atlas service type of the types, e.g. "PostgreSQL".
	 */
	public String getServiceType() {
		return serviceType;
	}
}
