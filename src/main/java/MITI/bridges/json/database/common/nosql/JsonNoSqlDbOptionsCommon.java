package MITI.bridges.json.database.common.nosql;

import MITI.MIRException;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.MiscParams;

import java.io.Serializable;
import java.net.URI;

/**
 * Options of the imports of the document databases that are read through their own client (the
 * NoSQL imports): the server (a URL, or a host), the credentials, the databases and collections
 * to import, how many documents of each collection are sampled and where they are saved.
 * <p>
 * The miscellaneous options read here: -samples.number N (the documents sampled from each
 * collection, 10 by default), -backup FOLDER (the documents are saved in and kept in that folder,
 * with the requests and the databases read under its metadata folder), -ssl (https), -json.mask
 * (the text values of the documents are masked before they are saved) and -json.validate (a
 * document that is not valid JSON is saved as an empty document).
 */
@SuppressWarnings("serial")
public class JsonNoSqlDbOptionsCommon implements Serializable
{
	public static final String SAMPLES_NUMBER = "-samples.number";
	public static final String BACKUP = "-backup";

	/** The folder of the samples folder that holds what was read besides the documents. */
	private static final String BACKUP_METADATA_FOLDER = "metadata";

	private String connectionString = "";
	private String host = "";
	private int port = 0;
	private String user = "";
	private String password = "";
	private String databasesFilter = "";
	private String collections = "";
	private JdbcSqlFilterPrinter collectionsPrinter = null;
	private String misc = "";
	private MiscParams miscParams = MiscParams.parse("");
	private int sampleDocumentsNumber = 10;
	private String databaseJsonSamplesPath = "";
	private boolean backup = false;
	private boolean sslEnabled = false;
	private boolean maskJsonValues = false;
	private boolean jsonDocValidate = false;

	/**
	 * Reads the miscellaneous options.
	 *
	 * @throws MIRException
	 *             when the -samples.number value is not a number
	 */
	public void setMiscellaneous(String misc) throws MIRException
	{
		this.misc = misc == null ? "" : misc;
		miscParams = MiscParams.parse(this.misc);
		String samples = miscParams.getValue(SAMPLES_NUMBER);
		if (samples != null)
		{
			try
			{
				setSampleDocumentsNumber(Integer.parseInt(samples.trim()));
			}
			catch (NumberFormatException e)
			{
				throw new MIRException(MBCM.INVALID_BRIDGE_OPTION_ENUM_VALUE.getMessage(samples, SAMPLES_NUMBER), e);
			}
		}
		String backupPath = miscParams.getValue(BACKUP);
		backup = backupPath != null && !backupPath.trim().isEmpty();
		if (backup)
			databaseJsonSamplesPath = backupPath.trim();
		sslEnabled = miscParams.contains("-ssl");
		maskJsonValues = miscParams.contains("-json.mask");
		jsonDocValidate = miscParams.contains("-json.validate");
	}

	public String getMisc()
	{
		return misc;
	}

	public MiscParams getMiscParams()
	{
		return miscParams;
	}

	public String getConnectionString()
	{
		return connectionString;
	}

	/**
	 * The URL of the server; its host and port are read from it when it has them.
	 */
	public void setConnectionString(String connectionString)
	{
		this.connectionString = connectionString == null ? "" : connectionString.trim();
		try
		{
			URI uri = new URI(this.connectionString);
			if (uri.getHost() != null)
			{
				host = uri.getHost();
				port = uri.getPort() > 0 ? uri.getPort() : 0;
			}
		}
		catch (Exception e)
		{
			// not a URL: no host nor port
		}
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host == null ? "" : host.trim();
	}

	public int getPort()
	{
		return port;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user == null ? "" : user;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password == null ? "" : password;
	}

	/**
	 * The databases to import, separated by ';' (or the separators of the documents loader), all
	 * when empty.
	 */
	public String getDatabasesFilter()
	{
		return databasesFilter;
	}

	public void setDatabasesFilter(String databasesFilter)
	{
		this.databasesFilter = databasesFilter == null ? "" : databasesFilter.trim();
	}

	public String getCollections()
	{
		return collections;
	}

	public void setCollections(String collections)
	{
		this.collections = collections == null ? "" : collections.trim();
	}

	/**
	 * The filter of the collections to import, null for all.
	 */
	public JdbcSqlFilterPrinter getCollectionsPrinter()
	{
		return collectionsPrinter;
	}

	public void setCollectionsPrinter(JdbcSqlFilterPrinter collectionsPrinter)
	{
		this.collectionsPrinter = collectionsPrinter;
	}

	/**
	 * How many documents are sampled from each collection.
	 */
	public int getSampleDocumentsNumber()
	{
		return sampleDocumentsNumber;
	}

	public void setSampleDocumentsNumber(int sampleDocumentsNumber)
	{
		this.sampleDocumentsNumber = Math.max(1, sampleDocumentsNumber);
	}

	/**
	 * The folder the documents of the collections are saved in, one folder per database.
	 */
	public String getDatabaseJsonSamplesPath()
	{
		return databaseJsonSamplesPath;
	}

	public void setDatabaseJsonSamplesPath(String databaseJsonSamplesPath)
	{
		this.databaseJsonSamplesPath = databaseJsonSamplesPath == null ? "" : databaseJsonSamplesPath;
	}

	/**
	 * The folder (under the samples folder) of what was read besides the documents.
	 */
	public String getBackupMetadataFolder()
	{
		return BACKUP_METADATA_FOLDER;
	}

	/**
	 * Whether the documents are kept in the folder the -backup option names.
	 */
	public boolean isBackup()
	{
		return backup;
	}

	public boolean isSslEnabled()
	{
		return sslEnabled;
	}

	public boolean isMaskJsonValues()
	{
		return maskJsonValues;
	}

	public boolean isJsonDocValidate()
	{
		return jsonDocValidate;
	}

	/**
	 * The levels of the imported objects: 2 for databases holding collections, 1 for databases
	 * that are collections themselves.
	 */
	public byte getFolderLevel()
	{
		return 2;
	}

	/**
	 * The path the JSON inference names as its source: the samples folder.
	 */
	public String getFilePath()
	{
		return databaseJsonSamplesPath;
	}
}
