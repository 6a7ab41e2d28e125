/*
 * Treats a project as a set of root folders. It looks the project up by id and runs the inherited
 * recursive loadIds over each root folder with both flags on, so interfaces and packages
 * throughout the folder tree are processed.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiProject;

/**
 * Fetches project and associated elements from the ODI Repository.
 * In fact, project is a set of root folders.
 */
public class ProjectSubset extends ProjectFolderSubset {

    public ProjectSubset(RepositorySubset subset, Long id, Long contextId, AbstractSubset caller) {
        super(subset, id, contextId, caller, true, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void process() throws MIRException {
        OdiProject project = getEntityManager().findById(OdiProject.class, id);

        // Each root folder goes straight to loadIds, so the folder lookup and "not available"
        // check in ProjectFolderSubset.process are bypassed.
        if (project != null) {
            for (OdiFolder folder : (Collection<OdiFolder>) (Collection) project.getFolders()) {
                loadIds(folder);
            }
        } else {
            // A missing project records an error with the "PR" prefix and processes nothing.
            repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.",
                    "PR", id, "Project", id));
            return;
        }
    }

}
