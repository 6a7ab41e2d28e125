package MITI.util.database;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The database of the repository: where connections come from, and how its errors read.
 */
public class MIRDataSource
{
	private final DataSource dataSource;

	public MIRDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
	}

	/** A new connection; the caller closes it. */
	public Connection getConnection() throws SQLException
	{
		return dataSource.getConnection();
	}

	/** The kind of an error of this database. */
	public DBErrorCodes getErrorCode(SQLException error)
	{
		return DBErrorCodes.get(error);
	}
}
