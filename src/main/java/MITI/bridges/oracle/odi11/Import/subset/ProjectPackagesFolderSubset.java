/*
 * Processes only the packages directly in the given folder, without descending into subfolders.
 * The inherited flags are fixed to packages on and interfaces off.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;

public class ProjectPackagesFolderSubset extends ProjectFolderSubset {

    public ProjectPackagesFolderSubset(RepositorySubset subset, Long id, Long contextId, AbstractSubset caller) {
        super(subset, id, contextId, caller, false, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadIds(OdiFolder folder) throws MIRException {
        if (folder == null) return;

        // Always true for instances built through this constructor, so every package in the folder
        // is processed as a runtime, executable item.
        if (isPackagesImport) {
            for (OdiPackage pack : (Collection<OdiPackage>) (Collection) folder.getPackages()) {
                new PackageSubset(repository, pack, contextId, this, true).setExecutable().process();
            }
        }
    }

}
