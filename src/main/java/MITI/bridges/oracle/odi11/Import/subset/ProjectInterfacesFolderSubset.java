/*
 * Processes only the interfaces directly in the given folder, without descending into subfolders.
 * The inherited flags are fixed to interfaces on and packages off.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiInterface;

public class ProjectInterfacesFolderSubset extends ProjectFolderSubset {

    public ProjectInterfacesFolderSubset(RepositorySubset subset, Long id, Long contextId, AbstractSubset caller) {
        super(subset, id, contextId, caller, true, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadIds(OdiFolder folder) throws MIRException {
        if (folder == null) return;

        // Always true for instances built through this constructor, so every interface in the
        // folder is processed as a runtime, executable item.
        if (isInterfacesImport) {
            for (OdiInterface oi : (Collection<OdiInterface>) (Collection) folder.getInterfaces()) {
                new InterfaceSubset(repository, oi, contextId, this, true).setExecutable().process();
            }
        }
    }

}
