package com.bobj.mm.integrator;

import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.sdk.MetadataManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the part of the metadata-management server that runs an integrator: it opens a
 * session on the repository, creates the integrator, gives it its configuration and parameters
 * and runs it. The repository is a PostgreSQL or MariaDB database (see com.bobj.mm.core.Table).
 * <p>
 * Started as {@code java ... com.bobj.mm.integrator.IntegratorRunner <integrator class> <file>},
 * where the file holds the properties of the run: {@value #REPOSITORY_URL}, {@value
 * #REPOSITORY_USER} and {@value #REPOSITORY_PASSWORD} name the repository (a JDBC URL),
 * {@value #CONFIGURATION} the configuration to load into, and every other property is a
 * parameter of the integrator's source. It ends with 0, or 1 after printing the failure.
 */
public final class IntegratorRunner
{
	public static final String REPOSITORY_URL = "repository.url";
	public static final String REPOSITORY_USER = "repository.user";
	public static final String REPOSITORY_PASSWORD = "repository.password";
	public static final String CONFIGURATION = "configuration";

	private IntegratorRunner()
	{
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2)
		{
			System.err.println("Usage: IntegratorRunner <integrator class> <properties file>");
			System.exit(1);
		}
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(args[1]))
		{
			properties.load(in);
		}
		try
		{
			run(args[0], properties);
		}
		catch (Exception e)
		{
			System.err.println("The integrator failed: " + e.getMessage());
			System.exit(1);
		}
		System.exit(0);
	}

	/**
	 * Runs an integrator with the properties of a run.
	 */
	public static void run(String integratorClass, Properties properties) throws Exception
	{
		Map<String, String> parameters = new HashMap<String, String>();
		for (String name : properties.stringPropertyNames())
			parameters.put(name, properties.getProperty(name));
		String url = parameters.remove(REPOSITORY_URL);
		String user = parameters.remove(REPOSITORY_USER);
		String password = parameters.remove(REPOSITORY_PASSWORD);
		String configuration = parameters.remove(CONFIGURATION);
		Connection connection = DriverManager.getConnection(url, user, password);
		MMThreadData data = MMThreadData.open(connection);
		try
		{
			Integrator integrator = (Integrator) Class.forName(integratorClass).getDeclaredConstructor().newInstance();
			integrator.setUp(MetadataManager.open(configuration), parameters);
			integrator.handleUtilityArgs();
			integrator.integrate();
		}
		finally
		{
			data.close();
		}
	}
}
