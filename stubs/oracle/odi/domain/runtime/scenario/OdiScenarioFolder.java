package oracle.odi.domain.runtime.scenario;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a folder of scenarios and load plans.
 */
public class OdiScenarioFolder extends AbstractOdiEntity
{
	private final OdiScenarioFolder parentScenFolder;

	public OdiScenarioFolder(Number id, String name, OdiScenarioFolder parentScenFolder)
	{
		super(id, name);
		this.parentScenFolder = parentScenFolder;
	}

	public Number getScenarioFolderId()
	{
		return getInternalId();
	}

	public OdiScenarioFolder getParentScenFolder()
	{
		return parentScenFolder;
	}
}
