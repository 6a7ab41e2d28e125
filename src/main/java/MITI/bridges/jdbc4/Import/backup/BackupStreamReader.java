/*
 * Reads a backup directory back as a StreamingLoader. The database's description comes from
 * database.properties, catalog and schema names come from line-per-name files, and each kind of
 * object comes from a "<kind>.bin" file that is loaded on its first request. Each getNext call
 * returns the next object of its kind, or null once that kind is used up. rewind moves every
 * cursor back to the start without reloading the lists, and subLoader opens a new reader on a
 * sub-directory.
 */
package MITI.bridges.jdbc4.Import.backup;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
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
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Hands out the objects that a {@link BackupStreamWriter} saved in a backup directory, with the
 * properties of their database, so that the model is built as from the database itself.
 */
public class BackupStreamReader implements StreamingLoader
{
	private final File directory;
	private final Properties properties;
	/**
	 * Lists already read, by kind; each list is read once and kept for the life of the reader,
	 * including across rewind.
	 */
	private final Map<String, List<? extends DbObject>> objects = new HashMap<>();
	/**
	 * Next position to hand out, per kind; a missing entry means position 0.
	 */
	private final Map<String, Integer> indexes = new HashMap<>();

	/**
	 * @throws MIRException when the directory holds no backup
	 */
	public BackupStreamReader(File directory) throws MIRException
	{
		this.directory = directory;
		File file = new File(directory, "database.properties");
		// list() gives null when the path is not a readable directory; an empty directory is
		// rejected too, but a directory without database.properties is accepted.
		String[] files = directory.list();
		if (files == null || files.length == 0)
		{
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_READ.getMessage(directory.getPath(), "no backup in this directory"));
		}
		properties = loadProperties(file);
	}

	private static Properties loadProperties(File file) throws MIRException
	{
		Properties properties = new Properties();
		// A missing file yields empty properties, so every getter falls back to its default ("" or
		// 0).
		if (file.isFile())
		{
			try (InputStream in = Files.newInputStream(file.toPath()))
			{
				properties.load(in);
			}
			catch (IOException e)
			{
				throw new MIRException(MBI_JDBC4.ERR_BACKUP_READ.getMessage(file.getPath(), e.toString()), e);
			}
		}
		return properties;
	}

	public File getDirectory()
	{
		return directory;
	}

	/**
	 * The reader of the backup of a schema or database, under this one.
	 */
	@Override
	public StreamingLoader subLoader(String schema, String catalog) throws MIRException
	{
		// The sub-directory must hold a backup of its own, or the constructor throws.
		return new BackupStreamReader(BackupStreamWriter.getSubDirectory(directory, schema, catalog));
	}

	/**
	 * The databases saved, in their order (none for a backup without databases).
	 */
	public List<String> loadCatalogNames() throws MIRException
	{
		return loadLines(new File(directory, BackupStreamWriter.CATALOGS));
	}

	public List<String> loadSchemaNames() throws MIRException
	{
		return loadLines(new File(directory, BackupStreamWriter.SCHEMAS));
	}

	public String loadDirectoryName() throws MIRException
	{
		// Read from a separate properties file, again on every call.
		return loadProperties(new File(directory, BackupStreamWriter.PROPERTIES)).getProperty(BackupStreamWriter.DIRECTORY_NAME, "");
	}

	private static List<String> loadLines(File file) throws MIRException
	{
		// A missing list file means none, so a backup without databases gives an empty list.
		if (!file.isFile())
		{
			return new ArrayList<>();
		}
		try
		{
			// One name per line, read as UTF-8.
			return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_READ.getMessage(file.getPath(), e.toString()), e);
		}
	}

	private int getInt(String name)
	{
		try
		{
			// A missing or malformed value gives 0; for example "7" gives 7 and "7a" gives 0.
			return Integer.parseInt(properties.getProperty(name, "0"));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	@Override
	public String getDbType()
	{
		return properties.getProperty("dbType", "");
	}

	@Override
	public int getMajorVersion()
	{
		return getInt("majorVersion");
	}

	@Override
	public int getMinorVersion()
	{
		return getInt("minorVersion");
	}

	@Override
	public String getHostName()
	{
		return properties.getProperty("hostName", "");
	}

	@Override
	public String getDbName()
	{
		return properties.getProperty("dbName", "");
	}

	@Override
	public String getDescription()
	{
		return properties.getProperty("description", "");
	}

	/**
	 * The converter of the data store the database's was, null when the backup names none.
	 */
	@Override
	public MIRDataTypeConverter getTypeConverter()
	{
		String type = properties.getProperty("dataStoreType");
		// Version parts that are absent default to 0 through getInt.
		return type == null ? null : new MIRDataTypeConverter(new MIRDataStoreVersion(type, getInt("dataStoreMajorVersion"),
				getInt("dataStoreMinorVersion"), getInt("dataStoreReleaseVersion")), "MIRGENERIC");
	}

	@Override
	public void rewind()
	{
		// Only the cursors are cleared, so the next calls start again at each kind's first object
		// from the cached lists.
		indexes.clear();
	}

	private <T extends DbObject> T next(String kind, Class<T> type) throws MIRException
	{
		if (!objects.containsKey(kind))
		{
			// The first request for a kind reads its whole file into the cache.
			objects.put(kind, DbObjectSerializer.read(new File(directory, kind + ".bin"), type));
		}
		List<? extends DbObject> list = objects.get(kind);
		// merge stores the old count plus one and returns it, so subtracting one gives the
		// position before the step: the first call stores 1 and uses index 0, the third uses index
		// 2.
		int index = indexes.merge(kind, 1, Integer::sum) - 1;
		// The cursor keeps advancing past the end, so every call after the last object returns
		// null.
		return index < list.size() ? type.cast(list.get(index)) : null;
	}

	@Override
	public Schema getNextSchema() throws MIRException
	{
		return next(BackupStreamWriter.SCHEMA, Schema.class);
	}

	@Override
	public Classifier getNextClassifier() throws MIRException
	{
		return next(BackupStreamWriter.CLASSIFIER, Classifier.class);
	}

	@Override
	public Feature getNextFeature() throws MIRException
	{
		return next(BackupStreamWriter.FEATURE, Feature.class);
	}

	@Override
	public KeyColumn getNextCkColumn() throws MIRException
	{
		return next(BackupStreamWriter.CK_COLUMN, KeyColumn.class);
	}

	@Override
	public Association getNextFkColumn() throws MIRException
	{
		return next(BackupStreamWriter.FK_COLUMN, Association.class);
	}

	@Override
	public IndexMember getNextIdxMember() throws MIRException
	{
		return next(BackupStreamWriter.IDX_MEMBER, IndexMember.class);
	}

	@Override
	public Procedure getNextProcedure() throws MIRException
	{
		return next(BackupStreamWriter.PROCEDURE, Procedure.class);
	}

	@Override
	public Argument getNextArgument() throws MIRException
	{
		return next(BackupStreamWriter.ARGUMENT, Argument.class);
	}

	@Override
	public SqlText getNextSqlText() throws MIRException
	{
		return next(BackupStreamWriter.SQL_TEXT, SqlText.class);
	}
}
