package MITI.bridges.json.database.common;

import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.sql.JdbcSqlFilterPrinter;

import java.net.URI;

/**
 * Options of a document database import whose documents are saved as JSON files and imported by
 * the file system walk: the server's URL (its host and port read from it), the credentials, the
 * collections to import and the folder the documents are saved in (the root folder of the walk).
 */
@SuppressWarnings("serial")
public class JsonDatabaseImportOptionsCommon extends ImportOptions
{
	private String connectionString = "";
	private String host = "";
	private int port = 0;
	private String user = "";
	private String password = "";
	private String collections = "";
	private JdbcSqlFilterPrinter collectionsPrinter = null;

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
		host = "";
		port = 0;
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
}
