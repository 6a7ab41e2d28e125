package MITI.util.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Runs queries on a database and turns its errors into the exceptions of a service.
 *
 * @param <E> the exception of the service
 */
public abstract class CommonDataSource<E extends Exception>
{
	protected final MIRDataSource ds;
	private final Class<E> exceptionClass;

	protected CommonDataSource(MIRDataSource ds, Class<E> exceptionClass)
	{
		this.ds = ds;
		this.exceptionClass = exceptionClass;
	}

	/**
	 * Turns a database error into the exception of the service, and throws it.
	 */
	protected abstract void handle(SQLException error) throws E;

	/**
	 * Runs a query on a connection of its own; its results are then in the query.
	 */
	public void executeStatement(Query<?> query) throws E
	{
		try (Connection connection = ds.getConnection())
		{
			query.execute(connection);
		}
		catch (SQLException error)
		{
			handle(error);
			// handle must throw: an error is never lost
			throw newException(error);
		}
	}

	private E newException(SQLException error)
	{
		try
		{
			return exceptionClass.getConstructor(String.class, Throwable.class).newInstance(error.getMessage(), error);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(error.getMessage(), error);
		}
	}
}
