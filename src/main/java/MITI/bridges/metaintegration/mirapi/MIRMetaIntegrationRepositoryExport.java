/*
 * Exports a model to a repository server over REST and delegates browse and test to Util. The
 * export logs in to get an API key and uploads the model, either as one file or as every file
 * beside a multi-model file. It reads the boolean the load call returns to decide whether to
 * continue. If it continues, it attaches the model's source file and any original file(s) to the
 * repository object found by version path. It may then publish that version to a configuration.
 * Each exit path after a successful login calls Util.logout, except when a MIRException escapes
 * from deserialization.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.DateUtil;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.simple.JSONObject;

public class MIRMetaIntegrationRepositoryExport extends MIRMetaIntegrationRepositoryExportBase
{
    /**
     * Used only for browse and test. Login, logout and JSON reading are called statically.
     */
    private Util util = new Util();

    @Override
    protected void execute(MIRModel model, MIRMixManager manager,
            String mirURL, String mirUser, String mirPassword,
            String contentPath, boolean addToConfiguration, String configurationPath, String originalFile,
            boolean waitForOperation)
                    throws MIRException
    {
        // An empty content path is built from the model origin as "public/<bridge id>/<model
        // name>". This throws when the origin has no source.
        if (contentPath == null || contentPath.length() == 0)
        {
            contentPath = calculatePathFromModel(model);
        }
        // The version folder name comes from the current time formatted by DateUtil. The same
        // versionPath is later used to look up the object that attachments go to, and to publish.
        String versionPath = contentPath + "/" + DateUtil.formatSimpleDate(System.currentTimeMillis(), false);

        boolean isMultiModel = model instanceof MIRDirectoryStructureModel;
        File multiModelFile = manager.getMultiModelFile();
        String charset = "UTF-8";

        String apiKey = null;
        HttpURLConnection conn = null;
        List<RestUtil.Parameter> parameters = new ArrayList<>();
        parameters.add(new RestUtil.Parameter("versionPath", versionPath));
        parameters.add(new RestUtil.Parameter("setDefault", "true"));
        parameters.add(new RestUtil.Parameter("compareVersions", "true"));
        // A single model is sent as one "file" part. A multi-model export sends the main file's
        // name plus every entry of that file's parent directory, each as a repeated "files" part.
        if (!isMultiModel)
        {
            parameters.add(new RestUtil.FileParameter("file", multiModelFile, charset, "text/plain"));
        }
        else
        {
            parameters.add(new RestUtil.Parameter("multiModelFileName", multiModelFile.getName()));
            for (File file : multiModelFile.getParentFile().listFiles())
            {
                parameters.add(new RestUtil.FileParameter("files", file, charset, "text/plain"));
            }
        }

        // This starts as true, so a null body, an error response or a missing result still goes on
        // to attachments. Only an explicit false result stops the chain.
        boolean chainContinue = true;
        try
        {
            apiKey = Util.login(mirUser, mirPassword, RestUtil.appendURLPath(mirURL, "rest/v1/auth/loginPlainText"));

            URL loadURL = null;
            if (!isMultiModel)
            {
                loadURL = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryExport/loadModel"));
            }
            else
            {
                loadURL = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryExport/loadMultiModel"));
            }

            conn = RestUtil.openConnection(loadURL);
            conn.setRequestProperty("api_key", apiKey);

            JSONObject jObj = Util.readJson(RestUtil.callRestApi(conn, parameters));

            if (jObj != null)
            {
                APIResponseObject apiResponse = APIResponseObjectDeserializer.deserializeLoadModelOutput(jObj);
                if (apiResponse != null && apiResponse.getError() == null && apiResponse.getResult() != null)
                {
                    chainContinue = (Boolean) apiResponse.getResult();
                }
            }
        }
        catch (IOException | GeneralSecurityException e)
        {
            // Logout is possible only when login already returned a key. A failure during login
            // itself leaves nothing to close.
            if (apiKey != null)
            {
                Util.logout(apiKey, mirURL);
            }
            throw new MIRException(e.getMessage(), e);
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }

        // The server answered false, so the attachment and publish steps are skipped and the
        // session is closed.
        if (!chainContinue)
        {
            Util.logout(apiKey, mirURL);
            return;
        }

        // add attachments
        HashSet<String> filesSet = new HashSet<>();
        String filePath = null;

        // A missing source is tolerated here. That is unlike the empty content path case, where
        // calculatePathFromModel throws the same error before anything is sent.
        try
        {
            filePath = getAttachmentFromModel(model);
        }
        catch (MIRException e)
        {
            // no source file in the model origin: nothing to attach from it
        }

        // A missing source file is only logged. A source that is a directory is silently ignored.
        if (filePath != null && filePath.length() > 0)
        {
            File file = new File(filePath);
            if (!file.exists())
            {
                MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.log(file.getAbsolutePath());
            }
            else if (file.isFile())
            {
                filesSet.add(file.getAbsolutePath());
            }
        }

        // Unlike the source file, a missing original file is fatal. A directory given as the
        // original file is walked recursively. The set removes duplicates, so a path that is both
        // the source and inside the original is uploaded once.
        if (originalFile != null && originalFile.length() > 0)
        {
            File file = new File(originalFile);
            if (!file.exists())
            {
                Util.logout(apiKey, mirURL);
                throw new MIRException(MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(file.getAbsolutePath()));
            }
            else
            {
                collectFiles(file, filesSet);
            }
        }

        if (filesSet.size() > 0)
        {
            String repoId = "";
            try
            {
                // The object id is looked up by version path. The returned id's text after its
                // first underscore gets "_1" appended. For example, "12_345" becomes "345_1". A
                // value with no underscore is used whole, because indexOf gives -1 and the
                // substring starts at 0.
                String postData = "rootId=-1_-1";
                String postData2 = String.format("path=%s", URLEncoder.encode(versionPath, charset));
                postData2 = postData2 + "&" + "pathIsBusiness=false";
                URL url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/repository/getId") + "?" + postData + "&" + postData2);
                conn = RestUtil.openConnection(url);
                conn.setRequestProperty("api_key", apiKey);

                JSONObject jObj = Util.readJson(RestUtil.callRestApi(conn, "GET", "application/json", null, null));

                if (jObj != null)
                {
                    String value = APIResponseObjectDeserializer.getString(jObj, "result", "");

                    if (!value.isEmpty())
                    {
                        repoId = value.substring(value.indexOf("_") + 1) + "_1";
                    }
                }
            }
            catch (IOException | GeneralSecurityException e)
            {
                BLIB.DBG_DEBUG.log(e, e.getMessage());
                Util.logout(apiKey, mirURL);
                throw new MIRException(e.getMessage());
            }
            finally
            {
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
            // When no id comes back, the method ends here. This skips both the attachments and the
            // publish step even when addToConfiguration is set.
            if (repoId.isEmpty())
            {
                Util.logout(apiKey, mirURL);
                return;
            }

            for (String fileName : filesSet)
            {
                File file = new File(fileName);

                // The list still holds the load-model parameters, or the previous file's
                // parameters. Clearing it means each request carries only this file's name and
                // contents.
                parameters.clear();

                if (originalFile == null)
                {
                    originalFile = "";
                }

                String fileNameShort = file.getName();
                parameters.add(new RestUtil.Parameter("name", fileNameShort));

                // The content type is guessed from the file extension, and unknown extensions fall
                // back to a generic binary type.
                String contentType = URLConnection.guessContentTypeFromName(file.getName());
                if (contentType == null || contentType.isEmpty())
                {
                    contentType = "application/octet-stream";
                }
                parameters.add(new RestUtil.FileParameter("file", file, "binary", contentType));

                try
                {
                    URL url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/repository/attachments/" + repoId));
                    conn = RestUtil.openConnection(url);
                    conn.setRequestProperty("api_key", apiKey);
                    RestUtil.callRestApi(conn, parameters);
                }
                catch (IOException | GeneralSecurityException e)
                {
                    BLIB.DBG_DEBUG.log(e, e.getMessage());
                    Util.logout(apiKey, mirURL);
                    throw new MIRException(e.getMessage(), e);
                }
                finally
                {
                    if (conn != null)
                    {
                        conn.disconnect();
                    }
                }

            }
        }

        // add to configuration
        if (addToConfiguration)
        {
            // Publishing defaults to the "/Published" configuration when no path is given.
            if (configurationPath == null || configurationPath.length() == 0)
            {
                configurationPath = "/Published";
            }

            try
            {
                String postData = "";
                String postData2 = "";

                if (addToConfiguration)
                {
                    postData = String.format("?modelVersionPath=%s", URLEncoder.encode(versionPath, charset));
                    postData2 = String.format("&configurationContentPath=%s", URLEncoder.encode(configurationPath, charset));
                }
                // The query string is assembled by hand. Both paths are URL-encoded with the same
                // charset that was used for the uploads.
                URL url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryExport/publishToConfiguration") + postData + postData2);
                conn = RestUtil.openConnection(url);
                conn.setRequestProperty("api_key", apiKey);
                RestUtil.callRestApi(conn, "application/x-www-form-urlencoded", null);
            }
            catch (IOException | GeneralSecurityException e)
            {
                BLIB.DBG_DEBUG.log(e, e.getMessage());
                Util.logout(apiKey, mirURL);
                throw new MIRException(e.getMessage(), e);
            }
            finally
            {
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
        }

        // This is the normal completion path, reached after the optional publish step.
        Util.logout(apiKey, mirURL);
    }

    @Override
    protected MIRDirectoryStructureModel executeBrowse(String mirURL, String mirUser, String mirPassword, String path) throws MIRException
    {
        // Util does the REST work. The bridge's own metadata origin is then added to the returned
        // tree.
        MIRDirectoryStructureModel model = util.executeBrowse(mirURL, mirUser, mirPassword, path, true);
        MIRMetadataOrigin origin = generateMetadataOrigin();
        model.addMetadataOrigin(origin);

        return model;
    }

    @Override
    protected boolean executeTest(String mirURL, String mirUser, String mirPassword, String repoPath, boolean addToConfiguration, String configurationPath, String originalFile)
            throws MIRException
    {
        return util.executeTest(mirURL, mirUser, mirPassword, repoPath, addToConfiguration, configurationPath, originalFile);
    }

    /**
     * Adds the absolute path of every plain file under file, depth-first. A null listing, which is
     * what listFiles returns on an I/O error or a non-readable directory, is skipped rather than
     * failing. A non-directory argument is added as is.
     */
    private void collectFiles(File file, HashSet<String> set)
    {
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            if (files != null)
            {
                for (File f : files)
                {
                    collectFiles(f, set);
                }
            }
        }
        else
        {
            set.add(file.getAbsolutePath());
        }
    }

    /**
     * Cuts the origin's bridge name at "Import;" or at a trailing "Import". For example,
     * "XsdImport;v2" and "XsdImport" both give "Xsd", while "XsdExport" is returned unchanged. A
     * model without an origin gives null.
     */
    private String getBridgeId(MIRModel model)
    {
        String bridgeId = null;

        MIRMetadataOrigin origin = model.getMetadataOrigin();
        if (origin != null)
        {
            bridgeId = origin.getBridgeName();
            int indexOfImportExport = bridgeId.indexOf("Import;");
            if (indexOfImportExport == -1)
            {
                int importIndex = bridgeId.endsWith("Import") ? bridgeId.length() - "Import".length() : -1;
                if (importIndex != -1)
                {
                    indexOfImportExport = importIndex;
                }
            }

            if (indexOfImportExport != -1)
            {
                bridgeId = bridgeId.substring(0, indexOfImportExport);
            }
        }

        return bridgeId;
    }

    /**
     * For example, source "/data/orders.xsd" with bridge "XsdImport" gives "public/Xsd/orders".
     * The check period > 0 keeps a leading-dot name such as ".cfg" whole.
     */
    private String calculatePathFromModel(MIRModel model) throws MIRException
    {
        MIRMetadataOrigin origin = model.getMetadataOrigin();
        if (origin == null)
        {
            throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
        }

        final String fileStr = origin.getSource();
        if (fileStr == null || fileStr.length() == 0)
        {
            throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
        }

        String bridgeId = getBridgeId(model);

        String modelName = new File(fileStr).getName();
        int period = modelName.lastIndexOf('.');
        if (period > 0)
        {
            modelName = modelName.substring(0, period);
        }

        return "public/" + bridgeId + "/" + modelName;
    }

    /**
     * Same checks as calculatePathFromModel, but returns the raw source string, which is then
     * treated as a local file path.
     */
    private String getAttachmentFromModel(MIRModel model) throws MIRException
    {
        MIRMetadataOrigin origin = model.getMetadataOrigin();
        if (origin == null)
        {
            throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
        }

        final String fileStr = origin.getSource();
        if (fileStr == null || fileStr.length() == 0)
        {
            throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
        }

        return fileStr;
    }
}
