/*
 * Holds the parsing settings for a delimited flat file as plain mutable state for subclasses to
 * carry. The settings are the delimiter, escape character and encoding, plus the header row,
 * column and record counts, and the top and bottom rows to skip. Each setter stores its argument
 * unchanged, with no range or null check. Each getter returns the stored value, so the settings
 * can be set in any order.
 */
package MITI.bridges.file.flatfile.format;

public abstract class Format {
	// FORMAT FIELDS
	protected String delimiterChar = ",";
	protected char escapeChar = '"';
	private int headerStartRowNumber;
	private int columnCount;
	private int topRowsToSkip;
	private int bottomRowsToSkip;
	private int recordCount;
	private boolean skipHeader;
	protected String encoding;

	/**
	 * Being protected in an abstract class, it lets only subclasses create instances; the numeric
	 * fields then start at 0, skipHeader at false and encoding at null.
	 */
	protected Format()
	{
		// no public instantiation
	}

	public void setSkipHeader(boolean skipHeader) {
		this.skipHeader = skipHeader;
	}

	public boolean getSkipHeader() {
		return skipHeader;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	/**
	 * @return {@link #encoding}
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * @param encoding to set
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getDelimiter() {
		return delimiterChar;
	}

	public void setDelimiter(String delimiter) {
		delimiterChar = delimiter;
	}

	public char getEscapeChar() {
		return escapeChar;
	}

	public void setEscapeChar(char escapeChar) {
		this.escapeChar = escapeChar;
	}

	public int getHeaderStartRowNumber() {
		return headerStartRowNumber;
	}

	public void setHeaderStartRowNumber(int headerStartRowNumber) {
		this.headerStartRowNumber = headerStartRowNumber;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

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
}
