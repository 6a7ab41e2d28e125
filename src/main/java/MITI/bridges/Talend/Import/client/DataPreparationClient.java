package MITI.bridges.Talend.Import.client;

import MITI.MIRException;
import MITI.bridges.Talend.Import.MIRTalendDataPreparationImport;
import MITI.bridges.Talend.Import.entity.DatasetMetadata;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations;
import MITI.bridges.Talend.Import.entity.FolderPreparations.FolderPreparation;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.PreparationDetails;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Talend Data Preparation client over the server's REST API. A session starts with a form login
 * whose answer carries the token that every later request sends back in its Authorization header.
 * With -backup each answer is also saved, where DumpReaderClient reads it back.
 */
public class DataPreparationClient implements IDataPreparationClient {

    static final String AUTHORIZATION = "Authorization";

    private Client client;
    private WebTarget apiWebTarget;
    private String authorization;

    private DataPreparationClient() {
    }

    /**
     * Logs in to the server.
     *
     * @return the client of the session
     * @throws MIRException when the server refuses the login
     */
    public static IDataPreparationClient login(String url, String username, String password) throws MIRException {
        Client rsClient = ClientBuilder.newBuilder().build();
        WebTarget target = rsClient.target(url);
        Form form = new Form();
        form.param("username", username);
        form.param("password", password);
        Response response = target.path("login").request().post(Entity.entity(form, MediaType.APPLICATION_FORM_URLENCODED_TYPE));
        if (response.getStatus() != 200) {
            MIRException loginError = new MIRException(MBI_TALENDDP.ERROR_COULD_NOT_LOGIN.getMessage(Integer.toString(response.getStatus()),
                    response.getStatusInfo().getReasonPhrase()));
            response.close();
            rsClient.close();
            throw loginError;
        }
        DataPreparationClient result = new DataPreparationClient();
        result.client = rsClient;
        result.apiWebTarget = target;
        result.authorization = response.getHeaderString(AUTHORIZATION);
        response.close();
        return result;
    }

    @Override
    public Folder getFolders() {
        return doGetData("api/folders/tree", Folder.class);
    }

    @Override
    public List<FolderPreparation> getFolderPreparationsIds(String folderId) {
        FolderPreparations preparations = doGetData("api/folders/" + folderId + "/preparations", FolderPreparations.class);
        return preparations == null ? null : preparations.getPreparations();
    }

    @Override
    public IPreparation getPreparation(String preparationId) {
        return doGetData("api/preparations/" + preparationId + "/details", PreparationDetails.class);
    }

    @Override
    public IDatasetMetadata getDatasetMetadata(String datasetId) {
        return doGetData("api/datasets/" + datasetId + "/metadata", DatasetMetadata.class);
    }

    /**
     * The answer of a GET request read as typeOfT, null (and logged) when the server refused it.
     */
    <T> T doGetData(String relativeUrl, Type typeOfT) {
        BLIB.DBG_DEBUG.log("Sending GET request to '" + relativeUrl + "'");
        Response response = apiWebTarget.path(relativeUrl).request(MediaType.APPLICATION_JSON_TYPE).header(AUTHORIZATION, authorization).get();
        if (response.getStatus() != 200) {
            MBI_TALENDDP.ERROR_SERVICE_REQUEST_FAILED.log("GET", relativeUrl, Integer.toString(response.getStatus()),
                    response.getStatusInfo().getReasonPhrase());
            response.close();
            return null;
        }
        String jsonStr = response.readEntity(String.class);
        Path dumpFolder = MIRTalendDataPreparationImport.importOptions.getDumpFolder();
        if (dumpFolder != null) {
            Path destPath = dumpPath(dumpFolder, relativeUrl);
            try {
                Files.createDirectories(destPath.getParent());
                Files.write(destPath, jsonStr.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            } catch (IOException e) {
                MBI_TALENDDP.WARNING_FAILED_TO_DUMP.log(destPath.toString(), e.toString());
            }
        }
        return new GsonBuilder().create().fromJson(jsonStr, typeOfT);
    }

    /**
     * Where the answer of a request is saved: the request path (without the characters a file name
     * cannot hold) under the dump folder, in response.json.
     */
    static Path dumpPath(Path dumpFolder, String relativeUrl) {
        return Paths.get(dumpFolder.toString(), relativeUrl.replaceAll("[\\\\:*?\"<>|]", ""), "response.json");
    }
}
