package MITI.util.database;

import java.sql.SQLException;

/**
 * The kinds of database errors, told from the SQL state of an error. A fatal error means the
 * database cannot be used (no connection, refused login); the others concern one statement.
 */
public enum DBErrorCodes
{
	/** The connection failed or was lost (SQL state class 08). */
	CONNECTION_FAILURE(true),
	/** The login was refused (SQL state class 28). */
	AUTHORIZATION_FAILURE(true),
	/** The statement broke a constraint (SQL state class 23). */
	CONSTRAINT_VIOLATION(false),
	/** The transaction was rolled back, such as by a deadlock (SQL state class 40). */
	TRANSACTION_ROLLBACK(false),
	/** Any other error. */
	OTHER(false);

	private final boolean fatal;

	private DBErrorCodes(boolean fatal)
	{
		this.fatal = fatal;
	}

	/** Tells whether the database cannot be used any more. */
	public boolean isFatalError()
	{
		return fatal;
	}

	/** The kind of an error. */
	public static DBErrorCodes get(SQLException error)
	{
		String state = error.getSQLState();
		String stateClass = state == null || state.length() < 2 ? "" : state.substring(0, 2);
		switch (stateClass)
		{
			case "08": return CONNECTION_FAILURE;
			case "28": return AUTHORIZATION_FAILURE;
			case "23": return CONSTRAINT_VIOLATION;
			case "40": return TRANSACTION_ROLLBACK;
			default: return OTHER;
		}
	}

	/** The message of a fatal error. */
	public static String getFatalErrorMsg(SQLException error)
	{
		return "The database cannot be used (" + get(error).name().toLowerCase().replace('_', ' ') + "): " + error.getMessage();
	}
}
