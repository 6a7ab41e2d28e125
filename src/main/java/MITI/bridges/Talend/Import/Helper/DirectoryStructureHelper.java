package MITI.bridges.Talend.Import.Helper;

import MITI.bridges.Talend.Import.entity.Folder;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;

/**
 * Builds the directory structure of an import: the server's folders as MIR folders, made on first
 * use, in the structure made by the last createDirectoryStructure.
 */
public class DirectoryStructureHelper {
    private static MIRDirectoryStructureModel directoryStructure;

    private DirectoryStructureHelper() {
    }

    /**
     * Starts a new directory structure; the folders asked for next are made in it.
     */
    public static MIRDirectoryStructureModel createDirectoryStructure() {
        directoryStructure = new MIRDirectoryStructureModel();
        directoryStructure.setName("Talend Data Preparation");
        return directoryStructure;
    }

    /**
     * The MIR folder of a server folder, with those of its parents; null for the root folder, whose
     * content goes to the directory structure itself.
     */
    public static MIRFolder getTargetMIRFolder(Folder folder) {
        if (folder == null || folder.getParent() == null) {
            return null;
        }
        MIRFolder parent = getTargetMIRFolder(folder.getParent());
        MIRFolderContent existing = parent == null ? directoryStructure.getFolderContent(folder.getName()) : parent.getFolderContent(folder.getName());
        if (existing instanceof MIRFolder) {
            return (MIRFolder) existing;
        }
        MIRFolder result = new MIRFolder();
        result.setName(folder.getName());
        result.setNativeId(folder.getPath());
        result.setNativeType("Folder");
        if (parent == null) {
            directoryStructure.addFolderContentUniqueName(result);
        } else {
            parent.addFolderContentUniqueName(result);
        }
        return result;
    }
}
