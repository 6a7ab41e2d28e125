package MITI.bridges.qliksense.Import.ScriptParser;

import java.util.List;

public class QlikSenseSqlStatement extends QlikSenseStatement 
{
	// Is this a SEMANTIC statement ?
	public boolean semantic;
	
	// Is this a MAPPING statement ?
	public boolean mapping;
	
	// What dataset are we loading to ?
	public String datasetName;
	
	// What SQL modifies the load ?
	public String loadPrefix;

	/**
	 * Both qualify lists stay null until assigned.
	 */
	public List<String> unQualifyFields;
	// A "." is used to split in-line qualified field names
	public List<String> qualifyFields;

	// Connection statement 
	public QlikSenseConnectStatement connect = new QlikSenseConnectStatement();

	/**
	 * The connect statement starts as a fresh empty instance.
	 */
	public QlikSenseSqlStatement() { 
		super(STATEMENT_TYPE.SQL);
	}
	
	private FieldsFound fieldsFouond = null;
	public FieldsFound getFieldsFound() { return fieldsFouond; }
	/**
	 * Null or empty text leaves the current value as it is. Malformed text throws in FieldsFound.
	 */
	public void setFieldsFound(String text) {
		if( text != null && !text.isEmpty() )
			fieldsFouond = new FieldsFound(text);
	}
}
