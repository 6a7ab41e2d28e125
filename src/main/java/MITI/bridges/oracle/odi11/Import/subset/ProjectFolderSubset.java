/*
 * Loads a project folder by id and walks it depth-first, handling subfolders before the folder's
 * own contents. Depending on two flags, each interface and each package in a folder is processed
 * as a runtime, executable item, with this instance as caller. Subclasses change the scope by
 * overriding loadIds or process. A missing folder records a "PF" error.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;

import java.util.Collection;

import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;

/**
 * Fetches project folder and associated elements from the ODI Repository.
 * Uses recursive calls for fetching elements stored in sub folders.
 */
public class ProjectFolderSubset extends AbstractSubset {

    /**
     * Fixed at construction and read by loadIds in this class and its subclasses.
     */
    protected boolean isInterfacesImport;
    protected boolean isPackagesImport;

    public ProjectFolderSubset(RepositorySubset subset, Long id, Long contextId, AbstractSubset caller, boolean isInterfacesImport, boolean isPackagesImport) {
        super(subset, id, contextId, caller);
        this.isInterfacesImport = isInterfacesImport;
        this.isPackagesImport = isPackagesImport;
    }

    @Override
    public void process() throws MIRException {
        OdiFolder folder = getEntityManager().findById(OdiFolder.class, id);

        if (folder == null) {
            repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.",
                    "PF", id, "Project Folder", id));
            return;
        }

        loadIds(folder);
    }

    @SuppressWarnings("unchecked")
    protected void loadIds(OdiFolder folder) throws MIRException {
        if (folder == null) return;
        Collection<? extends OdiFolder> subFolders = folder.getSubFolders();
        // A null subfolder collection ends the call before this folder's own interfaces and
        // packages are processed.
        if (subFolders == null) return;
        // Because of the recursion, items in the deepest folders are processed before those of
        // their parents.
        for (OdiFolder f : subFolders) {
            loadIds(f);
        }
        if (isInterfacesImport) {
            for (OdiInterface oi : (Collection<OdiInterface>) (Collection) folder.getInterfaces()) {
                // The true argument marks each interface as a runtime item; setExecutable is
                // called before process runs.
                new InterfaceSubset(repository, oi, contextId, this, true).setExecutable().process();
            }
        }
        if (isPackagesImport) {
            for (OdiPackage pack : (Collection<OdiPackage>) (Collection) folder.getPackages()) {
                new PackageSubset(repository, pack, contextId, this, true).setExecutable().process();
            }
        }
    }

}
