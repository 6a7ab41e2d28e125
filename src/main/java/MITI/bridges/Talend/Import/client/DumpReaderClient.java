/*
 * Each getter asks read for the same relative URL that DataPreparationClient requests, and read
 * resolves it through DataPreparationClient.dumpPath, so a folder written by -backup is found
 * under the same names. A missing saved answer yields null, as a refused request does, so callers
 * handle both alike.
 */
package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.entity.DatasetMetadata;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations;
import MITI.bridges.Talend.Import.entity.FolderPreparations.FolderPreparation;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.PreparationDetails;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Replays the answers that DataPreparationClient saved with -backup, from the same folder layout,
 * instead of calling the server.
 */
public class DumpReaderClient implements IDataPreparationClient {
    /**
     * This is the -restore folder; connect builds this client only after
     * ImportOptions.getDumpSrcFolder has checked that it is a directory.
     */
    private final Path dumpFolder;

    public DumpReaderClient(Path dumpFolder) {
        this.dumpFolder = dumpFolder;
    }

    @Override
    public Folder getFolders() {
        return read("api/folders/tree", Folder.class);
    }

    @Override
    public List<FolderPreparation> getFolderPreparationsIds(String folderId) {
        FolderPreparations preparations = read("api/folders/" + folderId + "/preparations", FolderPreparations.class);
        // The listing is unwrapped to its preparations, and null stays null when no listing was
        // saved.
        return preparations == null ? null : preparations.getPreparations();
    }

    @Override
    public IPreparation getPreparation(String preparationId) {
        return read("api/preparations/" + preparationId + "/details", PreparationDetails.class);
    }

    @Override
    public IDatasetMetadata getDatasetMetadata(String datasetId) {
        return read("api/datasets/" + datasetId + "/metadata", DatasetMetadata.class);
    }

    /**
     * The saved answer read as typeOfT; null when none was saved or it cannot be read (logged).
     */
    private <T> T read(String relativeUrl, Type typeOfT) {
        // For folder id f1 this gives <dumpFolder>/api/folders/f1/preparations/response.json, with
        // any \ : * ? " < > | removed from the URL part.
        Path file = DataPreparationClient.dumpPath(dumpFolder, relativeUrl);
        // A missing file is not logged here; in run, a null preparation is logged as a failed
        // import and skipped.
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            // The file is decoded as UTF-8, the charset DataPreparationClient writes the answers
            // in.
            return new GsonBuilder().create().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), typeOfT);
        } catch (IOException e) {
            MBI_TALENDDP.ERROR_CAN_NOT_READ_EXPORT_FILE.log(file.toString());
            return null;
        }
    }
}
