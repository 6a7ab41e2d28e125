package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.project.OdiVariable;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a variable of a load plan.
 */
public class OdiLoadPlanVariable
{
	private final String name;
	private final OdiVariable.DataType dataType;

	public OdiLoadPlanVariable(String name, OdiVariable.DataType dataType)
	{
		this.name = name;
		this.dataType = dataType;
	}

	public String getName()
	{
		return name;
	}

	public OdiVariable.DataType getDataType()
	{
		return dataType;
	}
}
