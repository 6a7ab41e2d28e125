package oracle.odi.domain.runtime.scenario;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a variable that a scenario takes, with its default value.
 */
public class OdiScenarioVariable
{
	private final String name;
	private final Object defaultValue;

	public OdiScenarioVariable(String name, Object defaultValue)
	{
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName()
	{
		return name;
	}

	public Object getDefaultValue()
	{
		return defaultValue;
	}
}
