/*
 * Turns ODI repository entities into string identifiers made of a two-letter type prefix and the
 * entity's own numeric id, joined by buildIdWithPrefix from AbstractIdGenerator. The type is found
 * with an instanceof chain, so the first matching class decides the prefix. Entities of any other
 * type fall back to the "UN" prefix with a hash of their internal id. It also supplies the folder
 * name under which project transformations are grouped.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.bridges.oracle.odi.common.AbstractIdGenerator;

import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiSequence;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;

/**
 * Used to generate structural and behavioural entity IDs for Oracle Data Integrator Repositories.
 * <p>
 * See {@link AbstractIdGenerator} for more info.
 *  
 */
public class OdiIdGenerator extends AbstractIdGenerator {

	/**
	 * Name of the project folder that holds the interfaces.  
	 */
	public static final String projectInterfacesFolderPrefix = "Interfaces";
	
	/**
	 * Creates an ID generator
	 * 
	 * @param mode - generator mode 
	 */
	public OdiIdGenerator(GeneratorMode mode) {
		// The mode is passed straight to AbstractIdGenerator; this class keeps no state of its
		// own.
		super(mode);
	}

	/**
	 * Build a unique identifier for supported entity entities.
	 * We will use entity internal identifier and type.
	 */
	@Override
	public String buildUniqueId(AbstractRepositoryEntity entity) {
		
		String res = "";
		// A null entity gives an empty string instead of throwing, so callers get "" for missing
		// entities.
		if (entity == null)
			return res;
		// Each branch calls longValue on the entity's own id getter. For example, an OdiInterface
		// with id 42 becomes buildIdWithPrefix("IN", 42).
		if (entity instanceof OdiModel) 
			res = buildIdWithPrefix("MD", ((OdiModel) entity).getModelId().longValue());
		else if (entity instanceof OdiModelFolder) 
			res = buildIdWithPrefix("MF", ((OdiModelFolder) entity).getModelFolderId().longValue());
		else if (entity instanceof OdiProject) 
			res = buildIdWithPrefix("PR", ((OdiProject) entity).getProjectId().longValue());
		else if (entity instanceof OdiFolder) 
			res = buildIdWithPrefix("PF", ((OdiFolder) entity).getFolderId().longValue());
		else if (entity instanceof OdiInterface) 
			res = buildIdWithPrefix("IN", ((OdiInterface) entity).getInterfaceId().longValue());
		else if (entity instanceof OdiPackage) 
			res = buildIdWithPrefix("PG", ((OdiPackage) entity).getPackageId().longValue());
		else if (entity instanceof OdiScenario) 
			res = buildIdWithPrefix("SC", ((OdiScenario) entity).getScenarioId().longValue());
		else if (entity instanceof OdiScenarioFolder) 
			res = buildIdWithPrefix("SF", ((OdiScenarioFolder) entity).getScenarioFolderId().longValue());
		else if (entity instanceof OdiLoadPlan) 
			res = buildIdWithPrefix("LP", ((OdiLoadPlan) entity).getLoadPlanId().longValue());
		else if (entity instanceof OdiSequence) 
			res = buildIdWithPrefix("SQ", ((OdiSequence) entity).getSequenceId().longValue());
		else if (entity instanceof OdiVariable) 
			res = buildIdWithPrefix("VR", ((OdiVariable) entity).getVariableId().longValue());
		else if (entity instanceof OdiContext) 
			res = buildIdWithPrefix("CX", ((OdiContext) entity).getContextId().longValue());
		else
			res = buildIdWithPrefix("UN", entity.getInternalId().hashCode());
		// For the fallback, the id part is the int hashCode of the internal id, widened to long,
		// not a repository id.
		return res;
	}

	/**
	 * The namespace is ignored, so the same entity gets the same id under every namespace.
	 */
	public String buildUniqueId(String namespace, AbstractRepositoryEntity entity) {
		return buildUniqueId(entity);
	}

	@Override
	public String getProjectTransformationFolderPrefix() {
		// OdiInterfaceWrapper reports this value as its transformation group name.
		return projectInterfacesFolderPrefix;
	}

}
