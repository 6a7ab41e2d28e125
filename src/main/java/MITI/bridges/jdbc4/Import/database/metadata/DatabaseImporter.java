package MITI.bridges.jdbc4.Import.database.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;

import java.util.List;
import java.util.Set;

/**
 * The importer a database import bridge runs: it loads the metadata as the base importer does and
 * hands it out as a {@link StreamingLoader}.
 */
public abstract class DatabaseImporter extends MITI.bridges.jdbc4.Import.database.DatabaseImporter implements StreamingLoader
{
	/**
	 * A qualified name [server].[catalog].[schema].[table] (or a shorter one) read against an
	 * importer's default schema.
	 */
	protected static class CatalogQualifier
	{
		private final MITI.bridges.jdbc4.Import.database.DatabaseImporter.CatalogQualifier qualifier;

		public CatalogQualifier(MITI.bridges.jdbc4.Import.database.DatabaseImporter importer, String qualifiedTableName, String defaultSchema)
		{
			qualifier = importer.new CatalogQualifier(qualifiedTableName, defaultSchema);
		}

		public String getCatalog()
		{
			return qualifier.getCatalog();
		}

		public String getSchema()
		{
			return qualifier.getSchema();
		}

		public String getTable()
		{
			return qualifier.getTable();
		}

		public boolean hasValidState()
		{
			return qualifier.hasValidState();
		}
	}

	/** The bridge that made this importer (null when made without one). */
	protected ImportBridge importBridge = null;

	/** Next index of each kind of object handed out. */
	private int schemaIndex, classifierIndex, featureIndex, ckIndex, fkIndex, idxIndex, procedureIndex, argumentIndex, sqlTextIndex;

	protected DatabaseImporter(ImportOptions options, boolean isNeedDriverValidate) throws MIRException
	{
		super(options, isNeedDriverValidate);
	}

	/**
	 * Connects with the options, checking the driver against the importer's driver information.
	 */
	protected DatabaseImporter(ImportBridge bridge, ImportOptions options) throws MIRException
	{
		super(options);
		this.importBridge = bridge;
	}

	/**
	 * Uses the connection the bridge already opened.
	 */
	protected DatabaseImporter(ImportBridge bridge, ImportOptions options, DatabaseEnvironmentImporter dbEnv) throws MIRException
	{
		super(options, dbEnv);
		this.importBridge = bridge;
	}

	/**
	 * The number of rows read at a time from the result of a query.
	 */
	public int getFetchSize()
	{
		return options.getFetchSize();
	}

	public Set<String> validateSchemaOption(DatabaseImporter dbImporter, boolean isOnlyMSSQL) throws MIRException
	{
		setMatchTypeToFilter();
		return super.validateSchemaOption(dbImporter, isOnlyMSSQL);
	}

	/**
	 * Before the schemas option is matched: how the database matches names (nothing to set by
	 * default; the filter follows the case sensitivity found).
	 */
	protected void setMatchTypeToFilter()
	{
	}

	/**
	 * The case sensitivity of the names of the server: 1 sensitive, 2 insensitive, 0 not known.
	 */
	public byte getServerCase()
	{
		return 0;
	}

	/**
	 * The case sensitivity the directory of a multi-model takes from the server (0 keeps its own).
	 */
	public byte getServerCaseSensitive()
	{
		return getServerCase();
	}

	/**
	 * The URL that connects to another database of the server: the same by default, where a
	 * driver property names the database.
	 */
	protected String buildNewConnectionString(String catalogName) throws MIRException
	{
		return options.getConnectionString();
	}

	/**
	 * Connects to another database of the server: through its URL where the database gives one,
	 * else through the driver property.
	 */
	@Override
	public void setCatalog(String catalog, String propertyName) throws MIRException
	{
		String url = buildNewConnectionString(catalog);
		boolean isNewUrl = url != null && !url.equals(options.getConnectionString());
		if (isNewUrl)
		{
			options.resetConnectionString(url);
		}
		if (propertyName != null)
		{
			super.setCatalog(catalog, propertyName);
		}
		else if (isNewUrl)
		{
			metadataStoresClear();
			closeConnection(dbEnv.getDbConnection());
			dbEnv.createConnection();
		}
	}

	@Override
	public Set<String> getAllSchemaNames() throws MIRException
	{
		schemaIndex = 0;
		return super.getAllSchemaNames();
	}

	@Override
	public void rewind()
	{
		schemaIndex = classifierIndex = featureIndex = ckIndex = fkIndex = idxIndex = procedureIndex = argumentIndex = sqlTextIndex = 0;
	}

	private static <T> T next(List<T> list, int index)
	{
		return index < list.size() ? list.get(index) : null;
	}

	@Override
	public Schema getNextSchema()
	{
		return next(getSchemas(), schemaIndex++);
	}

	@Override
	public Classifier getNextClassifier()
	{
		return next(getClassifiers(), classifierIndex++);
	}

	@Override
	public Feature getNextFeature()
	{
		return next(getFeatures(), featureIndex++);
	}

	@Override
	public KeyColumn getNextCkColumn()
	{
		return next(getCandidateKeyColumns(), ckIndex++);
	}

	@Override
	public Association getNextFkColumn()
	{
		return next(getForeignKeyColumns(), fkIndex++);
	}

	@Override
	public IndexMember getNextIdxMember()
	{
		return next(getIndexMembers(), idxIndex++);
	}

	@Override
	public Procedure getNextProcedure()
	{
		return next(getProcedures(), procedureIndex++);
	}

	@Override
	public Argument getNextArgument()
	{
		return next(getArguments(), argumentIndex++);
	}

	@Override
	public SqlText getNextSqlText()
	{
		return next(getSqlTexts(), sqlTextIndex++);
	}
}
