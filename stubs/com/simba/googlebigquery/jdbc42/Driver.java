package com.simba.googlebigquery.jdbc42;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the JDBC driver of the Simba Google BigQuery JDBC driver, which no registry serves,
 * for the metadata that the Google BigQuery import reads through the standard JDBC calls
 * (DatabaseMetaData): the projects are the catalogs, their data sets the schemas, their tables and
 * views with their columns, primary and foreign keys. It reads them through the BigQuery REST API
 * (v2) of the URL's end point, as the driver does, and runs no query.
 * <p>
 * URL: jdbc:bigquery://ENDPOINT;ProjectId=P;OAuthType=0;OAuthPvtKeyPath=KEY.json[;OAuthServiceAcctEmail=E]
 * [;AdditionalProjects=P2,P3][;Location=L], the end point written as the driver takes it
 * (https://www.googleapis.com/bigquery/v2:443, the port after the path) or as a plain URL
 * (http://127.0.0.1:9050/bigquery/v2). OAuthType 0 signs in with a service account's JSON key file
 * (a JWT bearer grant to the key's token_uri, RS256-signed with its private key), OAuthType 2 with
 * the access token of OAuthAccessToken. With Location, only the data sets of that location are
 * listed.
 */
public class Driver implements java.sql.Driver
{
	private static final String PREFIX = "jdbc:bigquery://";
	private static final Pattern ENDPOINT = Pattern.compile("(https?)://([^/:]+)(?::([0-9]+))?(/[^:]*)?(?::([0-9]+))?");
	private static boolean registered = false;

	static synchronized void register()
	{
		if (!registered)
		{
			try
			{
				DriverManager.registerDriver(new Driver());
				registered = true;
			}
			catch (SQLException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	static
	{
		register();
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
		{
			return null;
		}
		String[] parts = url.substring(PREFIX.length()).split(";");
		Map<String, String> properties = new LinkedHashMap<>();
		if (info != null)
		{
			for (String name : info.stringPropertyNames())
			{
				properties.put(name.toLowerCase(), info.getProperty(name));
			}
		}
		for (int i = 1; i < parts.length; i++)
		{
			int equals = parts[i].indexOf('=');
			if (equals > 0)
			{
				properties.put(parts[i].substring(0, equals).trim().toLowerCase(), parts[i].substring(equals + 1).trim());
			}
		}
		Client client = new Client(endpoint(parts[0]), properties);
		client.signIn();
		BigQueryConnection connection = new BigQueryConnection(url, client, properties);
		// the driver checks the project when it connects
		client.datasets(connection.getProject());
		return (Connection) Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { Connection.class }, connection);
	}

	/**
	 * The root URL of the API: "https://www.googleapis.com/bigquery/v2:443" gives
	 * "https://www.googleapis.com:443/bigquery/v2".
	 */
	static String endpoint(String endpoint) throws SQLException
	{
		Matcher matcher = ENDPOINT.matcher(endpoint.trim());
		if (!matcher.matches())
		{
			throw new SQLException("Invalid BigQuery end point: " + endpoint, "08001");
		}
		String port = matcher.group(5) != null ? matcher.group(5) : matcher.group(3);
		String path = matcher.group(4) == null || matcher.group(4).equals("/") ? "/bigquery/v2" : matcher.group(4).replaceFirst("/$", "");
		return matcher.group(1) + "://" + matcher.group(2) + (port == null ? "" : ":" + port) + path;
	}

	@Override
	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion()
	{
		return 1;
	}

	@Override
	public int getMinorVersion()
	{
		return 0;
	}

	@Override
	public boolean jdbcCompliant()
	{
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
