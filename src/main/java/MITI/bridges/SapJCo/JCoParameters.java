package MITI.bridges.SapJCo;

/**
 * The call of the SAP RFC function that reads a table: the function, the table (area), the
 * table parameter that holds the rows, and the paging of the rows (row count and row skips).
 */
public class JCoParameters {
	private final String functionName;
	private final String area;
	private final String exportTable;
	private int rowCount = 0;
	private int rowSkips = 0;

	public JCoParameters(String functionName, String area, String exportTable) {
		this.functionName = functionName;
		this.area = area;
		this.exportTable = exportTable;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getArea() {
		return area;
	}

	public String getExportTable() {
		return exportTable;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getRowSkips() {
		return rowSkips;
	}

	public void setRowSkips(int rowSkips) {
		this.rowSkips = rowSkips;
	}
}
