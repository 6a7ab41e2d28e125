package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations.FolderPreparation;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;

import java.util.List;

/**
 * Access to what the import reads from a Talend Data Preparation server. Two implementations:
 * DataPreparationClient reads the server's REST API, DumpReaderClient the answers it saved.
 * Each getter returns null when the answer could not be read.
 */
public interface IDataPreparationClient {

    /**
     * The folder tree, from its root.
     */
    Folder getFolders();

    /**
     * The preparations of a folder (not of its sub-folders).
     */
    List<FolderPreparation> getFolderPreparationsIds(String folderId);

    /**
     * A preparation with its actions.
     */
    IPreparation getPreparation(String preparationId);

    /**
     * A dataset with its columns.
     */
    IDatasetMetadata getDatasetMetadata(String datasetId);
}
