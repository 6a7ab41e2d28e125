package MITI.bridges.jdbc4.Import.database.mimb;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.bridges.sql.SqlFilterParser;
import MITI.bridges.sql.SqlFilterPrinter;
import MITI.util.MiscParams;

import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The options of a database import: the connection (driver class, URL, user, driver properties),
 * the filters (databases, schemas, tables) and what to import, read from the bridge options and
 * the miscellaneous options line.
 */
public class ImportOptions implements IJDBConnectionOptions
{
	private static final Pattern hostPortPattern = Pattern.compile("^jdbc:[^:]+(:[^:/@]+)*:(//|@)?(?<host>[^:/;?,]+)(:(?<port>\\d+))?");

	private final String driverClassName;
	protected String connectString;
	protected String hostName = "";
	protected String port = "";
	private String user = null;
	private String password = null;
	private final Properties driverProperties = new Properties();
	private String driverOptionDbName = null;
	private String catalogsText = null;
	/** The databases to import when the bridge lists them itself (else read from catalogsText). */
	private Set<String> catalogs = null;
	/** The database and schema being imported, once set. */
	private String catalog = null;
	private String schema = null;
	private String schemasText = null;
	private FilterParameterParser filterParameterParser = new FilterParameterParser();
	protected MiscParams params = MiscParams.parse(null);
	private boolean importIndexes = false;
	private boolean importStoredProcedures = false;
	private boolean importStoredProceduresLineage = false;
	private boolean systemObjectsImport = false;
	private boolean loadTriggers = false;
	private boolean loadSequences = false;
	private boolean importPublicSynonyms = false;
	private int fetchSize = 1000;

	public ImportOptions(String driverClassName, String connectString)
	{
		this.driverClassName = driverClassName;
		this.connectString = connectString;
		parseConnectionString();
	}

	/**
	 * Whether the options line gives one of the flags.
	 */
	public static boolean isContainFlag(MiscParams params, String... flags)
	{
		for (String flag : flags)
		{
			if (params.contains(flag))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the host and port of the URL ("jdbc:vendor://host:port/..." and the like); what does not
	 * parse leaves them empty.
	 */
	protected void parseConnectionString()
	{
		Matcher m = hostPortPattern.matcher(connectString == null ? "" : connectString);
		hostName = m.find() ? m.group("host") : "";
		port = hostName.isEmpty() || m.group("port") == null ? "" : m.group("port");
	}

	public void resetConnectionString(String connectString)
	{
		this.connectString = connectString;
		parseConnectionString();
	}

	@Override
	public String getConnectionString()
	{
		return connectString;
	}

	@Override
	public String getDriverClassName()
	{
		return driverClassName;
	}

	@Override
	public String getHost()
	{
		return hostName;
	}

	@Override
	public String getPort()
	{
		return port;
	}

	@Override
	public String getUser()
	{
		return user;
	}

	@Override
	public void setUser(String user)
	{
		this.user = user;
	}

	@Override
	public String getPassword()
	{
		return password;
	}

	@Override
	public void setPassword(String password)
	{
		this.password = password;
	}

	@Override
	public Properties getDriverProperties()
	{
		return driverProperties;
	}

	/**
	 * Sets a property passed to the driver; a null value removes it.
	 */
	public void addDriverOption(String name, String value)
	{
		if (value == null)
		{
			driverProperties.remove(name);
		}
		else
		{
			driverProperties.setProperty(name, value);
		}
	}

	/**
	 * The driver property that names the database to connect to.
	 */
	public void setDriverOptionDbName(String driverOptionDbName)
	{
		this.driverOptionDbName = driverOptionDbName;
	}

	public String getDriverOptionDbName()
	{
		return driverOptionDbName;
	}

	public void setCatalogsText(String catalogsText)
	{
		this.catalogsText = catalogsText;
	}

	/**
	 * The databases named by the databases option (or set by the bridge), in their order.
	 */
	public Set<String> getCatalogs()
	{
		return catalogs != null ? new LinkedHashSet<>(catalogs) : new LinkedHashSet<>(new SqlFilterParser(catalogsText).getNames());
	}

	public void setCatalogs(Set<String> catalogs)
	{
		this.catalogs = catalogs;
	}

	/**
	 * The database being imported when set, else the one named by the databases option (the
	 * first one), or null.
	 */
	public String getCatalog()
	{
		return catalog != null ? catalog : getCatalogs().stream().findFirst().orElse(null);
	}

	public void setCatalog(String catalog)
	{
		this.catalog = catalog;
	}

	/**
	 * The schema being imported (one model per schema), or null.
	 */
	public String getSchema()
	{
		return schema;
	}

	public void setSchema(String schema)
	{
		this.schema = schema;
	}

	/**
	 * Whether a multi-model holds a model per database (-catalog.based) rather than per schema.
	 */
	public boolean isCatalogBasedFlag()
	{
		return isContainFlag(params, "-catalog.based");
	}

	/**
	 * Whether the databases option names no database.
	 */
	public boolean isCatalogEmpty()
	{
		return getCatalogs().isEmpty();
	}

	public void setSchemasText(String schemasText)
	{
		this.schemasText = schemasText;
	}

	public String getSchemasText()
	{
		return schemasText == null ? "" : schemasText;
	}

	@Override
	public Set<String> getSchemas()
	{
		return new LinkedHashSet<>(new SqlFilterParser(schemasText).getNames());
	}

	public void setFilterParameterParser(FilterParameterParser filterParameterParser)
	{
		this.filterParameterParser = filterParameterParser;
	}

	public SqlFilterPrinter getSchemaPrinter()
	{
		return new JdbcSqlFilterPrinter(new SqlFilterParser(schemasText), SqlFilterPrinter.TargetType.Schema);
	}

	public SqlFilterPrinter getTablesPrinter()
	{
		return new JdbcSqlFilterPrinter(new SqlFilterParser(filterParameterParser.getTablesText()), SqlFilterPrinter.TargetType.Table);
	}

	/**
	 * The schema filter as a SQL condition on the given column ("" for no filter).
	 */
	public String getSchemasFilter(String columnName)
	{
		return getSchemaPrinter().getSQLFilter(columnName);
	}

	public String getTableFilter(String columnName)
	{
		return getTablesPrinter().getSQLFilter(columnName);
	}

	public void setMiscellaneous(String miscellaneous) throws MIRException
	{
		params = MiscParams.parse(miscellaneous);
	}

	public MiscParams getMiscellaneous()
	{
		return params;
	}

	/**
	 * The JDBC URL given by -jdbc.url, or null.
	 */
	public String getJdbcUrl()
	{
		String url = params.getValue("-jdbc.url");
		return url == null || url.isEmpty() ? null : url;
	}

	/**
	 * The directory given by -backup, or null.
	 */
	public String getBackupPath()
	{
		String path = MIRBridgeLib.removeQuotes(params.getValue("-backup"));
		return path == null || path.isEmpty() ? null : path;
	}

	/**
	 * The directory given by -restore, or null.
	 */
	public String getRestorePath()
	{
		String path = MIRBridgeLib.removeQuotes(params.getValue("-restore"));
		return path == null || path.isEmpty() ? null : path;
	}

	public boolean isMultiModel()
	{
		return isContainFlag(params, "-multiModel", "-model.split");
	}

	public String getModelName()
	{
		return params.getValue("-model.name");
	}

	public void setImportIndexes(boolean importIndexes)
	{
		this.importIndexes = importIndexes;
	}

	public boolean isImportIndexes()
	{
		return importIndexes;
	}

	/**
	 * @param lineage whether the data flow lineage of their code is built too
	 */
	public void setImportStoredProcedures(boolean importStoredProcedures, boolean lineage)
	{
		this.importStoredProcedures = importStoredProcedures;
		this.importStoredProceduresLineage = importStoredProcedures && lineage;
	}

	public boolean isImportStoredProcedures()
	{
		return importStoredProcedures;
	}

	public boolean isImportStoredProceduresCode()
	{
		return importStoredProcedures;
	}

	public boolean isImportStoredProceduresLineage()
	{
		return importStoredProceduresLineage;
	}

	/**
	 * Whether the code of the packages is dropped once parsed: it is kept where the code of the
	 * stored procedures is imported.
	 */
	public boolean isPackagesCleanup()
	{
		return !isImportStoredProceduresCode();
	}

	public boolean isSystemObjectsImport()
	{
		return systemObjectsImport;
	}

	public boolean isImportPublicSynonyms()
	{
		return importPublicSynonyms;
	}

	public void setImportPublicSynonyms(boolean importPublicSynonyms)
	{
		this.importPublicSynonyms = importPublicSynonyms;
	}

	public boolean isLoadTriggers()
	{
		return loadTriggers;
	}

	public void setIsLoadTriggers(boolean loadTriggers)
	{
		this.loadTriggers = loadTriggers;
	}

	public boolean isLoadSequences()
	{
		return loadSequences;
	}

	public void setIsLoadSequences(boolean loadSequences)
	{
		this.loadSequences = loadSequences;
	}

	public boolean isImportProfilingData()
	{
		return false;
	}

	public int getFetchSize()
	{
		return fetchSize;
	}
}
