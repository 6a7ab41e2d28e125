/*
 * Reads database metadata through the standard JDBC DatabaseMetaData calls and turns result rows
 * into model objects (catalogs, schemas, tables, columns, keys, indexes, routines, arguments,
 * synonyms and SQL texts) handed to the base importer's add methods. Construction maps the
 * driver's product name to a data store type and settles case sensitivity. loadProperties then
 * decides schemaless mode, which steers how every later loader passes catalog and schema
 * arguments. Per-schema loaders call catalogInit first so the connection's current catalog matches
 * the schema read. Synonyms and SQL texts come from configured query templates run by
 * processQueryTemplate with small row-processor classes.
 */
package MITI.bridges.jdbc4.Import.database.jdbc;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.FilterValidator;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.multimodel.ModelItemImporter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Argument.ArgumentType;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Classifier.ClassifierType;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.bridges.sql.SqlFilterPrinter;
import MITI.messages.MIRJdbcGeneric.MBI_JDBC4GEN;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.util.XmlUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Generic JDBC implementation of the base importer's loading hooks; subclasses can override the
 * protected loaders and hooks such as isSystemTable or getSchemasFromTablesList.
 */
public class JdbcDatabaseImporter extends DatabaseImporter
{

	/**
	 * Both constructors call init only after the superclass constructor, because init reads
	 * getProductName and dbEnv, which come from the base class.
	 */
	protected JdbcDatabaseImporter(ImportBridge bridge, ImportOptions importOptions) throws MIRException {
		super(importOptions, false);
		init();
	}

	protected JdbcDatabaseImporter(ImportBridge bridge, ImportOptions importOptions, boolean isSingleThreaded) throws MIRException {
		super(importOptions, isSingleThreaded);
		init();
	}
	
	/**
	 * Fixed facts about one known product: the data store type that getSystemType reports, and the
	 * catalog support flag that isCatalogSupported returns.
	 */
	private static class PredefinedDatabaseInfo {
		public final String dataStoreType;
		public final boolean isCatalogSupported;

		public PredefinedDatabaseInfo(String dataStoreType, boolean isCatalogSupported) {
			this.dataStoreType = dataStoreType;
			this.isCatalogSupported = isCatalogSupported;
		}
	}
	
	/**
	 * Keyed by the exact product name the driver reports, so lookup is case-sensitive; a name not
	 * listed leaves dbInfo null and the importer reports the generic "JDBC" type. Several product
	 * names share one data store type.
	 */
	private static final HashMap<String, PredefinedDatabaseInfo>  predefinedDbInfo;
	static
	{
		predefinedDbInfo = new HashMap <String, PredefinedDatabaseInfo>();
		predefinedDbInfo.put("ACCESS", new PredefinedDatabaseInfo("ACCESS", false));
		predefinedDbInfo.put("ACCESS", new PredefinedDatabaseInfo("ACCESS", false));
		predefinedDbInfo.put("Adaptive Server Enterprise", new PredefinedDatabaseInfo("SYBASE AS ENTERPRISE", false));
		predefinedDbInfo.put("DB2/390", new PredefinedDatabaseInfo("DB2/390", false));
		predefinedDbInfo.put("DB2/6000", new PredefinedDatabaseInfo("DB2/6000", false));
		predefinedDbInfo.put("DB2/CS", new PredefinedDatabaseInfo("DB2/CS", false));
		predefinedDbInfo.put("DB2/NT", new PredefinedDatabaseInfo("DB2/UDB", false));
		predefinedDbInfo.put("DB2/NT64", new PredefinedDatabaseInfo("DB2/UDB", false));
		predefinedDbInfo.put("DB2/MVS", new PredefinedDatabaseInfo("DB2/MVS", false));
		predefinedDbInfo.put("DB2 for DB2 for z/OS VUE", new PredefinedDatabaseInfo("DB2/ZOS", false));
		predefinedDbInfo.put("DB2/LINUXX8664", new PredefinedDatabaseInfo("DB2/MVS", false));
		predefinedDbInfo.put("DB2 UDB for AS/400", new PredefinedDatabaseInfo("AS/400", false));
		predefinedDbInfo.put("DB2/AS400", new PredefinedDatabaseInfo("AS/400", false));
		predefinedDbInfo.put("DB2", new PredefinedDatabaseInfo("DB2/ZOS", false));
		predefinedDbInfo.put("Microsoft SQL Server", new PredefinedDatabaseInfo("MICROSOFT SQL SERVER", true));
		predefinedDbInfo.put("Netezza NPS", new PredefinedDatabaseInfo("NETEZZA", false));
		predefinedDbInfo.put("Oracle", new PredefinedDatabaseInfo("ORACLE", false));
		predefinedDbInfo.put("PostgreSQL", new PredefinedDatabaseInfo("POSTGRESQL", true));
		predefinedDbInfo.put("Greenplum", new PredefinedDatabaseInfo("POSTGRESQL", false));
		predefinedDbInfo.put("Teradata", new PredefinedDatabaseInfo("TERADATA", false));
		predefinedDbInfo.put("MySQL", new PredefinedDatabaseInfo("MYSQL", false));
		predefinedDbInfo.put("Vertica Database", new PredefinedDatabaseInfo("HP VERTICA", false));
		predefinedDbInfo.put("ParAccel", new PredefinedDatabaseInfo("POSTGRESQL", false));
		predefinedDbInfo.put("Snowflake", new PredefinedDatabaseInfo("SNOWFLAKE", false));
		predefinedDbInfo.put("Sybase IQ", new PredefinedDatabaseInfo("SYBASE IQ", false));
		predefinedDbInfo.put("Google BigQuery", new PredefinedDatabaseInfo("GOOGLE BIGQUERY", false));
	};
	
	/**
	 * Resolves the product, sets the database type, and resolves an option of 0 (auto) from the
	 * environment: 1 when the database stores mixed case, 2 otherwise. If the environment could
	 * not load those properties, the option stays 0 and isUndefinedCaseSensitive makes
	 * getNormalizedName upper-case every name.
	 */
	private void init() throws MIRException
	{
		String productName = getProductName();

		dbInfo = predefinedDbInfo.get(productName);
		if (dbInfo == null)
		{
			// An unknown product name is only logged; the import goes on with dbInfo null.
			MBI_JDBC4GEN.ERR_BAD_SYSTEMTYPE.log(productName);
		}

		// Must come after the dbInfo lookup, since getSystemType reads dbInfo.
		setDbType(getSystemType());

		JdbcImportOptions options = (JdbcImportOptions) this.options;
		if (options.getCaseSensitive() == 0)
		{
			if (dbEnv.isCaseSensitivePropertiesLoaded())
			{
				if (dbEnv.getStoresMixedCase())
				{
					BLIB.DBG_DEBUG.log("Autodetected database case sensitive mode.");
					options.setCaseSensitive((byte) 1);
				}
				else
				{
					BLIB.DBG_DEBUG.log("Autodetected database case insensitive mode.");
					options.setCaseSensitive((byte) 2);
				}
			}
			else
			{
				BLIB.DBG_DEBUG.log("Can't determine case sensitivity of a database. Will be used upper case as the normal form.");
				isUndefinedCaseSensitive = true;
			}
		}
	}
	
	/**
	 * Set only in init; when true, table, column, key and argument names are upper-cased by
	 * getNormalizedName.
	 */
	private boolean isUndefinedCaseSensitive = false;

	/**
	 * Null when the product name is not in predefinedDbInfo; getSystemType and isCatalogSupported
	 * then use their fallbacks.
	 */
	private PredefinedDatabaseInfo dbInfo = null;
	
	/**
	 * Reports single-threaded loading for this importer whatever flag the constructor passed to
	 * the base class.
	 */
	protected boolean isSingleThreaded()
	{
		return true;
	}

	/**
	 * Fills the descriptive properties from the options, switches to the configured catalog if one
	 * is given, and decides schemaless mode. A failed catalog switch is fatal unless the options
	 * report the catalog as empty; either way dbName becomes the configured catalog. Without a
	 * configured catalog dbName is whatever the connection reports, and stays "" if that call
	 * throws.
	 */
	protected void loadProperties(Connection con) throws MIRException
	{
		this.vendorName = "Oracle Corporation";
		this.hostName = this.options.getHost();
		this.domainName = this.options.getConnectionString();
		this.dbName = "";
		this.dbDescription = "";
		JdbcImportOptions options = (JdbcImportOptions) this.options;
		String catalog = options.getCatalog();
		if (catalog != null)
		{
			try
			{
				BLIB.DBG_DEBUG.log("USE " + catalog);
				con.setCatalog(catalog);
			}
			catch (SQLException e)
			{
				BLIB.DBG_DEBUG.log("Can't switch to " + catalog);
				if (!options.isCatalogEmpty())
				{
					throw new MIRException(e);
				}
			}
			this.dbName = catalog;
		}
		else
		{
			try
			{
				dbName = con.getCatalog();
			}
			catch (Exception e)
			{
				/* ignore */}
			;
		}
		// When the option already says schemaless, detection is skipped; otherwise checkSchemaless
		// probes the driver and may set the option itself.
		if (!((JdbcImportOptions) this.options).isSchemaless())
		{
			this.isSchemaless = checkSchemaless(con);
		}
		else
		{
			this.isSchemaless = true;
		}
		
		setCaseSensitive();
	}
	
	/**
	 * Captures the text after the last slash or backslash, e.g. "jdbc:x:/data/sales.db" yields
	 * "sales.db"; loadSchemas uses it to name the single schema when the driver lists none.
	 */
	private static final Pattern databaseFileNamePattern = Pattern.compile("[\\/\\\\](?<lastItem>[^\\/\\\\]+)$");
	
	/**
	 * Reads every catalog name and every schema name; an error in either listing is swallowed,
	 * keeping what was read so far. The database counts as schemaless only with no schemas but at
	 * least one catalog: 3 catalogs and 0 schemas gives true and marks the options schemaless,
	 * while 0 and 0 gives false.
	 */
	protected boolean checkSchemaless(Connection con)
	{
		boolean isSchemaless = false;
		List <String> catalogs = new ArrayList <String> ();
		ResultSet res = null;
		try
		{
			DatabaseMetaData dmeta = con.getMetaData();
			res = dmeta.getCatalogs();
			while (res.next())
			{
				catalogs.add(res.getString(1));
			}
		}
		catch (Throwable e)
		{
			// Safe ignore
		}
		finally
		{
			close(res);
		}
		List <String> schemas = new ArrayList <String> ();
		res = null;
		try
		{
			DatabaseMetaData dmeta = con.getMetaData();
			res = dmeta.getSchemas();
			while (res.next())
			{
				schemas.add(res.getString(1));
			}
		}
		catch (Throwable e)
		{
			// Safe ignore
		}
		finally
		{
			close(res);
		}
		if (schemas.size() == 0 && catalogs.size() > 0)
		{
			((JdbcImportOptions) options).setSchemaless();
			isSchemaless = true;
			BLIB.DBG_DEBUG.log("Detected schemaless database instance.");
		}
		return isSchemaless;
	}

	/**
	 * True only when the connection is non-null and getMetaData returns a non-null object without
	 * throwing; no query is sent.
	 */
	protected boolean testConnection(Connection con)
	{
		boolean result;
		DatabaseMetaData mdata = null;
		try
		{
			if (con != null)
			{
				mdata = con.getMetaData();
			}
		}
		catch (SQLException e)
		{
			mdata = null;
		}
		result = (mdata != null);
		return result;
	}

	/**
	 * Adds one Catalog per getCatalogs row, read by the TABLE_CAT label; SQL errors are rethrown
	 * as MIRException.
	 */
	protected void loadCatalogs(Connection con) throws MIRException
	{
		ResultSet res = null;
		try
		{
			DatabaseMetaData dmeta = con.getMetaData();
			res = dmeta.getCatalogs();
			while (res.next())
			{
				String catalog_name = res.getString("TABLE_CAT");
				addCatalog(new Catalog(catalog_name));
			}
		}
		catch (SQLException e)
		{
			throw new MIRException(e);
		}
		finally
		{
			close(res);
		}
	}

	/**
	 * Builds candidate schemas from getSchemas, or from getCatalogs in schemaless mode so each
	 * catalog stands for a schema, then filters them into the base schema list. Names that are
	 * null, empty or hold characters not printable in XML are dropped.
	 */
	protected void loadSchemas(Connection con) throws MIRException
	{
		List <Schema> schemas = new ArrayList <Schema> ();
		String defaultCat = "";
		ResultSet res = null;
		try
		{
			// Taken before any catalog switch; later only schemas in this catalog, or with no
			// catalog, pass the filter.
			defaultCat = con.getCatalog();
			try
			{
				DatabaseMetaData dmeta = con.getMetaData();
				if (isSchemaless)
				{
					BLIB.DBG_DEBUG.log("Initialized schemaless mode.");
					res = dmeta.getCatalogs();
				}
				else
				{
					res = dmeta.getSchemas();
				}
				// The first row is read outside the loop so an empty listing can be told apart and
				// handled below; the column count is read once.
				if (res.next())
				{
					int columnCount = res.getMetaData().getColumnCount();
					do
					{
						String catalog, name;
						catalog = null;
						name = res.getString(1);
						// getSchemas returns TABLE_SCHEM then TABLE_CATALOG; a one-column result
						// such as getCatalogs, or one with more than two columns, leaves the
						// catalog null.
						if (columnCount == 2)
						{
							catalog = res.getString(2);
						}
						if (name == null || name.isEmpty() || XmlUtil.containsUnprintableXmlCharacters(name))
						{
							BLIB.DBG_DEBUG.log("Ignored empty schema name on schema loading stage");
						}
						else
						{
							schemas.add(new Schema(catalog, name));
						}
					}
					while (res.next());
				}
				else
				{
					// With an empty listing one catalog-less schema is made, named by the first
					// non-empty of dbName, the host name and the last path item of the connection
					// string; if all three fail the name is null.
					final String dummySchemaName;
					String _dbName = null;
					if (dbName != null && !dbName.isEmpty())
					{
						_dbName = dbName;
					}
					if (_dbName == null)
					{
						final String dbHostName = getHostName();
						if (dbHostName != null && !dbHostName.isEmpty())
						{
							_dbName = dbHostName;
						}
					}
					if (_dbName == null)
					{
						final String connectionString = options.getConnectionString();
						final Matcher matcher = databaseFileNamePattern.matcher(connectionString);
						if (matcher.find())
						{
							final String lastItem = matcher.group("lastItem");
							if (lastItem != null && !lastItem.isEmpty())
							{
								_dbName = lastItem;
							}
						}
					}
					dummySchemaName = _dbName;
					schemas.add(new Schema((String) null, dummySchemaName));
				}
			}
			catch (Exception e)
			{
				// Any exception from the listing, including one from next(), discards the partial
				// list and falls back to the distinct schemas seen in getTables.
				BLIB.DBG_DEBUG.log("The JDBC driver doesn't support 'getSchemas' method. Loading all tables schemes.");
				schemas = getSchemasFromTablesList(con);
			}
		}
		catch (SQLException e)
		{
			throw new MIRException(e);
		}
		finally
		{
			close(res);
		}
		if (schemas.size() > 0)
		{
			final StringBuilder sb = new StringBuilder();
			schemas.forEach(schema -> {
				sb.append("'" + schema.getName() + "',");
			});
			int len = sb.length();
			if (len > 0)
			{
				// Cuts the trailing comma, so two schemas A and B log as 'A','B'.
				sb.setLength(len - 1);
				MBI_JDBC4GEN.INFO_FOUND_SCHEMAS.log(sb.toString());
			}
		}
		// Option value 2 means case-insensitive; 0 and 1 compare schema names exactly.
		final boolean caseSensitive = ((JdbcImportOptions) options).getCaseSensitive() != 2;
		SqlFilterPrinter schemaPrinter = options.getSchemaPrinter();
		// With a JDBC filter printer a schema is added only if the filter accepts it, it is
		// catalog-less or in the default catalog, and no schema of that name is in the list yet,
		// so equal names from several catalogs collapse to the first. Any other printer appends
		// all found schemas unfiltered.
		if (schemaPrinter instanceof JdbcSqlFilterPrinter)
		{
			JdbcSqlFilterPrinter jdbcSqlFilterPrinter = (JdbcSqlFilterPrinter) schemaPrinter;
			for (Schema schem : schemas)
			{
				if (jdbcSqlFilterPrinter.isPrinted(schem.getName()))
				{
					String catName = schem.getCatalogName();
					if (catName == null || catName.equalsIgnoreCase(defaultCat))
					{
						if (getSchemas().stream().filter(s -> {
							return caseSensitive ? s.getName().equals(schem.getName()) : s.getName().equalsIgnoreCase(schem.getName());
						}
						).count() == 0)
						{
							addSchema(schem);
						}
					}
				}
			}
		}
		else
		{
			getSchemas().addAll(schemas);
		}

		// Log about all schemas loaded
		final StringBuilder sb = new StringBuilder();
		// This list also holds schemas added before this call, so the log shows the whole import
		// set.
		List <Schema> importingSchemas = getSchemas();
		if (!importingSchemas.isEmpty())
		{
			importingSchemas.forEach(schema -> {
				sb.append("'" + schema.getName() + "',");
			});
			BLIB.DBG_DEBUG.log("Importing schemas: " + sb.toString());
		}

	}

	/**
	 * Gets schemas from tables list. Can be overridden if the data store
	 * supports any internal methods to select the whole list of schemas.
	 * 
	 * @throws SQLException 
	 */
	protected List <Schema> getSchemasFromTablesList(Connection con) throws SQLException
	{
		List <Schema> schemas = new ArrayList <Schema> ();
		ResultSet flds = null;
		try
		{
			DatabaseMetaData dmeta = con.getMetaData();
			// Reads every table with no filter; columns 1 and 2 are TABLE_CAT and TABLE_SCHEM.
			flds = dmeta.getTables(null, null, null, null);
			Set <String> paths = new HashSet <String> ();
			while (flds.next())
			{
				String cat, name;
				cat = flds.getString(1);
				name = flds.getString(2);
				if (name == null || name.isEmpty())
				{
					continue;
				}
				if (!XmlUtil.containsUnprintableXmlCharacters(name))
				{
					// The "catalog.schema" key keeps one Schema per pair; a null catalog gives
					// "null.S", so rows (null,S), (null,S), (C,S) yield two schemas.
					if (paths.add(cat + "." + name))
					{
						schemas.add(new Schema(cat, name));
					}
				}
			}
		}
		finally
		{
			if (flds != null)
			{
				flds.close();
				flds = null;
			}
		}
		return schemas;
	}

	/**
	 * Table types asked of getTables unless custom types are set in the options.
	 */
	static private String [] CLASSIFIER_TYPES =
	{ "TABLE", "VIEW", "MATERIALIZED VIEW", "EXTERNAL_TABLE" };
	protected static final String TABLE = "TABLE";
	protected static final String VIEW = "VIEW";
	protected static final String MATERIALIZED_VIEW = "MATERIALIZED VIEW";
	/**
	 * Matched in createClassifier although not in the default type list.
	 */
	protected static final String BASE_TABLE = "BASE TABLE";

	/**
	 * For each schema, switches catalog, calls getTables with a "%" table pattern and the schema
	 * pattern, and hands rows to processClassifiers; SQL errors abort with MIRException.
	 */
	protected void loadClassifiers(Connection con, Collection <Schema> schemas) throws MIRException
	{
		JdbcSqlFilterPrinter tablePrinter = getTablesPrinter();
		for (Schema schem : schemas)
		{
			String catalog = schem.getCatalogName();
			String schema = schem.getName();
			BLIB.DBG_DEBUG.log("Processing schema: '" + catalog + "." + schema + "'.");
			final String catalogName = catalogInit("tables", con, catalog, schema);
			final String schema_pattern = getSchemaPattern(schema);
			String table_pattern = "%";
			ResultSet tables = null;
			try
			{
				DatabaseMetaData dmeta = con.getMetaData();
				String[] classifierTypes = CLASSIFIER_TYPES;
				String[] customTablesClassifierTypes = ((JdbcImportOptions) options).getCustomTablesTypes();
				if (customTablesClassifierTypes != null)
				{
					StringBuilder builder = new StringBuilder();
					builder.append("WARNING: Used custom tables types:(");
					for (String customTableClassifierType : customTablesClassifierTypes)
					{
						builder.append(customTableClassifierType).append(";");
					}
					builder.append(")");
					BLIB.DBG_DEBUG.log(builder.toString());
					// The custom types apply to this call only.
					classifierTypes = customTablesClassifierTypes;
				}
				tables = dmeta.getTables(catalogName, schema_pattern, table_pattern, classifierTypes);
				processClassifiers(tablePrinter, catalog, schema, tables);
				// The retry tests the total classifier count over all schemas so far, so it runs
				// only while nothing has been found: if schema A gave 5 tables, an empty schema B
				// is not retried.
				if (getClassifiers().size() == 0)
				{
					BLIB.DBG_DEBUG.log("The JDBC.getTables doesn't support % patterns. Reinitialized result set to using null patterns.");
					tables.close();
					tables = dmeta.getTables(catalog, schema, null, classifierTypes);
					processClassifiers(tablePrinter, catalog, schema, tables);
				}
			}
			catch (SQLException e)
			{
				throw new MIRException(e);
			}
			finally
			{
				close(tables);
			}
		}
	}

	/**
	 * In schemaless mode the schema name is really a catalog, so the schema pattern is null and
	 * the name reaches the driver as the catalog through catalogInit.
	 */
	private String getSchemaPattern(String schema)
	{
		return isSchemaless ? null : schema;
	}

	/**
	 * getTables columns 3 to 5 are TABLE_NAME, TABLE_TYPE and REMARKS. A row is skipped when
	 * isSystemTable accepts the name, when a table filter exists and rejects it, or when the name
	 * has XML-unprintable characters; the filter sees the name before normalization.
	 */
	private void processClassifiers(JdbcSqlFilterPrinter tablePrinter, String catalog, String schema, ResultSet tables) throws SQLException
	{
		while (tables.next())
		{
			String name, type, comment;
			name = tables.getString(3);
			type = tables.getString(4);
			comment = tables.getString(5);
			if (isSystemTable(name))
			{
				continue;
			}
			if (tablePrinter != null && !tablePrinter.isPrinted(name))
			{
				continue;
			}
			if (XmlUtil.containsUnprintableXmlCharacters(name))
			{
				BLIB.DBG_DEBUG.log("The table '" + name + "' contain unprintable characters and will not be imported");
				continue;
			}
			createClassifier(catalog, schema, getNormalizedName(name), type, comment);
		}
	}

	/**
	 * Hook for subclasses; the generic importer skips no tables.
	 */
	protected boolean isSystemTable(String table_name)
	{
		return false;
	}

	/**
	 * Picks the catalog for a schema, the schema name itself in schemaless mode and the schema's
	 * catalog otherwise, tries to make it current on the connection, and returns it. A failed
	 * switch is only logged; null or empty leaves the connection as is and is returned unchanged.
	 * Example: schemaless schema "sales" calls setCatalog("sales") and returns "sales".
	 */
	protected String catalogInit(String objectKind, Connection con, String catalog, String schema)
	{
		final String loadingMessage = "Loading %s metadata from " + (isSchemaless ? "catalog" : "schema ") + " based database. Default catalog is '%s'";
		String defaultCatalog = isSchemaless ? schema : catalog;
		if (defaultCatalog != null && !defaultCatalog.isEmpty())
		{
			try
			{
				con.setCatalog(defaultCatalog);
				BLIB.DBG_DEBUG.log(String.format(loadingMessage, objectKind, defaultCatalog));
			}
			catch (SQLException e)
			{
				BLIB.DBG_DEBUG.log("Can't set default catalog '" + defaultCatalog + "'");
			}
		}
		return defaultCatalog;
	}

	/**
	 * Type strings are compared exactly and case-sensitively; any other value, such as
	 * "EXTERNAL_TABLE", leaves the Classifier's own default type.
	 */
	protected Classifier createClassifier(String catalog, String schema, String name, String type, String comment)
	{
		Classifier entity = new Classifier(catalog, schema, name);
		if (type.equals(TABLE))
		{
			entity.setMIRType(ClassifierType.TABLE);
		}
		else if (type.equals(VIEW))
		{
			entity.setMIRType(ClassifierType.VIEW);
		}
		else if (type.equals(MATERIALIZED_VIEW))
		{
			entity.setMIRType(ClassifierType.MATERIALIZED_VIEW);
		}
		else if (type.equals(BASE_TABLE))
		{
			entity.setMIRType(ClassifierType.BASE_TABLE);
		}
		fixCaseSensitive(entity);
		entity.setComment(comment);

		addClassifier(entity);
		return entity;
	}

	/**
	 * Same shape as loadClassifiers but over getColumns; unlike there, SQL errors are not fatal
	 * and the next schema is still read.
	 */
	protected void loadFeatures(Connection con, Collection <Schema> schemas) throws MIRException
	{
		JdbcSqlFilterPrinter tablePrinter = getTablesPrinter();
		for (Schema schem : schemas)
		{
			String schema = schem.getName();
			String catalog = schem.getCatalogName();
			final String catalogName = catalogInit("columns", con, catalog, schema);
			final String schema_pattern = getSchemaPattern(schema);

			final String column_pattern = "%";
			ResultSet columns = null;
			try
			{
				DatabaseMetaData dmeta = con.getMetaData();
				// The catalog comes from the connection, which catalogInit just set when the
				// switch succeeded; the retry below uses catalogName directly.
				columns = dmeta.getColumns(con.getCatalog(), schema_pattern, column_pattern, column_pattern);
				processFeatures(tablePrinter, catalog, schema, columns);
				// As with tables, the retry depends on the total feature count over all schemas so
				// far.
				if (getFeatures().size() == 0)
				{
					BLIB.DBG_DEBUG.log("The JDBC.getColumns doesn't support % patterns. Reinitialized result set to using null patterns.");
					columns.close();
					columns = dmeta.getColumns(catalogName, schema_pattern, (String) null, (String) null);
					processFeatures(tablePrinter, catalog, schema, columns);
				}
			}
			catch (SQLException e)
			{
				// Error code 1427 is reported. Other SQLExceptions are only logged, and the next
				// schema is still processed.
				if (e.getErrorCode() == 1427) //Oracle error
				{
					BLIB.DBG_DEBUG.log("Oracle JDBC driver reported about error ORA-01427 when DatabaseMetadata.getColumns() called.");
					MBI_JDBC4GEN.ERR_JDBCDRIVER.log();
				}
				else
				{
					BLIB.DBG_DEBUG.log("loadFeatures: " + e.getMessage() + " (Code: " + e.getErrorCode() + ")");
				}
			}
			finally
			{
				close(columns);
			}
		}
	}

	/**
	 * Reads getColumns by position: 3 TABLE_NAME, 4 COLUMN_NAME, 5 DATA_TYPE, 6 TYPE_NAME, 7
	 * COLUMN_SIZE, 9 DECIMAL_DIGITS, 11 NULLABLE, 12 REMARKS, 13 COLUMN_DEF, 17 ORDINAL_POSITION.
	 */
	private void processFeatures(JdbcSqlFilterPrinter tablePrinter, String catalog, String schema, ResultSet columns) throws SQLException
	{
		while (columns.next())
		{
			String table_name, name, typeName, typeDisplayName, comment, defaultValue;
			int typeCode, size, decimalDigits, nullable, ordinalPosition;
			table_name = columns.getString(3);
			name = columns.getString(4);
			typeCode = columns.getInt(5);
			typeDisplayName = columns.getString(6);
			// The type name holds the java.sql.Types code as digits, e.g. VARCHAR's 12 becomes
			// "12"; the driver's own name is kept as the display name.
			typeName = Integer.toString(typeCode);
			size = columns.getInt(7);
			decimalDigits = columns.getInt(9);
			nullable = columns.getInt(11);
			comment = columns.getString(12);
			defaultValue = "";
			// A failure reading COLUMN_DEF is only logged and the default stays ""; a null from
			// the driver is stored as null.
			try
			{
				defaultValue = columns.getString(13);
			}
			catch (Exception e)
			{
				BLIB.DBG_DEBUG.log("Can't load default value for " + table_name + "." + name + " (" + typeDisplayName + "");
			}
			ordinalPosition = columns.getInt(17);
			// Every column value is read before the filter check, so a rejected row still costs
			// the reads.
			if (tablePrinter != null && !tablePrinter.isPrinted(table_name))
			{
				continue; // skip non-matched objects
			}

			Feature entity = new Feature(catalog, schema, getNormalizedName(table_name), getNormalizedName(name), null);
			entity.setComment(comment);
			entity.setTypeName(typeName);
			entity.setTypeDisplayName(typeDisplayName);
			entity.setSize(size);
			entity.setScale(decimalDigits);
			// Only columnNoNulls marks a column not nullable; columnNullableUnknown counts as
			// nullable.
			if (nullable == DatabaseMetaData.columnNoNulls)
			{
				entity.setNullable(false);
			}
			else
			{
				entity.setNullable(true);
			}
			entity.setPosition(ordinalPosition);
			entity.setDefaultValue(defaultValue);
			fixCaseSensitive(entity);
			addFeature(entity);
		}
	}

	private JdbcSqlFilterPrinter getTablesPrinter()
	{
		// Only a JdbcSqlFilterPrinter is used; null means processClassifiers and processFeatures
		// filter nothing.
		JdbcSqlFilterPrinter tablePrinter;
		{
			SqlFilterPrinter filter = options.getTablesPrinter();
			tablePrinter = null;
			if (filter instanceof JdbcSqlFilterPrinter)
			{
				tablePrinter = (JdbcSqlFilterPrinter) filter;
			}
		}
		return tablePrinter;
	}

	protected void loadCandidateKeyColumns(Connection con, Collection <Schema> schemas) throws MIRException
	{
		// For the two listed URL prefixes keys are read per loaded classifier, so classifiers must
		// be loaded first; all other connections read keys per schema.
		if(options.getConnectionString().startsWith("jdbc:mysql://") || options.getConnectionString().startsWith("jdbc:sqlserver://")) loadCandidateKeyColumnsFromClassifiers(con, schemas);
		else loadCandidateKeyColumnsFromSchemas(con, schemas);
	}

	/**
	 * Calls getPrimaryKeys once per schema with a null table. If that call throws, the method
	 * returns at once and later schemas get no keys; errors while reading rows abort with
	 * MIRException.
	 */
	protected void loadCandidateKeyColumnsFromSchemas(Connection con, Collection <Schema> schemas) throws MIRException
	{
		for (Schema schem : schemas)
		{
			final String catalog = catalogInit("candidate keys", con, schem.getCatalogName(), schem.getName());
			ResultSet keys = null;
			try
			{
				try
				{
					DatabaseMetaData dmeta = con.getMetaData();
					keys = dmeta.getPrimaryKeys(catalog, schem.getName(), null);
				}
				catch (Exception e)
				{
					BLIB.DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getPrimaryKeys method. Some metadata will not imported.");
					return;
				}
				// Keys are recorded under the schema's own catalog name, not the value catalogInit
				// returned.
				createPrimaryKeys(schem.getCatalogName(), schem.getName(), keys);
			}
			catch (SQLException e)
			{
				throw new MIRException(e);
			}
			finally
			{
				close(keys);
			}
		}
	}

	/**
	 * One getPrimaryKeys call per loaded table; in schemaless mode the classifier's schema name
	 * goes in as the catalog and the schema argument is null. A throwing call ends the whole
	 * method.
	 */
	protected void loadCandidateKeyColumnsFromClassifiers(Connection con, Collection <Schema> schemas) throws MIRException
	{
		for (Classifier entity : getClassifiers())
		{
			ResultSet keys = null;
			try
			{
				try
				{
					DatabaseMetaData dmeta = con.getMetaData();
					if(isSchemaless) {
						keys = dmeta.getPrimaryKeys(entity.getSchemaName(), null, entity.getName());
					} else {
						keys = dmeta.getPrimaryKeys(entity.getCatalogName(), entity.getSchemaName(), entity.getName());
					}
				}
				catch (Exception e)
				{
					BLIB.DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getPrimaryKeys method. Some metadata will not imported.");
					return;
				}
				createPrimaryKeys(entity.getCatalogName(), entity.getSchemaName(), keys);
			}
			catch (SQLException e)
			{
				throw new MIRException(e);
			}
			finally
			{
				close(keys);
			}
		}
	}

	/**
	 * getPrimaryKeys columns 3 TABLE_NAME, 4 COLUMN_NAME, 5 KEY_SEQ, 6 PK_NAME; each row becomes
	 * one primary, unique key column placed at KEY_SEQ.
	 */
	private void createPrimaryKeys(String catalog, String schema, ResultSet keys) throws SQLException
	{
		while (keys.next())
		{
			String table_name, column_name, pk_name;
			table_name = keys.getString(3);
			column_name = keys.getString(4);
			short key_seq = keys.getShort(5);
			pk_name = keys.getString(6);

			KeyColumn entity = new KeyColumn(catalog, schema, getNormalizedName(table_name), pk_name, getNormalizedName(column_name));
			entity.setPosition(key_seq);
			entity.setPrimary(true);
			entity.setUnique(true);

			addCandidateKeyColumn(entity);
		}
	}

	protected void loadForeignKeyColumns(Connection con, Collection <Schema> schemas) throws MIRException
	{
		if(options.getConnectionString().startsWith("jdbc:mysql://") || options.getConnectionString().startsWith("jdbc:sqlserver://")) loadForeignKeyColumnsFromClassifiers(con, schemas);
		else loadForeignKeyColumnsFromSchemas(con, schemas);
	}
	
	/**
	 * Calls getExportedKeys once per schema for all its tables. A throwing call ends the method;
	 * errors while reading rows are only logged here, unlike the per-classifier variant, which
	 * rethrows.
	 */
	protected void loadForeignKeyColumnsFromSchemas(Connection con, Collection <Schema> schemas) throws MIRException
	{
		for (Schema schem : schemas)
		{
			final String catalog = catalogInit("foreign keys", con, schem.getCatalogName(), schem.getName());
			String table_pattern = schem.getName();
			// A blank schema name is passed as null, which JDBC takes as no schema filter.
			table_pattern = (table_pattern.trim().length() == 0) ? null : table_pattern;
			ResultSet keys = null;
			try
			{
				try
				{
					DatabaseMetaData dmeta = con.getMetaData();
					keys = dmeta.getExportedKeys(catalog, table_pattern, null);
				}
				catch (Exception e)
				{
					BLIB.DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getExportedKeys method. Some metadata will not imported.");
					return;
				}
				createForeignKeys(schem.getCatalogName(), schem.getName(), keys);
			}
			catch (SQLException e)
			{
				BLIB.DBG_DEBUG.log("loadForeignKeyColumns: " + e.getMessage());
			}
			finally
			{
				close(keys);
			}
		}
	}

	protected void loadForeignKeyColumnsFromClassifiers(Connection con, Collection <Schema> schemas) throws MIRException
	{
		for(Classifier entity : getClassifiers())
		{
			ResultSet keys = null;
			try
			{
				try
				{
					DatabaseMetaData dmeta = con.getMetaData();
					if(isSchemaless) {
						keys = dmeta.getExportedKeys(entity.getSchemaName(), null, entity.getName());
					} else {					
						keys = dmeta.getExportedKeys(entity.getCatalogName(), entity.getSchemaName(), entity.getName());
					}
				}
				catch (Exception e)
				{
					BLIB.DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getExportedKeys method. Some metadata will not imported.");
					return;
				}
				createForeignKeys(entity.getCatalogName(), entity.getSchemaName(), keys);
			}
			catch (SQLException e)
			{
				throw new MIRException(e);
			}
			finally
			{
				close(keys);
			}
		}
	}
	
	
	/**
	 * getExportedKeys columns: 3 PKTABLE_NAME, 4 PKCOLUMN_NAME, 5 FKTABLE_CAT, 6 FKTABLE_SCHEM, 7
	 * FKTABLE_NAME, 8 FKCOLUMN_NAME, 9 KEY_SEQ, 10 UPDATE_RULE, 11 DELETE_RULE, 12 FK_NAME, 13
	 * PK_NAME, 14 DEFERRABILITY. The primary side takes the caller's catalog and schema.
	 */
	private void createForeignKeys(String catalog, String schema, ResultSet keys) throws SQLException
	{
		while (keys.next())
		{
			String pkTableName, pkColumnName, fkCatalog, fkSchema, fkTableName, fkColumnName, fkName, pkName;
			short keySeq, updateRule, deleteRule, deferrability;

			pkTableName = keys.getString(3);
			pkColumnName = keys.getString(4);
			fkCatalog = keys.getString(5);
			fkSchema = keys.getString(6);
			fkTableName = keys.getString(7);
			fkColumnName = keys.getString(8);
			keySeq = keys.getShort(9);
			updateRule = keys.getShort(10);
			deleteRule = keys.getShort(11);
			fkName = keys.getString(12);
			pkName = keys.getString(13);
			deferrability = keys.getShort(14);
			// without schemas the driver names the foreign key's table by its catalog, which the
			// import takes as its schema (as for the primary key side)
			if (isSchemaless && fkSchema == null)
			{
				fkSchema = fkCatalog;
				fkCatalog = catalog;
			}

			KeyColumn pk = new KeyColumn(catalog, schema, getNormalizedName(pkTableName), pkName, getNormalizedName(pkColumnName));
			KeyColumn fk = new KeyColumn(fkCatalog, fkSchema, getNormalizedName(fkTableName), fkName, getNormalizedName(fkColumnName));
			// Only the foreign side gets KEY_SEQ as its position.
			fk.setPosition(keySeq);
			Association assoc = new Association(pk, fk);
			assoc.setUpdateRule(getRuleType(updateRule));
			assoc.setDeleteRule(getRuleType(deleteRule));
			assoc.setDeferrability(deferrability);

			addForeignKeyColumn(assoc);
		}
	}

	/**
	 * One getIndexInfo call per loaded table, skipping only VIEW classifiers; unique=false asks
	 * for all indexes and approximate=true allows cached statistics.
	 */
	protected void loadIndexMembers(Connection con, Collection <Schema> schemas) throws MIRException
	{
		for (Classifier entity : getClassifiers())
		{
			if (entity.getMIRType().equals(ClassifierType.VIEW))
			{
				continue;
			}

			ResultSet indexes = null;
			try
			{
				if(isSchemaless)
				{
					indexes = con.getMetaData().getIndexInfo(entity.getSchemaName(), null, entity.getName(), false, true);					
				}
				else
				{
					if(entity.getSchemaName() != null)
					{
						// Outside schemaless mode a schema or table name containing "$" is not
						// queried; indexes stays null and only the log line below is written.
						if(entity.getSchemaName().indexOf("$") == -1 && entity.getName().indexOf("$") == -1)
						{
							indexes = con.getMetaData().getIndexInfo(entity.getCatalogName(), entity.getSchemaName(), entity.getName(), false, true);
						}
					} else {
						indexes = con.getMetaData().getIndexInfo(entity.getCatalogName(), entity.getSchemaName(), entity.getName(), false, true);
					}
				}

				if (indexes != null)
				{
					while (indexes.next())
					{
						// getIndexInfo columns 4 NON_UNIQUE, 5 INDEX_QUALIFIER, 6 INDEX_NAME, 7
						// TYPE, 8 ORDINAL_POSITION, 9 COLUMN_NAME, 10 ASC_OR_DESC.
						boolean nonUnique = indexes.getBoolean(4);
						boolean isUnique = !nonUnique;
						String indexCatalog = indexes.getString(5);
						String indexName = indexes.getString(6);
						short indexType = indexes.getShort(7);
						short position = indexes.getShort(8);
						String columnName = indexes.getString(9);
						String ascOrDesc = indexes.getString(10);

						// Statistic rows describe the table, not an index, and carry no index
						// column.
						if (indexType == DatabaseMetaData.tableIndexStatistic)
						{
							continue;
						}

						IndexMember member = new IndexMember(entity.getCatalogName(), entity.getSchemaName(), getNormalizedName(entity.getName()), indexName, getNormalizedName(columnName));
						member.setPosition(position);
						member.setIndexQualifier(indexCatalog);
						member.setUnique(isUnique);
						if (indexType == DatabaseMetaData.tableIndexClustered) member.setClustered(true);
						else
							member.setClustered(false);

						{
							// Only "D" means descending; "A" or null (no sort order) counts as
							// ascending.
							if (ascOrDesc != null && ascOrDesc.equals("D")) member.setAscending(false);
							else
								member.setAscending(true);
						}

						addIndexMember(member);
					}
				}
				else
				{
					BLIB.DBG_DEBUG.log("Can't load indexes for table '" + entity.getSchemaName() + "." + entity.getName() + "' due to an error at [JDBC API].getIndexInfo(...)");
				}
			}
			catch (SQLException e)
			{
				// SQL errors are only logged, so one failing table does not stop the rest.
				BLIB.DBG_DEBUG.log("loadIndexMembers: " + e.getMessage());
			}
			finally
			{
				close(indexes);
			}
		}
	}

	/**
	 * Per schema, lists procedures and then functions with a "%" name pattern, querying with the
	 * schema's own catalog name. Procedures are recorded under the catalog catalogInit returned,
	 * functions under the schema's catalog name.
	 */
	protected void loadProcedures(Connection con, Collection <Schema> schemas) throws MIRException
	{
		for (Schema schem : schemas)
		{
			final String catalog = catalogInit("rountines", con, schem.getCatalogName(), schem.getName());
			ResultSet procedures = null;
			try
			{
				DatabaseMetaData dmeta = con.getMetaData();
				procedures = dmeta.getProcedures(schem.getCatalogName(), schem.getName(), "%");
				while (procedures.next())
				{
					String proc_name, comment;
					proc_name = procedures.getString(3);
					comment = procedures.getString(7);

					Procedure entity = new Procedure(catalog, schem.getName(), null, stripName(proc_name), "PROCEDURE");
					entity.setComment(comment);
					addProcedure(entity);
				}
				// Closed here because the variable is reused for getFunctions; the finally block
				// closes whichever set is current.
				close(procedures);
				try
				{
					procedures = dmeta.getFunctions(schem.getCatalogName(), schem.getName(), "%");
					while (procedures.next())
					{
						String proc_name, comment;
						proc_name = procedures.getString(3);
						comment = procedures.getString("REMARKS");

						Procedure entity = new Procedure(schem.getCatalogName(), schem.getName(), null, stripName(proc_name), "FUNCTION");
						entity.setComment(comment);
						addProcedure(entity);
					}
				}
				catch (Throwable e)
				{
					BLIB.DBG_DEBUG.log("The JDBC driver doesn't support getFunctions() method.");
				}
			}
			catch (SQLException e)
			{
				throw new MIRException(e);
			}
			finally
			{
				close(procedures);
			}
		}
	}

	// PROCEDURE_NAME;1
	private String stripName(String str)
	{
		// Cuts at the first ";" only past position 0: "ADD_ROW;1" becomes "ADD_ROW", while ";1"
		// stays whole because the index is 0.
		String prefix = null;
		int i = str.indexOf(";");
		if (i > 0)
		{
			prefix = str.substring(0, i);
		}
		else
		{
			prefix = str;
		}
		return prefix;
	}

	/**
	 * Per schema, reads procedure arguments and then function arguments; function failures are
	 * only logged.
	 */
	protected void loadArguments(Connection con, Collection <Schema> schemas) throws MIRException
	{
		for (Schema schem : schemas)
		{
			final String catalog = catalogInit("rountines arguments", con, schem.getCatalogName(), schem.getName());
			ResultSet columns = null;
			try
			{
				DatabaseMetaData dmeta = con.getMetaData();
				columns = dmeta.getProcedureColumns(catalog, schem.getName(), "%", "%");
				processArguments(schem, columns);
				close(columns);
				try
				{
					columns = dmeta.getFunctionColumns(catalog, schem.getName(), "%", "%");
					processArguments(schem, columns);
				}
				catch (Exception e)
				{
					BLIB.DBG_DEBUG.log("Some functions arguments were not imported due to an error:" + e.getMessage());
				}
			}
			catch (SQLException e)
			{
				String errorMessage = e.getMessage();
				// Errors whose text holds "ifx_ret_types" or whose code is -9753 are only logged
				// and the next schema is read; any other SQL error is logged and aborts the
				// import.
				if (errorMessage.contains("ifx_ret_types") || e.getErrorCode() == -9753)
				{
					BLIB.DBG_DEBUG.log("Some procedure arguments were not imported due to an error:" + errorMessage + "(Code: " + e.getErrorCode() + ")");
				}
				else
				{
					BLIB.ERR_OPERATION_FAILED.log("SQLError-" + e.getErrorCode());
					throw new MIRException(e);
				}
			}
			finally
			{
				close(columns);
			}
		}
	}

	/**
	 * getProcedureColumns and getFunctionColumns share these positions: 3 routine name, 4
	 * COLUMN_NAME, 6 DATA_TYPE, 7 TYPE_NAME, 8 PRECISION, 10 SCALE, 13 REMARKS. The j counter,
	 * lastProcName and hasOrdinalPosition live for one result set only.
	 */
	private void processArguments(Schema schem, ResultSet columns) throws SQLException
	{
		String catalog = schem.getCatalogName();
		int j = 1;
		boolean hasOrdinalPosition = true;
		String lastProcName = null;
		while (columns.next())
		{
			String proc_name, name, typeName, typeDisplayName, comment;
			int typeCode, size, decimalDigits, ordinalPosition;
			proc_name = columns.getString(3);
			name = columns.getString(4);
			typeCode = columns.getInt(6);
			typeDisplayName = columns.getString(7);
			typeName = Integer.toString(typeCode);
			size = columns.getInt(8);
			decimalDigits = columns.getInt(10);
			comment = columns.getString(13);
			ordinalPosition = 0;
			// ORDINAL_POSITION is taken from the driver, including 0 for a return value. If the
			// column is missing, positions are generated and restart for each routine. For
			// example, three rows of one routine with no ORDINAL_POSITION get positions 1, 2 and 3.
			if (hasOrdinalPosition)
			{
				try
				{
					ordinalPosition = columns.getInt("ORDINAL_POSITION");
				}
				catch (SQLException e)
				{
					hasOrdinalPosition = false;
					// The notice appears once per result set.
					BLIB.DBG_DEBUG.log("The JDBC driver doesn't support the JDBC 'ORDINAL_POSITION' property. The argument position will be autogenerated.");
				}
			}
			if (!hasOrdinalPosition)
			{
				// Generated positions assume a routine's rows arrive together; names arriving as
				// A, B, A restart the second A at 1.
				if (lastProcName == null || !lastProcName.equals(proc_name))
				{
					lastProcName = proc_name;
					j = 1;
				}
				ordinalPosition = j++;
			}

			short columnType = columns.getShort("COLUMN_TYPE");

			Argument entity = new Argument(catalog, schem.getName(), null, stripName(proc_name), getNormalizedName(name), getNameCanonicalForm(name));
			entity.setComment(comment);
			entity.setTypeName(typeName);
			entity.setTypeDisplayName(typeDisplayName);
			entity.setSize(size);
			entity.setScale(decimalDigits);
			entity.setPosition(ordinalPosition);

			// Kind is mapped with the procedure column constants: 1 is IN, 2 IN_OUT, 4 OUT, and
			// any other code, including result and return columns, is UNKNOWN.
			switch (columnType)
			{
			case DatabaseMetaData.procedureColumnIn:
				entity.setKind(ArgumentType.IN);
				break;
			case DatabaseMetaData.procedureColumnInOut:
				entity.setKind(ArgumentType.IN_OUT);
				break;
			case DatabaseMetaData.procedureColumnOut:
				entity.setKind(ArgumentType.OUT);
				break;
			default:
				entity.setKind(ArgumentType.UNKNOWN);
				break;
			}

			addArgument(entity);
		}
	}

	protected void loadSynonyms(Connection con, Collection <Schema> schemas) throws MIRException
	{
		// Synonyms are read only when an extract query is configured; null or empty skips them.
		String statement = ((JdbcImportOptions) options).getExtractSynonym();
		if (statement == null || statement.isEmpty())
		{
			return;
		}
		SynonymResultProcessor processor = new SynonymResultProcessor();
		processQueryTemplate(con, schemas, statement, processor);
	}

	/**
	 * Reads columns 1 to 4 as synonym schema, synonym name, target schema and target name; the
	 * catalog flag is not used and the synonym's own catalog is always null.
	 */
	class SynonymResultProcessor implements SqlResultProcessor
	{
		final Pattern sqlServerTemplate = Pattern.compile("^\\[([^\\[\\]]*)\\]\\.\\[([^\\[\\]]*)\\]\\.\\[([^\\[\\]]*)\\]");

		@Override
		public void process(final ResultSet result, boolean hasCatalogColumn) throws SQLException
		{
			String synSchema, synName, catSchema, catName, catCatalog = null;
			int i = 1;
			synSchema = result.getString(i++);
			synName = result.getString(i++);

			catSchema = result.getString(i++);
			catName = result.getString(i++);
			// With no target schema, the target name and the synonym's schema go to
			// CatalogQualifier; only a valid result replaces target catalog, schema and name.
			if (catSchema == null || catSchema.isEmpty())
			{
				CatalogQualifier q = new CatalogQualifier(JdbcDatabaseImporter.this, catName, synSchema);
				if (q.hasValidState())
				{
					catCatalog = q.getCatalog();
					catSchema = q.getSchema();
					catName = q.getTable();
				}
			}

			Synonym entity = new Synonym(null, synSchema, getNormalizedName(synName), catCatalog, catSchema, getNormalizedName(catName));
			addSynonym(entity);
		}

		@Override
		public int getRequiredColumnsCount()
		{
			return 5;
		}
	}

	protected void loadSqlTexts(Connection con, Collection <Schema> schemas) throws MIRException
	{
		String statement;

		// Up to two templates run: view SQL always when set, stored procedure text only when the
		// option to import procedure code is on and its query is set.
		JdbcImportOptions options = (JdbcImportOptions) this.options;
		statement = options.getExtractSql();
		if (statement != null && !statement.isEmpty())
		{
			processQueryTemplate(con, schemas, statement, new SqlTextResultProcessor());
		}

		if (this.options.isImportStoredProceduresCode())
		{
			statement = options.getExtractStoredProceduresText();
			if (statement != null && !statement.isEmpty())
			{
				processQueryTemplate(con, schemas, statement, new ProcedureTextResultProcessor());
			}
		}
	}

	/**
	 * Rows are [catalog,] schema, view name and SQL text; with 4 or more columns column 1 is the
	 * catalog, with exactly 3 the catalog stays null.
	 */
	class SqlTextResultProcessor implements SqlResultProcessor
	{

		@Override
		public void process(ResultSet result, boolean hasCatalogColumn) throws SQLException
		{
			String catalog = null, schem, table, sql;
			int i = 1;
			if (hasCatalogColumn)
			{
				catalog = result.getString(i++);
			}
			schem = result.getString(i++);
			table = result.getString(i++);
			sql = result.getString(i++);

			SqlText entity = new SqlText(catalog, schem, table);
			entity.setObjectType(SqlText.ObjectType.VIEW);
			entity.setSqlText(sql);
			addSqlText(entity);
		}

		@Override
		public int getRequiredColumnsCount()
		{
			return 3;
		}

	};

	/**
	 * Same layout as SqlTextResultProcessor, but the text is stored as procedure code under the
	 * routine's name.
	 */
	class ProcedureTextResultProcessor implements SqlResultProcessor
	{

		@Override
		public void process(ResultSet result, boolean hasCatalogColumn) throws SQLException
		{
			String catalog = null, schem, name, proc;
			int i = 1;
			if (hasCatalogColumn)
			{
				catalog = result.getString(i++);
			}
			schem = result.getString(i++);
			name = result.getString(i++);
			proc = result.getString(i++);

			SqlText entity = new SqlText(catalog, schem, name);
			entity.setObjectType(SqlText.ObjectType.PROCEDURE);
			entity.setSqlText(proc);
			addSqlText(entity);
		}

		@Override
		public int getRequiredColumnsCount()
		{
			return 3;
		}

	};

	/**
	 * Runs the query template with "(?)" replaced by the list of schemas and
	 * passes each result row to the processor. A catalog column is expected
	 * first when the result has more columns than the processor requires.
	 */

	private void processQueryTemplate(Connection con, Collection <Schema> schemas, final String queryTemplate, SqlResultProcessor processor) throws MIRException
	{
		Statement stmt = null;
		ResultSet result = null;

		// An empty schema list leaves the template unchanged, "(?)" placeholder included.
		final String schemasString = getSchemaList(schemas);
		final String query;

		if (schemasString.isEmpty())
		{
			query = queryTemplate;
		}
		else
		{
			// Every literal "(?)" becomes the parenthesized schema list, so one template may
			// filter on schemas in several places.
			query = queryTemplate.replace("(?)", "(" + schemasString + ")");
		}
		if (query == null || query.isEmpty())
		{
			BLIB.DBG_DEBUG.log("The metadata query template is empty.");
			return;
		}
		try
		{
			stmt = con.createStatement();
			stmt.setFetchDirection(ResultSet.FETCH_FORWARD);
			// Forward-only reading with the configured fetch size, since each row is consumed
			// once.
			stmt.setFetchSize(options.getFetchSize());
			result = stmt.executeQuery(query);

			ResultSetMetaData meta = result.getMetaData();
			int required = processor.getRequiredColumnsCount(), columnCount = meta.getColumnCount();
			// For a processor needing 3 columns: 4 columns means a leading catalog, 3 means none,
			// and 2 is logged and skipped without error.
			boolean storeCatalog = columnCount > required;
			if (columnCount < required)
			{
				BLIB.DBG_DEBUG.log("The metadata query template '" + processor.getClass().getSimpleName().replace("ResultProcessor", "") + "' is not consistent. Required " + required
						+ " columns, but the metadata contains " + columnCount + " columns");
				return;
			}
			while (result.next())
			{
				processor.process(result, storeCatalog);
			}
		}
		catch (SQLException e)
		{
			throw new MIRException(e);
		}
		finally
		{
			// The result set is closed before the statement that produced it.
			close(result);
			close(stmt);
		}
	}

	static interface SqlResultProcessor
	{
		/**
		 * Called once per row with the cursor already on it; storeCatalog is true when a catalog
		 * column comes first.
		 */
		void process(final ResultSet result, boolean storeCatalog) throws SQLException;

		int getRequiredColumnsCount();
	};

	/**
	 * Maps JDBC referential action codes to rule types; any code outside the five listed gives
	 * UNSPECIFIED.
	 */
	private static Association.RuleType getRuleType(short rule)
	{
		if (rule == DatabaseMetaData.importedKeyNoAction)
		{
			return Association.RuleType.NONE;
		}
		else if (rule == DatabaseMetaData.importedKeyCascade)
		{
			return Association.RuleType.CASCADE;
		}
		else if (rule == DatabaseMetaData.importedKeySetNull)
		{
			return Association.RuleType.SET_NULL;
		}
		else if (rule == DatabaseMetaData.importedKeySetDefault)
		{
			return Association.RuleType.SET_DEFAULT;
		}
		else if (rule == DatabaseMetaData.importedKeyRestrict)
		{
			return Association.RuleType.RESTRICT;
		}
		else
		{
			return Association.RuleType.UNSPECIFIED;
		}
	}

	public String getSystemType()
	{
		// Known products report their mapped type; any other product gives "JDBC".
		if (dbInfo != null)
		{
			return dbInfo.dataStoreType;
		}

		return "JDBC";
	}

	protected void loadTimeProperties(Connection con, Collection <Schema> schemas) throws MIRException
	{
		// No timestamps are read; both dates are set to NONE.
		MIRDate maxTs;

		maxTs = MIRDate.NONE;
		setDate(maxTs, maxTs);
	}

	protected String getDatatypeMappingCode()
	{
		return "JDBC";
	}
	

	protected int getCaseSensitive()
	{
		// One system type is always treated as case-sensitive; others report the option: 0
		// undetermined, 1 sensitive, 2 insensitive.
		if(getSystemType().equals("NETEZZA"))
		{
			return 1;
		}

		return ((JdbcImportOptions) options).getCaseSensitive();
	}

	private void fixCaseSensitive(DbObject o)
	{
		// Only mode 1 marks objects; modes 0 and 2 leave the object's default flag.
		if (getCaseSensitive() == 1)
		{
			o.setCaseSensitive(true);
		}
	}

	private String getNormalizedName(String s)
	{
		// Upper-cases only when init could not learn case sensitivity, e.g. "orders" becomes
		// "ORDERS"; otherwise names pass through as the driver gave them.
		if (isUndefinedCaseSensitive)
		{
			return s.toUpperCase();
		}
		return s;
	}

	public String buildQueryRandom(Connection connection, String schemaName, String tableName, long rowsCount) throws MIRException
	{
		// The generic importer builds no random sampling query and returns null.
		return null;
	}

	public boolean isCatalogSupported()
	{
		// Known products use their table flag. Otherwise support is assumed when catalogs are
		// configured, or else when the open connection reports a current catalog; an exception
		// there gives false.
		boolean result = false;
		if(dbInfo == null) {
			if(options.getCatalogs().isEmpty())
			{
				Connection con = dbEnv.getDbConnection();
				try
				{
					if(con.getCatalog() != null)
					{
						result = true;
					}
				}
				catch(Exception e)
				{
					/* ignore */
				}
			}
			else
			{
				result = true;
			}
		}
		else
		{
			result = dbInfo.isCatalogSupported;
		}
		return result;
	}

	public String buildQueryTableName(String schemaName, String tableName)
	{
		String template = ((JdbcImportOptions) options).getDataSamplesQueryTableTemplate();
		if (template != null)
		{
			// "@table" is replaced before "@schema", so template "@schema.@table" with schema S
			// and table T gives "S.T"; with no template the bare table name is used.
			return template.replace("@table", tableName).replace("@schema", schemaName);
		}
		return tableName;
	}

	public String buildQueryColumnName(String schemaName, String tableName, String columnName)
	{
		String template = ((JdbcImportOptions) options).getDataSamplesQueryColumnTemplate();
		if (template != null)
		{
			// Same substitution as buildQueryTableName plus "@column"; with no template the bare
			// column name is used.
			return template.replace("@schema", schemaName).replace("@table", tableName).replace("@column", columnName);
		}
		return columnName;
	}

	@Override
	protected MIRDate getDefaultDate()
	{
		return ModelItemImporter.EMPTY_DATE;
	}

	@Override
	public Set <String> validateSchemaOption(DatabaseImporter databaseImporter, boolean useCatalogAsSchema) throws MIRException
	{
		// Checks the schema filter text from the options, comparing case-insensitively only in
		// mode 2.
		return new FilterValidator(options.getSchemasText(), ((JdbcImportOptions) options).getCaseSensitive() != 2).validateSchema(this, true);
	}

	
	@Override
	public String getDataQueryTemplate()
	{
		return ((JdbcImportOptions) options).getDataSamplesQueryTemplate();
	}
	
	/**
	 * Set in loadProperties; when true, catalogs stand for schemas, so schema names go to JDBC as
	 * the catalog argument with a null schema argument.
	 */
	private boolean isSchemaless;
}
