package oracle.odi.core;

import oracle.odi.core.config.OdiInstanceConfig;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.core.persistence.RepositoryEntityManager;
import oracle.odi.core.repository.MasterRepository;
import oracle.odi.core.repository.WorkRepository;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a connection to a master repository and one of its work repositories. The
 * repository is a schema of SNP_ tables in a database reached by JDBC (see RepositoryEntityManager
 * for the tables it reads and writes).
 */
public class OdiInstance
{
	private final OdiInstanceConfig config;
	private final Connection connection;
	private final MasterRepository masterRepository;
	private final WorkRepository workRepository;
	private RepositoryEntityManager entityManager = null;

	private OdiInstance(OdiInstanceConfig config, Connection connection, MasterRepository masterRepository, WorkRepository workRepository)
	{
		this.config = config;
		this.connection = connection;
		this.masterRepository = masterRepository;
		this.workRepository = workRepository;
	}

	/**
	 * Connects to the master repository and, when the configuration names one, to its work
	 * repository.
	 *
	 * @throws IllegalStateException when the database does not answer, holds no master repository
	 *             or lacks the work repository named
	 */
	public static OdiInstance createInstance(OdiInstanceConfig config)
	{
		Connection connection = null;
		try
		{
			String driver = config.getMasterRepositoryDbInfo().getJdbcDriverName();
			if (driver != null && !driver.isEmpty())
				Class.forName(driver);
			connection = DriverManager.getConnection(config.getMasterRepositoryDbInfo().getJdbcUrl(),
					config.getMasterRepositoryDbInfo().getJdbcUsername(), config.getMasterRepositoryDbInfo().getJdbcPassword());
			MasterRepository master = null;
			try (PreparedStatement statement = connection.prepareStatement(
					"SELECT REP_NAME, TECH_CODE, REP_SIGNATURE FROM SNP_LOC_REP WHERE REP_TYPE = ?"))
			{
				statement.setString(1, "M");
				try (ResultSet rows = statement.executeQuery())
				{
					if (rows.next())
						master = new MasterRepository(rows.getString(1), rows.getString(2), rows.getString(3));
				}
			}
			if (master == null)
				throw new IllegalStateException("No master repository in " + config.getMasterRepositoryDbInfo().getJdbcUrl());
			WorkRepository work = null;
			String workName = config.getWorkRepositoryDbInfo() == null ? "" : config.getWorkRepositoryDbInfo().getName();
			if (workName != null && !workName.isEmpty())
			{
				try (PreparedStatement statement = connection.prepareStatement(
						"SELECT REP_NAME, TECH_CODE, I_REM_REP FROM SNP_REM_REP WHERE REP_NAME = ?"))
				{
					statement.setString(1, workName);
					try (ResultSet rows = statement.executeQuery())
					{
						if (rows.next())
							work = new WorkRepository(rows.getString(1), rows.getString(2), rows.getInt(3));
					}
				}
				if (work == null)
					throw new IllegalStateException("Work repository '" + workName + "' not found");
			}
			return new OdiInstance(config, connection, master, work);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException("JDBC driver not found: " + e.getMessage(), e);
		}
		catch (SQLException e)
		{
			close(connection);
			throw new IllegalStateException(e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			close(connection);
			throw e;
		}
	}

	private static void close(Connection connection)
	{
		try
		{
			if (connection != null)
				connection.close();
		}
		catch (SQLException ignored)
		{
			// already closed
		}
	}

	public OdiInstanceConfig getConfig()
	{
		return config;
	}

	public MasterRepository getMasterRepository()
	{
		return masterRepository;
	}

	/** The work repository, null when the instance connects to the master repository only. */
	public WorkRepository getWorkRepository()
	{
		return workRepository;
	}

	/** The objects of the repositories, read on first use. */
	public synchronized IOdiEntityManager getTransactionalEntityManager()
	{
		if (entityManager == null)
			entityManager = new RepositoryEntityManager(connection, workRepository != null);
		return entityManager;
	}

	public IOdiEntityManager createEntityManager()
	{
		return getTransactionalEntityManager();
	}

	public void close()
	{
		close(connection);
	}
}
