package MITI.bridges.json.database.common.nosql;

import MITI.MIRException;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Reads a document database through its client: its databases, the collections of a database
 * and a sample of the documents of a collection, saved as a JSON array for the inference.
 */
public abstract class JsonNoSqlDbDocumentsLoader
{
	/** The file, in the metadata folder of a backup, of the databases and collections read. */
	public static final String DATABASES_FILE = "databases.json";

	protected JsonNoSqlDbOptionsCommon options;
	private Set<String> validatedDatabases = null;

	public JsonNoSqlDbDocumentsLoader(JsonNoSqlDbOptionsCommon options) throws MIRException
	{
		this.options = options;
	}

	/**
	 * The names of the databases of the server.
	 */
	public abstract Set<String> getAllDatabasesNames() throws MIRException;

	/**
	 * Writes the sampled documents of a collection (of the current database) as a JSON array, or
	 * an empty object when it holds none.
	 */
	public abstract void saveJsonDocumentsToFile(String collectionName, PrintWriter writer) throws MIRException;

	/**
	 * Whether the server answers.
	 */
	public abstract boolean testConnection() throws MIRException;

	/**
	 * The names of the collections of a database (which becomes the current one); a database of a
	 * server without collections is its only collection.
	 */
	public Set<String> getDbCollectionsNames(String database) throws MIRException
	{
		return Collections.singleton(database);
	}

	/**
	 * The separators of the names of the databases filter, a regular expression.
	 */
	protected String getFilterEntitiesSeparatorPattern()
	{
		return ";";
	}

	/**
	 * The separator of a database and a collection in a collection's full name.
	 */
	protected char getFilterSeparator()
	{
		return '.';
	}

	/**
	 * The databases of the server that the databases filter names (all of them when it is
	 * empty); a database that the filter names and the server lacks is warned about.
	 */
	public Set<String> getValidatedDatabases() throws MIRException
	{
		if (validatedDatabases == null)
		{
			Set<String> all = getAllDatabasesNames();
			Set<String> databases = new TreeSet<String>();
			boolean filtered = false;
			for (String name : options.getDatabasesFilter().split(getFilterEntitiesSeparatorPattern()))
			{
				name = name.trim();
				if (name.isEmpty())
					continue;
				filtered = true;
				if (all.contains(name))
					databases.add(name);
				else
					MBI_JSONCOM.WRN_DATABASE_NOT_FOUND.log(name);
			}
			if (!filtered)
				databases.addAll(all);
			validatedDatabases = databases;
		}
		return validatedDatabases;
	}

	/**
	 * The indexes of the documents sampled from a collection of this many documents: the sample
	 * size of the options, drawn at random (the same ones on each run), in their order; all of
	 * them when the collection is not larger than the sample.
	 */
	protected Set<Integer> getSampleRandomNumbers(long total)
	{
		Set<Integer> indexes = new TreeSet<Integer>();
		int sample = options.getSampleDocumentsNumber();
		if (sample >= total)
		{
			for (int i = 0; i < total; i++)
				indexes.add(i);
			return indexes;
		}
		Random random = new Random(total);
		while (indexes.size() < sample)
			indexes.add(random.nextInt((int) total));
		return indexes;
	}

	/**
	 * Saves the databases read and their collections in the metadata folder of a backup.
	 */
	protected void backupMetadata(Map<String, Set<String>> database_node)
	{
		if (!options.isBackup())
			return;
		Path file = Paths.get(options.getDatabaseJsonSamplesPath(), options.getBackupMetadataFolder(), DATABASES_FILE);
		try
		{
			Files.createDirectories(file.getParent());
			try (PrintWriter writer = new PrintWriter(Files.newBufferedWriter(file, StandardCharsets.UTF_8)))
			{
				writer.print(new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(database_node));
			}
		}
		catch (IOException e)
		{
			BLIB.DBG_DEBUG.log(e, "Failed to save " + file + ": " + e.getMessage());
		}
	}
}
