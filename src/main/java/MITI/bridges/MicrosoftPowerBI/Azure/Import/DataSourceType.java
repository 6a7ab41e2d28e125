package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import MITI.bridges.datatypelib.MIRDataStoreVersion;

/**
 * The type of a Power BI data source (datasourceType): the data store it stands for, its store
 * type, and the connection details that name it (see Util.computeConnectionName).
 */
public class DataSourceType extends MIRDataStoreVersion {

	/** A file or folder: its path (an extension: its extensionDataSourcePath). */
	public static final String[] PROPS_PATH = { "path" };
	/** A relational database: its server and database. */
	public static final String[] PROPS_RDB = { "server", "database" };
	/** A web source: its url. */
	public static final String[] PROPS_URL = { "url" };
	/** A server: its name. */
	public static final String[] PROPS_SRV = { "server" };
	/** An ODBC source: its connection string (dsn=...). */
	public static final String[] PROPS_DSN = { "connectionString" };
	/** A mailbox: its address. */
	public static final String[] PROPS_EMAIL = { "emailAddress" };
	/** Google Analytics: no detail. */
	public static final String[] PROPS_GA = {};
	/** A storage account: its server and path. */
	public static final String[] PROPS_SERVER_PATH = { "server", "path" };

	/**
	 * The first entry is the default returned for unknown types. Types are matched ignoring case.
	 */
	private static final DataSourceType[] objects = {
			new DataSourceType("Unknown",              (byte) 0, "",                          PROPS_PATH),
			new DataSourceType("Sql",                  (byte) 0, "MICROSOFT SQL SERVER",      PROPS_RDB),
			new DataSourceType("AnalysisServices",     (byte) 1, "MICROSOFT SSAS API",        PROPS_RDB),
			new DataSourceType("Oracle",               (byte) 0, "ORACLE",                    PROPS_SRV),
			new DataSourceType("Teradata",             (byte) 0, "TERADATA",                  PROPS_SRV),
			new DataSourceType("PostgreSql",           (byte) 0, "POSTGRESQL",                PROPS_RDB),
			new DataSourceType("MySql",                (byte) 0, "MYSQL",                     PROPS_RDB),
			new DataSourceType("Db2",                  (byte) 0, "IBM DB2 UDB",               PROPS_RDB),
			new DataSourceType("ODBC",                 (byte) 0, "ODBC",                      PROPS_DSN),
			new DataSourceType("OleDb",                (byte) 0, "ODBC",                      PROPS_DSN),
			new DataSourceType("File",                 (byte) 2, "",                          PROPS_PATH),
			new DataSourceType("Folder",               (byte) 2, "",                          PROPS_PATH),
			new DataSourceType("Extension",            (byte) 0, "",                          PROPS_PATH),
			new DataSourceType("OData",                (byte) 0, "",                          PROPS_URL),
			new DataSourceType("Web",                  (byte) 0, "",                          PROPS_URL),
			new DataSourceType("SharePointList",       (byte) 0, "",                          PROPS_URL),
			new DataSourceType("AzureBlobs",           (byte) 2, "",                          PROPS_URL),
			new DataSourceType("AzureTables",          (byte) 0, "",                          PROPS_URL),
			new DataSourceType("AzureDataLakeStorage", (byte) 2, "",                          PROPS_SERVER_PATH),
			new DataSourceType("Exchange",             (byte) 0, "",                          PROPS_EMAIL),
			new DataSourceType("GoogleAnalytics",      (byte) 0, "",                          PROPS_GA) };

	private final String type;
	private final byte storeType;
	private final String[] properties;

	private DataSourceType(String type, byte storeType, String dataStore, String[] properties) {
		super(dataStore, 1, 0, 0);
		this.type       = type;
		this.storeType  = storeType;
		this.properties = properties;
	}

	/**
	 * The data source type of that name, or the default one.
	 */
	public static DataSourceType get(String type) {
		for (DataSourceType object : objects) {
			if (object.type.equalsIgnoreCase(type)) {
				return object;
			}
		}
		return objects[0];
	}

	public String getType() {
		return type;
	}

	/**
	 * The connection details that name a data source of this type (one of the PROPS_ lists).
	 */
	public String[] getProperties() {
		return properties;
	}

	public byte getStoreType() {
		return storeType;
	}
}
