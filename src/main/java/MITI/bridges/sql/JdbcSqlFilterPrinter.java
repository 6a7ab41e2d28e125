package MITI.bridges.sql;

/**
 * A filter applied to the names a JDBC driver lists, rather than printed into a query. Names
 * compare without case.
 */
public class JdbcSqlFilterPrinter extends SqlFilterPrinter
{
	public JdbcSqlFilterPrinter(SqlFilterParser parser, TargetType targetType)
	{
		super(parser, targetType);
	}

	/**
	 * True when the name passes the filter (every name passes an empty filter).
	 */
	public boolean isPrinted(String name)
	{
		return parser.matches(name, false);
	}
}
