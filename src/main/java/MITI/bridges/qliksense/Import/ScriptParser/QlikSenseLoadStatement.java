package MITI.bridges.qliksense.Import.ScriptParser;

import java.util.List;

public class QlikSenseLoadStatement extends QlikSenseStatement
{
	// Is this a SEMANTIC statement ?
	public boolean semantic;
	
	// Is this a MAPPING statement ?
	public boolean mapping;

	// What dataset are we loading to ?
	public String datasetName;
	
	// What load modifies the load ?
	public String loadPrefix;
	
	// Is this loading something without any kind of source directory such as INLINE... LOAD or resident ... LOAD ?
	public boolean hasSource;
	
	/**
	 * Null until assigned, as is qualifyFields.
	 */
	public List<String> unQualifyFields;
	// A "." is used to split in-line qualified field names
	public List<String> qualifyFields;
	
	// What directory are we loading from ?
	public QlikSenseDirectoryStatement directoryStatement = new QlikSenseDirectoryStatement();

	public QlikSenseLoadStatement()  { 
		super(STATEMENT_TYPE.LOAD);
		// Set to true only after a real source is found.
		hasSource = false;
	}
	
	private FieldsFound fieldsFouond = null;
	public FieldsFound getFieldsFound() { return fieldsFouond; }
	/**
	 * Null or empty text is ignored and keeps any earlier value. Malformed text makes FieldsFound
	 * throw.
	 */
	public void setFieldsFound(String text) {
		if( text != null && !text.isEmpty() )
			fieldsFouond = new FieldsFound(text);
	}
}
