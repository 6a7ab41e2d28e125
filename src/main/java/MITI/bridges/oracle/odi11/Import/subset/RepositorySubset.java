/*
 * Parses the ';'-separated id list and, for each entry, builds the matching subset with this
 * object as the shared collector, or records models directly. Those subsets call back the
 * add...Id, registerRuntimeItem and registerError methods, so once process returns, the id sets,
 * runtime items and errors describe the import. The id sets are linked hash sets, so an object
 * reached by several paths is kept once, in the order it was first reached. The execution event
 * methods only write debug messages.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.ITransformation;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;

/**
 * The objects of the repository to import: those the subset names by id (PR_ projects, PF_
 * project folders, PF_..._Interfaces and PF_..._Packages their groups, IN_ interfaces, PG_
 * packages, SC_ scenarios, LP_ load plans, MD_ models, MF_ model folders), separated by ';', and
 * what they run and read; with the errors of the ids that name nothing.
 */
public class RepositorySubset
{
	/**
	 * An id must match the whole pattern: for "PF_12_Interfaces" the groups are PF, 12 and
	 * Interfaces, and for "IN_7" group 3 is null.
	 */
	private static final Pattern ID = Pattern.compile("([A-Z]{2})_(\\d+)(?:_(Interfaces|Packages))?");

	private final OdiInstance odiInstance;
	private final String ids;
	private final Long contextId;
	/**
	 * Error texts, in the order they were registered.
	 */
	private final List<String> errors = new ArrayList<String>();
	private final List<AbstractSubset> runtimeItems = new ArrayList<AbstractSubset>();
	private final Set<Long> projectIds = new LinkedHashSet<Long>();
	private final Set<Long> modelIds = new LinkedHashSet<Long>();
	private final Set<Long> interfaceIds = new LinkedHashSet<Long>();
	private final Set<Long> packageIds = new LinkedHashSet<Long>();
	private final Set<Long> scenarioIds = new LinkedHashSet<Long>();
	private final Set<Long> loadPlanIds = new LinkedHashSet<Long>();

	public RepositorySubset(OdiInstance odiInstance, String ids, Long contextId)
	{
		this.odiInstance = odiInstance;
		this.ids = ids;
		this.contextId = contextId;
	}

	public OdiInstance getOdiInstance()
	{
		return odiInstance;
	}

	public IOdiEntityManager getEntityManager()
	{
		// Each call asks the instance for its transactional entity manager again; nothing is
		// cached here.
		return odiInstance.getTransactionalEntityManager();
	}

	public Long getContextId()
	{
		return contextId;
	}

	/** Adds the objects the ids name, and what they run and read, to the subset. */
	public void process() throws MIRException
	{
		// Whitespace-only entries and empty ones, as in "PR_1;;SC_2", are trimmed and skipped
		// without an error.
		for (String item : ids.split(";"))
		{
			item = item.trim();
			if (item.isEmpty())
				continue;
			Matcher matcher = ID.matcher(item);
			if (!matcher.matches())
			{
				registerError(String.format("Content %s is not the id of an object of the repository.", item));
				continue;
			}
			// A digit run beyond the long range makes parseLong throw a NumberFormatException
			// instead of adding an error entry.
			long id = Long.parseLong(matcher.group(2));
			String group = matcher.group(3);
			switch (matcher.group(1))
			{
			case "PR":
				// Entries of the list are processed with a null caller, as top-level items.
				new ProjectSubset(this, id, contextId, null).process();
				break;
			case "PF":
				// Only PF reads the suffix; on any other prefix it is ignored, so "IN_7_Packages"
				// is handled as IN_7.
				if ("Interfaces".equals(group))
					new ProjectInterfacesFolderSubset(this, id, contextId, null).process();
				else if ("Packages".equals(group))
					new ProjectPackagesFolderSubset(this, id, contextId, null).process();
				else
					new ProjectFolderSubset(this, id, contextId, null, true, true).process();
				break;
			case "IN":
				// The interface is looked up here, so a missing one is reported here rather than
				// by InterfaceSubset.
				OdiInterface odiInterface = getEntityManager().findById(OdiInterface.class, id);
				if (odiInterface == null)
					registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "IN", id, "Interface", id));
				else
					new InterfaceSubset(this, odiInterface, contextId, null, true).setExecutable().process();
				break;
			case "PG":
				new PackageSubset(this, id, contextId, null, true).setExecutable().process();
				break;
			case "SC":
				// A scenario named directly passes its own id as both the subset id and the
				// scenario id.
				new ScenarioSubset(this, id, id, contextId, null, true).setExecutable().process();
				break;
			case "LP":
				new LoadPlanSubset(this, id, contextId, null, true).setExecutable().process();
				break;
			case "MD":
				// A model is only checked for existence and its id recorded; no subset walks it.
				if (getEntityManager().findById(OdiModel.class, id) == null)
					registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "MD", id, "Model", id));
				else
					addModelId(id);
				break;
			case "MF":
				OdiModelFolder folder = getEntityManager().findById(OdiModelFolder.class, id);
				if (folder == null)
					registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "MF", id, "Model Folder", id));
				else
					for (OdiModel model : getEntityManager().findAll(OdiModel.class))
						for (OdiModelFolder parent = model.getParentModelFolder(); parent != null; parent = parent.getParentModelFolder())
							if (parent == folder)
								addModelId(model.getModelId().longValue());
				break;
			// Reached by ids such as "XY_5" that fit the pattern but carry an unknown prefix.
			default:
				registerError(String.format("Content %s is not the id of an object of the repository.", item));
			}
		}
	}

	public boolean isEmpty()
	{
		// Project ids are not counted, so a subset holding only project ids is empty.
		return modelIds.isEmpty() && interfaceIds.isEmpty() && packageIds.isEmpty() && scenarioIds.isEmpty() && loadPlanIds.isEmpty();
	}

	public void registerError(String error)
	{
		errors.add(error);
	}

	public List<String> getErrors()
	{
		// Returns the live list, not a copy.
		return errors;
	}

	public String getErrorsText()
	{
		// Joined by newlines; the result is an empty string when there are no errors.
		return String.join("\n", errors);
	}

	public void registerRuntimeItem(AbstractSubset item)
	{
		runtimeItems.add(item);
	}

	public List<AbstractSubset> getRuntimeItems()
	{
		return runtimeItems;
	}

	public void addProjectId(Number id)
	{
		projectIds.add(id.longValue());
	}

	public void addModelId(long id)
	{
		modelIds.add(id);
	}

	public void addInterfaceId(long id)
	{
		interfaceIds.add(id);
	}

	public void addPackageId(PackageSubset subset, long id, Long contextId)
	{
		packageIds.add(id);
	}

	public void addScenarioId(long id)
	{
		scenarioIds.add(id);
	}

	public void addLoadPlanId(long id)
	{
		loadPlanIds.add(id);
	}

	public Collection<Long> getProjectIds()
	{
		return projectIds;
	}

	public Collection<Long> getModelIds()
	{
		return modelIds;
	}

	public Collection<Long> getInterfaceIds()
	{
		return interfaceIds;
	}

	public Collection<Long> getPackageIds()
	{
		return packageIds;
	}

	public Collection<Long> getScenarioIds()
	{
		return scenarioIds;
	}

	public Collection<Long> getLoadPlanIds()
	{
		return loadPlanIds;
	}

	// ---------------------------------------------------------------- execution events

	/** A package runs in a context (CX_...). */
	public void runPackageStartExecutionEvent(OdiPackage odiPackage, String contextId)
	{
		// The event methods only log a message; they record nothing in the sets.
		BridgeUtils.debugMsg("Package '" + odiPackage.getName() + "' runs in context " + contextId);
	}

	/** A step of a package runs an interface. */
	public void runPackageExecuteMappingEvent(OdiPackage odiPackage, Step step, ITransformation transformation, String contextId)
	{
		BridgeUtils.debugMsg("Step '" + step.getName() + "' of package '" + odiPackage.getName() + "' runs interface " + transformation.getUniqueId()
				+ " in context " + contextId);
	}

	/** A step of a package runs a load plan. */
	public void runPackageExecuteLoadPlanEvent(OdiPackage odiPackage, Step step, OdiLoadPlan loadPlan, String contextId)
	{
		BridgeUtils.debugMsg("Step '" + step.getName() + "' of package '" + odiPackage.getName() + "' runs load plan '" + loadPlan.getName()
				+ "' in context " + contextId);
	}

	/** A step of a package runs a scenario. */
	public void runPackageExecuteScenarioEvent(OdiPackage odiPackage, Step step, OdiScenario scenario, String contextId)
	{
		BridgeUtils.debugMsg("Step '" + step.getName() + "' of package '" + odiPackage.getName() + "' runs scenario '" + scenario.getName() + " "
				+ scenario.getVersion() + "' in context " + contextId);
	}
}
