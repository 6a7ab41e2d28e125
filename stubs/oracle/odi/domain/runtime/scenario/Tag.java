package oracle.odi.domain.runtime.scenario;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: the name and version that tell a scenario.
 */
public class Tag
{
	private final String name;
	private final String version;

	public Tag(String name, String version)
	{
		this.name = name;
		this.version = version;
	}

	public String getName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Tag && name.equalsIgnoreCase(((Tag) other).name) && version.equals(((Tag) other).version);
	}

	@Override
	public int hashCode()
	{
		return name.toUpperCase().hashCode() + version.hashCode();
	}
}
