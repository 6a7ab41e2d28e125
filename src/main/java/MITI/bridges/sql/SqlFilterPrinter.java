package MITI.bridges.sql;

/**
 * Prints a name filter as a SQL condition on a column: " AND (col LIKE 'A%' ESCAPE '!' OR col = 'B')", or ""
 * for an empty filter. Quotes in the names are doubled.
 */
public class SqlFilterPrinter
{
	public enum TargetType { Schema, Table }

	protected final SqlFilterParser parser;
	protected final TargetType targetType;

	public SqlFilterPrinter(SqlFilterParser parser, TargetType targetType)
	{
		this.parser = parser;
		this.targetType = targetType;
	}

	public TargetType getTargetType()
	{
		return targetType;
	}

	public boolean isEmpty()
	{
		return parser.isEmpty();
	}

	public String getSQLFilter(String columnName)
	{
		if (parser.isEmpty())
		{
			return "";
		}
		StringBuilder sql = new StringBuilder(" AND (");
		boolean first = true;
		for (String name : parser.getNames())
		{
			if (!first)
			{
				sql.append(" OR ");
			}
			first = false;
			String value = name.replace("'", "''");
			if (SqlFilterParser.hasWildcards(name))
			{
				sql.append(columnName).append(" LIKE '").append(value.replace("!", "!!").replace("%", "!%").replace("_", "!_").replace('*', '%').replace('?', '_')).append("' ESCAPE '!'");
			}
			else
			{
				sql.append(columnName).append(" = '").append(value).append("'");
			}
		}
		return sql.append(")").toString();
	}
}
