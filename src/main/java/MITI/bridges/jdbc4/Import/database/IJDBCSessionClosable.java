package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Allows a handler to close database objects
 */
public interface IJDBCSessionClosable {
	/**
	 * Callers may pass null when the object was never created.
	 */
	void close(ResultSet theSqlResultSet) throws MIRException;

	void close(Statement theSqlStatement) throws MIRException;

}
