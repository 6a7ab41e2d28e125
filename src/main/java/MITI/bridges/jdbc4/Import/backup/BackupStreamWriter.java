package MITI.bridges.jdbc4.Import.backup;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Hands out the objects of the loader it wraps (the importer of the database) and saves them, kind
 * by kind, with the properties of the database, in a backup directory that a
 * {@link BackupStreamReader} reads back without the database. A multi-model backup holds a
 * directory per database (catalog) and per schema (see {@link #subLoader(String, String)}), with the
 * names of the databases and schemas saved in their order.
 */
public class BackupStreamWriter implements StreamingLoader
{
	static final String PROPERTIES = "backup.properties";
	static final String CATALOGS = "catalogs.txt";
	static final String SCHEMAS = "schemas.txt";
	static final String DIRECTORY_NAME = "directoryName";

	/** The kinds of objects, each saved in the file of its name. */
	static final String SCHEMA = "schemas", CLASSIFIER = "classifiers", FEATURE = "features", CK_COLUMN = "candidateKeys",
			FK_COLUMN = "foreignKeys", IDX_MEMBER = "indexes", PROCEDURE = "procedures", ARGUMENT = "arguments", SQL_TEXT = "sqlTexts";

	protected final ImportOptions options;
	protected final File directory;
	protected final StreamingLoader rootLoader;
	private final Map<String, List<DbObject>> objects = new HashMap<>();
	private boolean propertiesSaved = false;

	public BackupStreamWriter(ImportOptions options, File directory, StreamingLoader rootLoader)
	{
		this.options = options;
		this.directory = directory;
		this.rootLoader = rootLoader;
	}

	/**
	 * The loader whose objects are saved.
	 */
	public StreamingLoader getRootLoader()
	{
		return rootLoader;
	}

	public File getDirectory()
	{
		return directory;
	}

	/**
	 * The directory of a database or of a schema within it ("" or null for none), under this one.
	 */
	protected static File getSubDirectory(File directory, String schema, String catalog)
	{
		File result = directory;
		for (String name : new String[] { catalog, schema })
		{
			if (name != null && !name.isEmpty())
			{
				try
				{
					result = new File(result, URLEncoder.encode(name, "UTF-8"));
				}
				catch (UnsupportedEncodingException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
		return result;
	}

	/**
	 * A writer of the same loader saving in the directory of the schema or database.
	 */
	@Override
	public StreamingLoader subLoader(String schema, String catalog) throws MIRException
	{
		return new BackupStreamWriter(options, getSubDirectory(directory, schema, catalog), rootLoader);
	}

	public void saveCatalogNames(Collection<String> catalogs) throws MIRException
	{
		saveLines(new File(directory, CATALOGS), catalogs);
	}

	public void saveSchemaNames(Collection<String> schemas) throws MIRException
	{
		saveLines(new File(directory, SCHEMAS), schemas);
	}

	/**
	 * Saves the name of the directory structure of a multi-model import.
	 */
	public void saveDirectoryName(String name) throws MIRException
	{
		Properties properties = new Properties();
		properties.setProperty(DIRECTORY_NAME, name == null ? "" : name);
		saveProperties(new File(directory, PROPERTIES), properties);
	}

	private void saveLines(File file, Collection<String> lines) throws MIRException
	{
		try
		{
			directory.mkdirs();
			Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_WRITE.getMessage(file.getPath(), e.toString()), e);
		}
	}

	private static void saveProperties(File file, Properties properties) throws MIRException
	{
		file.getParentFile().mkdirs();
		try (OutputStream out = Files.newOutputStream(file.toPath()))
		{
			properties.store(out, null);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_WRITE.getMessage(file.getPath(), e.toString()), e);
		}
	}

	/**
	 * Saves the properties of the database the first time an object is asked for.
	 */
	private void saveDatabaseProperties() throws MIRException
	{
		if (propertiesSaved)
		{
			return;
		}
		Properties properties = new Properties();
		properties.setProperty("dbType", nonNull(getDbType()));
		properties.setProperty("majorVersion", Integer.toString(getMajorVersion()));
		properties.setProperty("minorVersion", Integer.toString(getMinorVersion()));
		properties.setProperty("hostName", nonNull(getHostName()));
		properties.setProperty("dbName", nonNull(getDbName()));
		properties.setProperty("description", nonNull(getDescription()));
		MIRDataTypeConverter converter = getTypeConverter();
		MIRDataStoreVersion dataStore = converter == null ? null : converter.getTargetDataStore();
		if (dataStore != null)
		{
			properties.setProperty("dataStoreType", nonNull(dataStore.getDataStoreType()));
			properties.setProperty("dataStoreMajorVersion", Integer.toString(dataStore.getMajorVersion()));
			properties.setProperty("dataStoreMinorVersion", Integer.toString(dataStore.getMinorVersion()));
			properties.setProperty("dataStoreReleaseVersion", Integer.toString(dataStore.getReleaseVersion()));
		}
		saveProperties(new File(directory, "database.properties"), properties);
		propertiesSaved = true;
	}

	private static String nonNull(String value)
	{
		return value == null ? "" : value;
	}

	/**
	 * Keeps an object handed out, and saves the objects of its kind after the last one (null).
	 */
	protected <T extends DbObject> T save(String kind, T object) throws MIRException
	{
		saveDatabaseProperties();
		List<DbObject> list = objects.computeIfAbsent(kind, k -> new ArrayList<>());
		if (object != null)
		{
			list.add(object);
		}
		else
		{
			DbObjectSerializer.write(new File(directory, kind + ".bin"), list);
			list.clear();
		}
		return object;
	}

	@Override
	public String getDbType()
	{
		return rootLoader.getDbType();
	}

	@Override
	public int getMajorVersion()
	{
		return rootLoader.getMajorVersion();
	}

	@Override
	public int getMinorVersion()
	{
		return rootLoader.getMinorVersion();
	}

	@Override
	public String getHostName()
	{
		return rootLoader.getHostName();
	}

	@Override
	public String getDbName()
	{
		return rootLoader.getDbName();
	}

	@Override
	public String getDescription()
	{
		return rootLoader.getDescription();
	}

	@Override
	public MIRDataTypeConverter getTypeConverter()
	{
		return rootLoader.getTypeConverter();
	}

	@Override
	public void rewind()
	{
		rootLoader.rewind();
		objects.clear();
	}

	@Override
	public Schema getNextSchema() throws MIRException
	{
		return save(SCHEMA, rootLoader.getNextSchema());
	}

	@Override
	public Classifier getNextClassifier() throws MIRException
	{
		return save(CLASSIFIER, rootLoader.getNextClassifier());
	}

	@Override
	public Feature getNextFeature() throws MIRException
	{
		return save(FEATURE, rootLoader.getNextFeature());
	}

	@Override
	public KeyColumn getNextCkColumn() throws MIRException
	{
		return save(CK_COLUMN, rootLoader.getNextCkColumn());
	}

	@Override
	public Association getNextFkColumn() throws MIRException
	{
		return save(FK_COLUMN, rootLoader.getNextFkColumn());
	}

	@Override
	public IndexMember getNextIdxMember() throws MIRException
	{
		return save(IDX_MEMBER, rootLoader.getNextIdxMember());
	}

	@Override
	public Procedure getNextProcedure() throws MIRException
	{
		return save(PROCEDURE, rootLoader.getNextProcedure());
	}

	@Override
	public Argument getNextArgument() throws MIRException
	{
		return save(ARGUMENT, rootLoader.getNextArgument());
	}

	@Override
	public SqlText getNextSqlText() throws MIRException
	{
		return save(SQL_TEXT, rootLoader.getNextSqlText());
	}
}
