/*
 * Wraps a JDBC connection so that reads run with auto-commit off and a fixed fetch size. The
 * constructor switches the wrapped connection out of auto-commit once and copies the importer's
 * fetch size. The three createStatement overloads pass each new statement through configure, and
 * every other call, prepared and callable statements included, goes unchanged to the wrapped
 * connection. The wrapper holds no resources of its own: closing it closes the wrapped connection,
 * and its transaction state is that connection's.
 */
package MITI.bridges.jdbc4.Import.database.redshift.DataQuality;

import MITI.bridges.jdbc4.Import.database.postgresql.metadata.PgDatabaseImporter;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The connection that the data sampling and profiling of a Redshift database read through: Redshift
 * fetches the rows of a query in pieces (of the import's fetch size) only within a transaction, so
 * the connection leaves the auto-commit mode and its statements get the fetch size. Everything else
 * goes to the connection it wraps.
 */
public class RedshiftConnectionWrapper implements Connection
{
	/**
	 * The connection every call is passed to; the constructor changes its auto-commit mode in
	 * place, so any other holder of the same connection sees that change too.
	 */
	private final Connection connection;
	/**
	 * Copied once from the importer, so a later change to the importer's fetch size does not reach
	 * statements made here.
	 */
	private final int fetchSize;

	/**
	 * A null importer throws NullPointerException before the connection is touched; a null
	 * connection throws it from setAutoCommit, which the SQLException handler does not catch.
	 */
	public RedshiftConnectionWrapper(Connection connection, PgDatabaseImporter importer)
	{
		this.connection = connection;
		this.fetchSize = importer.getFetchSize();
		try
		{
			// A driver that refuses to leave auto-commit does not stop the wrapper from being
			// built, and its statements still get the fetch size.
			connection.setAutoCommit(false);
		}
		catch (SQLException e)
		{
			// the rows are then read at once
		}
	}

	/**
	 * Applies the fetch size to a statement and returns that same statement, so each
	 * createStatement overload stays one expression. With a fetch size of 1000, a query of 2500
	 * rows arrives in pieces of 1000, 1000 and 500 when the driver follows the hint. Zero leaves
	 * the choice to the driver, and a negative size makes setFetchSize throw, which reaches the
	 * caller of createStatement.
	 */
	private Statement configure(Statement statement) throws SQLException
	{
		statement.setFetchSize(fetchSize);
		return statement;
	}

	/**
	 * Each overload keeps its caller's type, concurrency and holdability arguments; only the fetch
	 * size is added.
	 */
	@Override
	public Statement createStatement() throws SQLException
	{
		return configure(connection.createStatement());
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
	{
		return configure(connection.createStatement(resultSetType, resultSetConcurrency));
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return configure(connection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	// the other calls go to the wrapped connection
	@Override public void abort(Executor a0) throws SQLException { connection.abort(a0); }
	@Override public void clearWarnings() throws SQLException { connection.clearWarnings(); }
	@Override public void close() throws SQLException { connection.close(); }
	/**
	 * With auto-commit off, the reads run in one open transaction until commit, rollback or close
	 * is called here.
	 */
	@Override public void commit() throws SQLException { connection.commit(); }
	@Override public Array createArrayOf(String a0, Object[] a1) throws SQLException { return connection.createArrayOf(a0, a1); }
	@Override public Blob createBlob() throws SQLException { return connection.createBlob(); }
	@Override public Clob createClob() throws SQLException { return connection.createClob(); }
	@Override public NClob createNClob() throws SQLException { return connection.createNClob(); }
	@Override public SQLXML createSQLXML() throws SQLException { return connection.createSQLXML(); }
	@Override public Struct createStruct(String a0, Object[] a1) throws SQLException { return connection.createStruct(a0, a1); }
	/**
	 * Reports false after construction, unless the switch failed or setAutoCommit(true) was called
	 * since.
	 */
	@Override public boolean getAutoCommit() throws SQLException { return connection.getAutoCommit(); }
	@Override public String getCatalog() throws SQLException { return connection.getCatalog(); }
	@Override public Properties getClientInfo() throws SQLException { return connection.getClientInfo(); }
	@Override public String getClientInfo(String a0) throws SQLException { return connection.getClientInfo(a0); }
	@Override public int getHoldability() throws SQLException { return connection.getHoldability(); }
	@Override public DatabaseMetaData getMetaData() throws SQLException { return connection.getMetaData(); }
	@Override public int getNetworkTimeout() throws SQLException { return connection.getNetworkTimeout(); }
	@Override public String getSchema() throws SQLException { return connection.getSchema(); }
	@Override public int getTransactionIsolation() throws SQLException { return connection.getTransactionIsolation(); }
	@Override public Map<String, Class<?>> getTypeMap() throws SQLException { return connection.getTypeMap(); }
	@Override public SQLWarning getWarnings() throws SQLException { return connection.getWarnings(); }
	@Override public boolean isClosed() throws SQLException { return connection.isClosed(); }
	@Override public boolean isReadOnly() throws SQLException { return connection.isReadOnly(); }
	@Override public boolean isValid(int a0) throws SQLException { return connection.isValid(a0); }
	/**
	 * isWrapperFor and unwrap answer for the wrapped connection alone and never consider this
	 * class.
	 */
	@Override public boolean isWrapperFor(Class<?> a0) throws SQLException { return connection.isWrapperFor(a0); }
	@Override public String nativeSQL(String a0) throws SQLException { return connection.nativeSQL(a0); }
	@Override public CallableStatement prepareCall(String a0) throws SQLException { return connection.prepareCall(a0); }
	@Override public CallableStatement prepareCall(String a0, int a1, int a2) throws SQLException { return connection.prepareCall(a0, a1, a2); }
	@Override public CallableStatement prepareCall(String a0, int a1, int a2, int a3) throws SQLException { return connection.prepareCall(a0, a1, a2, a3); }
	/**
	 * Prepared statements, unlike those of createStatement, do not get the fetch size here.
	 */
	@Override public PreparedStatement prepareStatement(String a0) throws SQLException { return connection.prepareStatement(a0); }
	@Override public PreparedStatement prepareStatement(String a0, String[] a1) throws SQLException { return connection.prepareStatement(a0, a1); }
	@Override public PreparedStatement prepareStatement(String a0, int[] a1) throws SQLException { return connection.prepareStatement(a0, a1); }
	@Override public PreparedStatement prepareStatement(String a0, int a1) throws SQLException { return connection.prepareStatement(a0, a1); }
	@Override public PreparedStatement prepareStatement(String a0, int a1, int a2) throws SQLException { return connection.prepareStatement(a0, a1, a2); }
	@Override public PreparedStatement prepareStatement(String a0, int a1, int a2, int a3) throws SQLException { return connection.prepareStatement(a0, a1, a2, a3); }
	@Override public void releaseSavepoint(Savepoint a0) throws SQLException { connection.releaseSavepoint(a0); }
	@Override public void rollback() throws SQLException { connection.rollback(); }
	@Override public void rollback(Savepoint a0) throws SQLException { connection.rollback(a0); }
	/**
	 * Setting auto-commit back to true undoes the constructor's change, and with it the
	 * transaction the reads run in.
	 */
	@Override public void setAutoCommit(boolean a0) throws SQLException { connection.setAutoCommit(a0); }
	@Override public void setCatalog(String a0) throws SQLException { connection.setCatalog(a0); }
	@Override public void setClientInfo(Properties a0) throws SQLClientInfoException { connection.setClientInfo(a0); }
	@Override public void setClientInfo(String a0, String a1) throws SQLClientInfoException { connection.setClientInfo(a0, a1); }
	@Override public void setHoldability(int a0) throws SQLException { connection.setHoldability(a0); }
	@Override public void setNetworkTimeout(Executor a0, int a1) throws SQLException { connection.setNetworkTimeout(a0, a1); }
	@Override public void setReadOnly(boolean a0) throws SQLException { connection.setReadOnly(a0); }
	@Override public Savepoint setSavepoint() throws SQLException { return connection.setSavepoint(); }
	@Override public Savepoint setSavepoint(String a0) throws SQLException { return connection.setSavepoint(a0); }
	@Override public void setSchema(String a0) throws SQLException { connection.setSchema(a0); }
	@Override public void setTransactionIsolation(int a0) throws SQLException { connection.setTransactionIsolation(a0); }
	@Override public void setTypeMap(Map<String, Class<?>> a0) throws SQLException { connection.setTypeMap(a0); }
	@Override public <T> T unwrap(Class<T> a0) throws SQLException { return connection.unwrap(a0); }
}
