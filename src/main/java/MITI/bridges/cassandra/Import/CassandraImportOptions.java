package MITI.bridges.cassandra.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.util.MiscParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the Cassandra import: the server's contact points and port, the credentials, SSL,
 * the keyspaces to import (separated by ';', all of them when empty) and, from the miscellaneous
 * options, the folder the metadata read is saved in (-backup) or read back from instead of the
 * server (-restore).
 */
public class CassandraImportOptions
{
	private String url = "";
	private String port = "";
	private String user = "";
	private String password = "";
	private boolean ssl = false;
	private String schemas = "";
	private String backupPath = null;
	private String restorePath = null;

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url == null ? "" : url.trim();
	}

	/**
	 * The port, "" for the driver's default.
	 */
	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port == null ? "" : port.trim();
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

	public boolean getSsl()
	{
		return ssl;
	}

	public void setSsl(boolean ssl)
	{
		this.ssl = ssl;
	}

	/**
	 * The keyspaces to import as given, separated by ';'.
	 */
	public String getSchemas()
	{
		return schemas;
	}

	public void setSchemas(String schemas)
	{
		this.schemas = schemas == null ? "" : schemas;
	}

	/**
	 * The keyspaces to import.
	 */
	public List<String> getKeyspaces()
	{
		List<String> keyspaces = new ArrayList<String>();
		for (String keyspace : schemas.split(";"))
		{
			if (!keyspace.isEmpty())
				keyspaces.add(keyspace);
		}
		return keyspaces;
	}

	public String getBackupPath()
	{
		return backupPath;
	}

	public String getRestorePath()
	{
		return restorePath;
	}

	/**
	 * Reads -backup FOLDER and -restore FOLDER.
	 */
	public void setMiscellaneous(MiscParams params)
	{
		backupPath = MIRBridgeLib.removeQuotes(params.getValue("-backup"));
		restorePath = MIRBridgeLib.removeQuotes(params.getValue("-restore"));
	}
}
