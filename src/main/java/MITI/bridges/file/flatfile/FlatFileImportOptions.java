/*
 * Holds the flat-file import settings that the bridge fills in and the CSV processor reads: the
 * folder and wildcard, the number of top and bottom rows to skip, the record count and the column
 * separator.
 */
package MITI.bridges.file.flatfile;

import MITI.bridges.file.common.bridge.ImportOptions;

/**
 * Import Options for Flat File
 *
 */
@SuppressWarnings("serial")
public class FlatFileImportOptions extends ImportOptions {
	private String directory;
	public String getDirectory() {
		return directory;
	}
	
	public void setDirectory(String directory) {
		this.directory = directory;
	}
	
	private String wildcard;		
	 
	public String getWildcard() {
		return wildcard;
	}
	
	public void setWildcard(String wildcard) {
		this.wildcard = wildcard;
	}
		
	/**
	 * Top rows to skip 
	 */	
	private int topRowsToSkip = 0;
	/**
	 * Starts at 0 as an int field, and FileProcessorCsv uses it only when
	 * -delimited.bottom_rows_skip is absent from the miscellaneous parameters.
	 */
	private int bottomRowsToSkip;
	/**
	 * FileProcessorCsv passes this to CSVFormat.setRecordCount; ImportBridge sets it to 10.
	 */
	private int rowNumber;

	
	public int getTopRowsToSkip() {
		return topRowsToSkip;
	}
	
	public void setTopRowsToSkip(int topRowsToSkip) {
		this.topRowsToSkip = topRowsToSkip;
	}

	
	public int getBottomRowsToSkip() {
		return bottomRowsToSkip;
	}
			
	public void setBottomRowsToSkip(int bottomRowsToSkip) {
		this.bottomRowsToSkip = bottomRowsToSkip;
	}
			
	public int getRowNumber() {
		return rowNumber;
	}


	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}
	/**
	 * When this is null or empty, FileProcessorCsv uses the delimiter that format recognition
	 * detected.
	 */
	private String columnSeparator;

	
	/**
	 * Gets Column Separator
	 * @return columnSeparator
	 */
	public String getColumnSeparator() {
		return columnSeparator;
	}
			
	/**
	 * Sets Column Separator
	 * @param columnSeparator
	 */
	public void setColumnSeparator(String columnSeparator) {
		this.columnSeparator = columnSeparator;
	}
	

}
