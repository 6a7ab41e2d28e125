package oracle.odi.domain.runtime.scenario.finder;

import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;

/**
 * Stands in for the interface of the same name of the Oracle Data Integrator 11g SDK, which no
 * public registry serves: the look-ups of scenarios by tag and by name.
 */
public interface IOdiScenarioFinder
{
	/** The scenario of a name and version, null when there is none. */
	OdiScenario findByTag(Tag tag);

	/**
	 * The scenario of a name with the highest version, null when there is none.
	 * @param ignoreCase true to compare the names whatever their letter case
	 */
	OdiScenario findLatestByName(String name, boolean ignoreCase);
}
