package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a sequence of a project (or a global one) read from a column of a table.
 */
public class OdiSequence extends AbstractOdiEntity
{
	private final OdiProject project;
	private final String logicalSchemaName;
	private final String tableName;
	private final String columnName;
	private final int incrementValue;

	public OdiSequence(Number id, String name, OdiProject project, String logicalSchemaName, String tableName, String columnName,
			int incrementValue)
	{
		super(id, name);
		this.project = project;
		this.logicalSchemaName = logicalSchemaName;
		this.tableName = tableName;
		this.columnName = columnName;
		this.incrementValue = incrementValue;
	}

	public Number getSequenceId()
	{
		return getInternalId();
	}

	public OdiProject getProject()
	{
		return project;
	}

	public boolean isGlobal()
	{
		return project == null;
	}

	public String getLogicalSchemaName()
	{
		return logicalSchemaName;
	}

	public String getTableName()
	{
		return tableName;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public int getIncrementValue()
	{
		return incrementValue;
	}
}
