package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * The calls of the repository REST API shared by the export, its browse and its test: the session
 * (a login gives the api key the other calls send in their api_key header; a logout ends it) and
 * the directory structure of the repository.
 */
public class Util
{
    private static final String LOGOUT = "rest/v1/auth/logout";
    private static final String LOGIN  = "rest/v1/auth/loginPlainText";
    private static final String BROWSE = "rest/v1/repository/browse";

    /**
     * Opens a session of the user.
     *
     * @param loginUrl the URL of the plain text login of the repository
     * @return the api key of the session
     * @throws MIRException when the repository cannot be reached or refuses the user
     */
    public static String login(String user, String password, String loginUrl) throws MIRException
    {
        List<RestUtil.Parameter> parameters = new ArrayList<RestUtil.Parameter>();
        parameters.add(new RestUtil.Parameter("user", user));
        parameters.add(new RestUtil.Parameter("password", password));
        JSONObject answer = call(loginUrl, null, "POST", parameters);
        String apiKey = answer == null ? "" : APIResponseObjectDeserializer.getString(answer, "result", "");
        if (apiKey.isEmpty())
        {
            throw new MIRException(MBC_MIRAPI.ERR_REQUEST_FAILED.getMessage(loginUrl, getErrorText(answer)));
        }
        return apiKey;
    }

    /**
     * Ends the session of the api key; a failure is only logged.
     */
    public static void logout(String apiKey, String mirURL)
    {
        try
        {
            call(RestUtil.appendURLPath(mirURL, LOGOUT), apiKey, "POST", new ArrayList<RestUtil.Parameter>());
        }
        catch (MIRException e)
        {
            BLIB.DBG_DEBUG.log(e, e.getMessage());
        }
    }

    /**
     * Reads a JSON object answer, null for an empty one.
     *
     * @throws IOException when the answer is not a JSON object
     */
    public static JSONObject readJson(InputStream in) throws IOException
    {
        String text = RestUtil.readStream(in, StandardCharsets.UTF_8.name());
        if (text.trim().isEmpty())
        {
            return null;
        }
        try
        {
            Object json = new JSONParser().parse(text);
            if (!(json instanceof JSONObject))
            {
                throw new IOException("Not a JSON object: " + text);
            }
            return (JSONObject) json;
        }
        catch (ParseException e)
        {
            throw new IOException("Not a JSON object: " + text, e);
        }
    }

    /**
     * Calls the repository with the parameters as a form (GET: as the query) and the api key, if
     * any, and reads its answer.
     */
    private static JSONObject call(String url, String apiKey, String method, List<RestUtil.Parameter> parameters) throws MIRException
    {
        HttpURLConnection conn = null;
        try
        {
            conn = RestUtil.openConnection(new URL(url));
            if (apiKey != null)
            {
                conn.setRequestProperty("api_key", apiKey);
            }
            InputStream in = method.equals("GET")
                    ? RestUtil.callRestApi(conn, "GET", "application/json", null, null)
                    : RestUtil.callRestApi(conn, parameters);
            return readJson(in);
        }
        catch (IOException | GeneralSecurityException e)
        {
            throw new MIRException(MBC_MIRAPI.ERR_REQUEST_FAILED.getMessage(url, e.getMessage()), e);
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }

    /**
     * The text of the error of an answer, or of its absence.
     */
    private static String getErrorText(JSONObject answer) throws MIRException
    {
        if (answer == null)
        {
            return "no answer";
        }
        if (!(answer.get("error") instanceof JSONObject))
        {
            return answer.toJSONString();
        }
        JSONObject jError = (JSONObject) answer.get("error");
        String code = APIResponseObjectDeserializer.getString(jError, "errorCode", null);
        return new APIError(code == null ? null : APIResponseObject.ErrorCode.valueOf(code), APIResponseObjectDeserializer.getString(jError, "message", null),
                APIResponseObjectDeserializer.getString(jError, "details", null)).toString();
    }

    /**
     * The directory structure of the repository under a path (all of it for none): its folders,
     * and its model contents (named by their path in their native id) when asked for.
     *
     * @param withContents true to list the model contents with the folders
     */
    public MIRDirectoryStructureModel executeBrowse(String mirURL, String mirUser, String mirPassword, String path, boolean withContents)
            throws MIRException
    {
        String apiKey = login(mirUser, mirPassword, RestUtil.appendURLPath(mirURL, LOGIN));
        try
        {
            String url = RestUtil.appendURLPath(mirURL, BROWSE) + "?path=" + RestUtil.encodeUrlParameter(path == null ? "" : path)
                    + "&contents=" + withContents;
            JSONObject answer = call(url, apiKey, "GET", null);
            APIResponseObject response = answer == null ? null : APIResponseObjectDeserializer.deserializeRepositoryBrowseOutput(answer);
            if (response == null || response.getError() != null || !(response.getResult() instanceof RepositoryDirectoryStructure))
            {
                throw new MIRException(MBC_MIRAPI.ERR_REQUEST_FAILED.getMessage(url, response == null ? "no answer" : String.valueOf(response.getError())));
            }
            RepositoryDirectoryStructure root = (RepositoryDirectoryStructure) response.getResult();
            MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
            model.setName(root.getName());
            model.setNativeId(root.getPath());
            for (RepositoryDirectoryStructure child : root.getChildren())
            {
                if (RepositoryDirectoryStructure.MODEL.equals(child.getType()))
                {
                    model.addFolderContent(createContent(child));
                }
                else
                {
                    model.addFolderContent(createFolder(child));
                }
            }
            return model;
        }
        finally
        {
            logout(apiKey, mirURL);
        }
    }

    private static MIRFolder createFolder(RepositoryDirectoryStructure node)
    {
        MIRFolder folder = new MIRFolder();
        folder.setName(node.getName());
        folder.setNativeId(node.getPath());
        for (RepositoryDirectoryStructure child : node.getChildren())
        {
            if (RepositoryDirectoryStructure.MODEL.equals(child.getType()))
            {
                folder.addFolderContent(createContent(child));
            }
            else
            {
                folder.addFolderContent(createFolder(child));
            }
        }
        return folder;
    }

    private static MIRStoreContent createContent(RepositoryDirectoryStructure node)
    {
        MIRStoreContent content = new MIRStoreContent();
        content.setName(node.getName());
        content.setNativeId(node.getPath());
        return content;
    }

    /**
     * Checks that the repository lets the user in, and that the original file, if any, exists.
     */
    public boolean executeTest(String mirURL, String mirUser, String mirPassword, String repoPath, boolean addToConfiguration,
            String configurationPath, String originalFile) throws MIRException
    {
        String apiKey = login(mirUser, mirPassword, RestUtil.appendURLPath(mirURL, LOGIN));
        logout(apiKey, mirURL);
        if (originalFile != null && originalFile.length() > 0 && !new File(originalFile).exists())
        {
            throw new MIRException(MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(new File(originalFile).getAbsolutePath()));
        }
        return true;
    }
}
