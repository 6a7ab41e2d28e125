package MITI.bridges.Denodo.Import.Objects;

import java.io.File;

/**
 * A delimited file data source: the file it reads, its column delimiter and whether its first line
 * holds the column names. Known by its data source name until its definition is read.
 */
public class DataSourceDelimitedFile extends Element {
	private String dataSourceName = "";
	private File filePath;
	private String columnDelimiter = ",";
	private boolean header;

	public DataSourceDelimitedFile() {
		super("", "");
	}

	@Override
	public short getElementType() {
		return 5;
	}

	@Override
	public String getName() {
		return dataSourceName;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	/**
	 * The file the data source reads; null until its definition is read.
	 */
	public File getFilePath() {
		return filePath;
	}

	public void setFilePath(File filePath) {
		this.filePath = filePath;
	}

	public String getColumnDelimiter() {
		return columnDelimiter;
	}

	public void setColumnDelimiter(String columnDelimiter) {
		this.columnDelimiter = columnDelimiter;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}
}
