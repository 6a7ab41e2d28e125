package MITI.bridges.qliksense.Import.ScriptParser;

/**
 * A CONNECT statement of the load script (LIB CONNECT TO, ODBC CONNECT TO, ...); the SQL statements
 * that follow run through it.
 */
public class QlikSenseConnectStatement extends QlikSenseStatement
{
	// The connection named or given (connection string) by the statement
	public String connection = "";

	public QlikSenseConnectStatement() {
		super(STATEMENT_TYPE.CONNECT);
	}
}
