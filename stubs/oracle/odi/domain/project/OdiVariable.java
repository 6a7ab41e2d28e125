package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a variable of a project, or a global one.
 */
public class OdiVariable extends AbstractOdiEntity
{
	public enum DataType
	{
		ALPHANUMERIC, DATE, NUMERIC, TEXT
	}

	private final OdiProject project;
	private final DataType dataType;
	private final Object defaultValue;

	/** A variable of a project, or a global one when the project is null. */
	public OdiVariable(Number id, String name, OdiProject project, DataType dataType, Object defaultValue)
	{
		super(id, name);
		this.project = project;
		this.dataType = dataType;
		this.defaultValue = defaultValue;
	}

	public Number getVariableId()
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

	public DataType getDataType()
	{
		return dataType;
	}

	public Object getDefaultValue()
	{
		return defaultValue;
	}
}
