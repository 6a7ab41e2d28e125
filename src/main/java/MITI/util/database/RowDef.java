package MITI.util.database;

/**
 * The columns of a query result, in their order.
 */
public class RowDef
{
	private final ColumnDef[] columns;

	public RowDef(ColumnDef... columns)
	{
		this.columns = columns.clone();
	}

	/** The number of columns. */
	public int size()
	{
		return columns.length;
	}

	/** The column at an index (0 for the first). */
	public ColumnDef getColumn(int index)
	{
		return columns[index];
	}
}
