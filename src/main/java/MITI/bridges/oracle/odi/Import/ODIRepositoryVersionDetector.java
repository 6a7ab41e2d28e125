package MITI.bridges.oracle.odi.Import;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;

/**
 * Tells the version of the repository read and what it holds.
 */
public class ODIRepositoryVersionDetector
{
	/**
	 * Logs the version of the repository (an 11g repository: it has load plans) and the number of
	 * its projects and models.
	 */
	public static void printVersion(IOdiEntityManager entityManager)
	{
		String version = entityManager.findAll(OdiLoadPlan.class).isEmpty() ? "11.1.1" : "11.1.1.5 or later (load plans)";
		BridgeUtils.debugMsg("ODI repository version " + version + ": " + entityManager.findAll(OdiProject.class).size() + " projects, "
				+ entityManager.findAll(OdiModel.class).size() + " models");
	}
}
