package oracle.odi.domain.runtime.scenario;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a scenario (the compiled code of a package or interface) by name and version.
 */
public class OdiScenario extends AbstractOdiEntity
{
	private final String version;
	private final OdiScenarioFolder scenarioFolder;
	private final Class<?> sourceComponentClass;
	private final Number sourceComponentId;
	private final List<OdiScenarioVariable> scenarioVariables = new ArrayList<OdiScenarioVariable>();

	/**
	 * @param sourceComponentClass the class of what the scenario was made of (OdiPackage or OdiInterface)
	 */
	public OdiScenario(Number id, String name, String version, OdiScenarioFolder scenarioFolder, Class<?> sourceComponentClass,
			Number sourceComponentId)
	{
		super(id, name);
		this.version = version;
		this.scenarioFolder = scenarioFolder;
		this.sourceComponentClass = sourceComponentClass;
		this.sourceComponentId = sourceComponentId;
	}

	public Number getScenarioId()
	{
		return getInternalId();
	}

	public String getVersion()
	{
		return version;
	}

	public Tag getTag()
	{
		return new Tag(getName(), version);
	}

	public OdiScenarioFolder getScenarioFolder()
	{
		return scenarioFolder;
	}

	public Class<?> getSourceComponentClass()
	{
		return sourceComponentClass;
	}

	public Number getSourceComponentId()
	{
		return sourceComponentId;
	}

	public Collection<OdiScenarioVariable> getScenarioVariables()
	{
		return scenarioVariables;
	}
}
