/*
 * Base record of one script statement, holding its raw text and its kind.
 */
package MITI.bridges.qliksense.Import.ScriptParser;

public class QlikSenseStatement 
{
	public enum STATEMENT_TYPE { LOAD, SQL, CONNECT, DIRECTORY, BINARY, RENAME_TABLE, RENAME_FIELD, STORE, DROP };
	
	/**
	 * Protected: each subclass passes its own kind here.
	 */
	protected QlikSenseStatement(STATEMENT_TYPE type) { 
		this.type = type; 
	}

	public String statement = "";
	public STATEMENT_TYPE type; // What type of statement is this ?
}
