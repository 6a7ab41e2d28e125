package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * The SQL texts of a table, one a database type.
 */
public class OBIDatabaseExpressions
{
	private final ArrayList<OBIExpression> expressions = new ArrayList<OBIExpression>();

	public void add(OBIExpression expression)
	{
		expressions.add(expression);
	}

	public boolean isEmpty()
	{
		return expressions.isEmpty();
	}

	/** The text for the database type of a database, null when none is written for it. */
	public OBIExpression findSuitableExpression(DatabaseMap database)
	{
		for (OBIExpression expression : expressions)
			if (database != null && expression.databaseType.equalsIgnoreCase(database.obiDatabase))
				return expression;
		return null;
	}

	/** The text for the default database type, else the first one. */
	public OBIExpression getDefaultExpression()
	{
		for (OBIExpression expression : expressions)
			if (expression.databaseType.isEmpty() || expression.databaseType.equals("DefaultMulDB"))
				return expression;
		return expressions.get(0);
	}
}
