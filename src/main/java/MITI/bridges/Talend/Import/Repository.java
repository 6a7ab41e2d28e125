/*
 * Loads the folder tree of a data preparation service once through the client and caches each
 * folder's preparation list. getPreparations resolves ';'-separated paths against that cache; a
 * path ending in '/' selects that folder's preparations plus those of all its descendants. browse
 * turns the cache into a directory-structure model with one design content per preparation, and
 * getPreparationFolder finds the folder that holds a preparation id.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.Helper.DirectoryStructureHelper;
import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations.FolderPreparation;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class Repository {
    /**
     * Keys are all folders of the tree, root included, and each value is the list the client
     * returned for that folder.
     */
    Map<Folder, List<FolderPreparation>> folderPreparations = new HashMap<>();

    private Repository() {

    }

    /**
     * Throws when the root cannot be read, then makes one client call per folder found.
     */
    public static Repository loadRepository(IDataPreparationClient client) {
        Folder rootFolder = client.getFolders();
        if (rootFolder == null) {
            throw new IllegalArgumentException("Can not read folders");
        }

        List<Folder> folders = getSubFolders(rootFolder);
        Map<Folder, List<FolderPreparation>> folderPreparations = new HashMap<>();
        for (Folder folder : folders) {
            List<FolderPreparation> preparationList = client.getFolderPreparationsIds(folder.getId());
            folderPreparations.put(folder, preparationList);
        }
        Repository repository = new Repository();
        repository.folderPreparations = folderPreparations;
        return repository;
    }

    public Folder getPreparationFolder(String preparationId)
    {
        // Returns the first folder, in hash-map order, whose list holds a preparation with this
        // id, or null.
        return folderPreparations.entrySet().stream()
                .filter(entry -> entry.getValue().stream()
                        .filter(preparation -> preparation.getId().equals(preparationId))
                        .findFirst().orElse(null) != null)
                .map(entry -> entry.getKey())
                .findFirst()
                .orElse(null);
    }

    /**
     * Depth-first, with each parent listed before its children.
     */
    private static List<Folder> getSubFolders(Folder parentFolder) {
        List<Folder> folders = new ArrayList<>();
        folders.add(parentFolder);
        for (Folder folder : parentFolder.getChildren()) {
            folders.addAll(getSubFolders(folder));
        }
        return folders;
    }

    /**
     * Exact path match; returns null when no folder has this path.
     */
    private Folder getFolder(String path) {
        return folderPreparations.keySet().stream()
                .filter(folder -> folder.getPath().equals(path))
                .findAny()
                .orElse(null);
    }

    /**
     * Return list of selected preparations for browsing in metamodel structure
     *
     * @param preparationPaths String '/a/b/prep;a/c;/a/b/prep2.j', a list of folder path and preparation name separated by ';'
     * @return the selected preparations by folder
     */
    public Map<Folder, Set<FolderPreparation>> getPreparations(String preparationPaths) {
        Map<Folder, Set<FolderPreparation>> preparationsMap = new HashMap<>();

        // "/a/b/prep" gives folder "/a/b" and name "prep"; "a/c" gives "/a" and "c"; "/prep" gives
        // "/"; "/a/b/" gives an empty name; a path without '/' is skipped.
        String[] paths = preparationPaths.split(";");
        for (String path : paths) {
            String fatherPath;
            int last = path.lastIndexOf("/");
            if (last < 0) {
                continue;
            }
            String preparationName = path.substring(last + 1);
            Folder folder = null;
            if (last == 0) {
                fatherPath = "/";
            } else {
                fatherPath = path.substring(0, last);
                if (!fatherPath.startsWith("/")) {
                    fatherPath = "/" + fatherPath;
                }
            }
            folder = getFolder(fatherPath);
            // An unknown folder yields an empty list, yet still produces an entry whose key is
            // null.
            List<FolderPreparation> preparations = new ArrayList<>();
            if (folder != null) {
                preparations = folderPreparations.get(folder);
            }
            if (!preparationName.isEmpty()) {
                preparations = preparations.stream()
                        .filter(preparation -> preparation.getName().equals(preparationName))
                        .collect(Collectors.toList());
            } else if (folder != null) {
                // With an empty name, every descendant folder gets its full list, and the folder
                // itself gets its unfiltered list below.
                loadChildPreparations(folder, preparationsMap);
            }

            // A folder named by several paths merges into one set, which drops duplicate
            // preparations.
            Set<FolderPreparation> folderPreparations = preparationsMap.get(folder);
            if (folderPreparations == null) {
                preparationsMap.put(folder, new HashSet<>(preparations));
            } else {
                folderPreparations.addAll(preparations);
            }
        }
        return preparationsMap;
    }


    /**
     * Load in filtered list children preparations
     */
    private void loadChildPreparations(Folder baseFolder, Map<Folder, Set<FolderPreparation>> filteredPreparations) {
        // Recurses through the whole subtree and adds each descendant's complete list.
        for (Folder folder : baseFolder.getChildren()) {
            List<FolderPreparation> preparations = this.folderPreparations.get(folder);
            Set<FolderPreparation> folderPreparations = filteredPreparations.get(folder);
            if (folderPreparations == null) {
                filteredPreparations.put(folder, new HashSet<>(preparations));
            } else {
                folderPreparations.addAll(preparations);
            }
            loadChildPreparations(folder, filteredPreparations);
        }
    }

    public MIRDirectoryStructureModel browse() {
        MIRDirectoryStructureModel directoryStructureModel = DirectoryStructureHelper.createDirectoryStructure();
        for (Map.Entry<Folder, List<FolderPreparation>> entry : folderPreparations.entrySet()) {
            Folder folder = entry.getKey();
            List<FolderPreparation> preparations = entry.getValue();
            // Folders without preparations add nothing to the model.
            if (preparations.size() > 0) {
                MIRFolder targetFolder = DirectoryStructureHelper.getTargetMIRFolder(folder);
                for (FolderPreparation preparation : preparations) {
                    MIRDiDesignContent diDesignContent = new MIRDiDesignContent();
                    diDesignContent.setName(preparation.getName());
                    String fatherSeparator = "/";
                    // A folder with an empty name gets no extra slash, so its path is joined
                    // directly to the preparation name.
                    if (folder.getName().isEmpty()) {
                        fatherSeparator = "";
                    }
                    diDesignContent.setNativeId(folder.getPath() + fatherSeparator + preparation.getName());
                    // Falls back to the model root when the helper returns no folder.
                    if (targetFolder != null) {
                        targetFolder.addFolderContentUniqueName(diDesignContent);
                    } else {
                        directoryStructureModel.addFolderContentUniqueName(diDesignContent);
                    }
                }
            }
        }

        return directoryStructureModel;
    }


}
