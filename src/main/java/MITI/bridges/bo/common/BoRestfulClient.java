package MITI.bridges.bo.common;

import MITI.MIRException;
import MITI.bridges.bo.atom.AtomEntry;
import MITI.bridges.bo.atom.AtomFeed;
import MITI.bridges.bo.atom.AtomLink;
import MITI.bridges.bo.atom.AtomParser;
import MITI.bridges.bridgelib.BackupStorage;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * BOBJ RESTful client.
 */
public class BoRestfulClient {
    /**
     * HTTP method names used both for the request and in the backup storage key.
     */
    protected static final String POST = "POST";
    protected static final String GET = "GET";

    protected static final String ATTR_LOGON_TOKEN = "logonToken";
    protected static final String BIPRWS = "biprws";
    protected static final String ACCEPT_APPLICATION_XML = "application/xml";
    protected static final String ACCEPT_TEXT_XML = "text/xml";

    protected static final String CONTENT_TYPE_APPLICATION_XML = "application/xml";

    /**
     * Token from the last login. It is null until a login response with a logonToken attribute is
     * read, and logout sets it back to null.
     */
    private String sessionToken = null;
    /**
     * True only after a credentials login. Logout sends a logoff request only in that case, so a
     * session rebuilt from a serialized BO session is not logged off by this client.
     */
    private boolean createdRestSession;
    /**
     * Every request goes through this storage. A response is fetched only when its backup file is
     * missing or empty; otherwise it is read back from the file without contacting the server.
     */
    private BackupStorage fileStorage;
    private String charset = "UTF-8";
    private String baseUrl;
    /**
     * Connect timeout in milliseconds, set to 120000 (two minutes) in the constructor. The read
     * timeout is a separate fixed 60000 (one minute) in openConnection.
     */
    private int TIMEOUT;

    /**
     * Kind and column list for the CMS query in cmsQueryOlapConnectionProperties. The kind is
     * inlined inside single quotes.
     */
    private static final String OLAP_CONNECTION_KIND = "CommonConnection";
    private static final String OLAP_CONNECTION_PROPERTIES = "SI_ID, SI_NAME, SI_CONNECTION_PARAMETERS, "
            + "SI_CONNECTION_TYPE, SI_CUBE_CAPTION, SI_SERVER, SI_PROVIDER_CAPTION, SI_CATALOG_CAPTION";

    /**
     * Constructor.
     * 
     * @param baseUrl
     *            Server base URL
     * @param storage
     *            Backup storage
     * @param logger
     *            Logger
     */
    public BoRestfulClient(String baseUrl, BackupStorage storage, MIRLogger logger) {
        // A null baseUrl fails with a NullPointerException at the endsWith check below, so after
        // construction baseUrl is never null.
        this.baseUrl = baseUrl;
        this.fileStorage = storage;
        this.TIMEOUT = 120000;
        if (!this.baseUrl.endsWith(BIPRWS) && !this.baseUrl.endsWith(BIPRWS + "/")) {
            this.baseUrl = RestUtil.appendURLPath(this.baseUrl, BIPRWS);
        }
        // An existing scheme such as https is kept. Only a URL with no "://" at all is prefixed.
        if (this.baseUrl.indexOf("://") < 0) {
            BLIB.DBG_DEBUG.log("Connection protocol is not specified in server url. Assuming 'http'");
            this.baseUrl = String.format("http://%s", this.baseUrl);
        }

        BLIB.DBG_DEBUG.log("Using http socket timeout: " + TIMEOUT + " milliseconds");
    }

    protected boolean hasBaseUrl() {
        return (baseUrl != null && !baseUrl.isEmpty());
    }

    /**
     * Only checks that a non-empty token is held locally. The server is not asked whether the
     * token is still accepted.
     */
    protected boolean isSessionValid() {
        return hasBaseUrl() && sessionToken != null && !sessionToken.isEmpty();
    }

    /**
     * Checks whether the session is valid or not.
     * 
     * @throws MIRException
     *             If session is not valid
     */
    protected void checkSession() throws MIRException {
        // Document and infostore methods call this before building their URL. Without a token they
        // fail before touching the network or the backup storage.
        if (!isSessionValid()) {
            throw new MIRException("No valid user session is found!");
        }
    }

    /**
     * Request paths are relative and are appended to baseUrl, which already ends with the biprws
     * segment.
     */
    protected String prepareUrl(String url) {
        return RestUtil.appendURLPath(baseUrl, url);
    }

    /**
     * Executes GET request adding response stream into backup storage.
     * 
     * @param con
     *            Connection
     * @param url
     *            Request URL
     * @param backupFile
     *            Backup file for response stream.
     * @throws MIRException
     *             Response code is not 200 or 204, or cannot write to backup file.
     */
    protected void executeGetRequest(final HttpURLConnection con, String url, File backupFile) throws MIRException {
        executeRequest(con, url, GET, backupFile, null);
    }

    /**
     * Executes POST request adding response stream into backup storage.
     * 
     * @param con
     *            Connection
     * @param url
     *            Request URL
     * @param backupFile
     *            Backup file for response stream.
     * @throws MIRException
     *             Response code is not 200 or 204, or cannot write to backup file.
     */
    protected void executePostRequest(HttpURLConnection con, String url, File backupFile, String requestBody)
            throws MIRException {
        executeRequest(con, url, POST, backupFile, requestBody);
    }

    /**
     * Only opens the connection; nothing is sent yet. The caller sets headers and then passes it
     * to executeRequest, which sends it and disconnects. Each failure type is wrapped in a
     * MIRException that names the URL.
     */
    protected HttpURLConnection openConnection(String url) throws MIRException {

        HttpURLConnection connection = null;
        try {
            connection = RestUtil.openConnection(new URL(url));
            connection.setConnectTimeout(TIMEOUT);
            // The read timeout is fixed here and does not follow TIMEOUT.
            connection.setReadTimeout(60000);
            return connection;

        } catch (MalformedURLException e) {
            throw new MIRException(MBI_BOCOM.ERR_CONNECTING_TO_URL.getMessage(url, e.toString()), e);

        } catch (IOException e) {
            throw new MIRException(MBI_BOCOM.ERR_CONNECTING_TO_URL.getMessage(url, e.toString()), e);
        } catch (GeneralSecurityException e) {
            throw new MIRException(MBI_BOCOM.ERR_CONNECTING_TO_URL.getMessage(url, e.toString()), e);
        }
    }

    protected File getLocalStorageFile(String method, String url, String prefix, String suffix) throws MIRException {
        String fileUrl = method + " " + url;
        return fileStorage.getFile(fileUrl, prefix, suffix);
    }

    /**
     * File.length() is 0 for a file that does not exist. A zero-length file counts as missing, so
     * a request whose saved response was empty is sent again on the next call.
     */
    protected boolean isAvailable(File file) {
        boolean exists = file.exists();
        long length = file.length();
        return (exists && (length > 0));
    }

    /**
     * Sends the request, stores the response body in backupFile, and always disconnects con in the
     * finally block. A connection can therefore be executed only once.
     */
    private void executeRequest(HttpURLConnection con, String url, String method, File backupFile,
            String postRequestBody) throws MIRException {
        String errorDescription;
        try {
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setRequestMethod(method);
            con.setRequestProperty("Accept-Charset", charset);

            // A body is written only when non-empty, so GET calls and the logoff POST (null body)
            // send no content.
            if ((postRequestBody != null) && !postRequestBody.isEmpty()) {
                OutputStream os = con.getOutputStream();
                // The body is always encoded as UTF-8. The charset field only affects the
                // Accept-Charset header and decoding of the error stream.
                os.write(postRequestBody.getBytes(FileUtil.UTF8));
                os.flush();
            }

            // getResponseCode sends the request if it has not been sent yet and waits for the
            // status line.
            int responseCode = con.getResponseCode();

            // Only 200 and 204 count as success. Any other status, including other 2xx codes,
            // raises a MIRException carrying the URL, the code, the status text and the server's
            // error body.
            if (responseCode != 200 && responseCode != 204) {
                String responseMessage = con.getResponseMessage();
                errorDescription = "";
                // The error stream can be null. In that case the message carries only the status
                // text.
                InputStream errorStream = con.getErrorStream();
                if (errorStream != null) {
                    errorDescription = RestUtil.readStream(errorStream, charset);
                }
                BLIB.DBG_DEBUG.log("Server response: " + errorDescription);
                throw new MIRException(MBI_BOCOM.ERR_CONNECTING_TO_URL.getMessage(new Object[] { url,
                        String.valueOf(responseCode), responseMessage + ": " + errorDescription }));
            }

            // Results reach callers only through backupFile, never directly from the connection.
            RestUtil.downloadFile(con.getInputStream(), backupFile);

            Map<String, List<String>> headerFields = con.getHeaderFields();
            if (headerFields != null) {

            }

        }

        catch (IOException e) {
            // Connection-level failures such as timeouts are reported with an empty status code,
            // unlike HTTP error responses.
            errorDescription = e.getMessage();
            throw new MIRException(MBI_BOCOM.ERR_CONNECTING_TO_URL.getMessage(new Object[] { url, "",
                    errorDescription }), e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Get logon template to login with credentials.
     * 
     * @return Logon template text.
     * 
     * @throws MIRException
     *             Login template cannot be retrieved
     */
    private String getLoginTemplateForCredentials() throws MIRException {

        // Returns null instead of throwing. Both login methods check hasBaseUrl first, so they
        // never reach this path without a base URL.
        if (!hasBaseUrl()) {
            BLIB.DBG_DEBUG.log("Can't get login template: base URL is not specified");
            return null;
        }

        // The unfilled logon template is cached like any other response, so a rerun reuses the
        // saved template.
        String url = prepareUrl("logon/long");
        File backupFile = getLocalStorageFile(GET, url, "LogonLong_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;

    }

    /**
     * Get logon template to login with serialized session.
     * 
     * @return Logon template text
     * @throws MIRException
     *             Login template cannot be retrieved
     */
    private String getLoginTemplateForSerializedSession() throws MIRException {

        if (!hasBaseUrl()) {
            BLIB.DBG_DEBUG.log("Can't get login template: base URL is not specified");
            return null;
        }

        // The token-based template is stored under its own URL and file prefix, separate from the
        // credentials template.
        String url = prepareUrl("logon/token");
        File backupFile = getLocalStorageFile(GET, url, "LogonToken_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);

            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;

    }

    /**
     * Get session token from server to be used by later requests to the server
     * from the same session.
     * 
     * @param loginTemplate
     *            Filled in login template
     * @param validUrl
     *            Logon path relative to the base URL
     * 
     * @throws MIRException
     *             Token was not received, or failed to parse received
     *             login template.
     */
    private void getSessionToken(String loginTemplate, String validUrl) throws MIRException {

        if (!hasBaseUrl()) {
            throw new MIRException("Can't get logon token: base URL is not specified");
        }

        // validUrl must be the same path the template came from: "logon/long" for credentials,
        // "logon/token" for a serialized session.
        String url = prepareUrl(validUrl);
        // The key holds only the method and URL, not the posted body. Once a login response is
        // saved, it is reused whatever credentials or session are supplied later with the same
        // storage.
        File backupFile = getLocalStorageFile(POST, url, "Login_", ".xml");

        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("content-type", CONTENT_TYPE_APPLICATION_XML);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            executePostRequest(conn, url, backupFile, loginTemplate);
        }

        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        // If no content is read, sessionToken is left unchanged.
        if (data != null) {

            Document doc = XmlParser.parseXMLString(data);
            NodeList attrs = doc == null ? null : doc.getElementsByTagName("attr");
            // An unparseable response or one without attr elements raises an error. A response
            // that has attr elements but no logonToken leaves sessionToken unchanged without
            // error, and checkSession reports it later.
            if (XmlParser.isEmpty(attrs)) {
                throw new MIRException("Failed to parse login template");
            }
            for (int i = 0, n = attrs.getLength(); i < n; ++i) {
                Element attr = (Element) attrs.item(i);
                String name = attr.getAttribute("name");
                // The name is compared case-insensitively, and the first matching attr wins.
                if (ATTR_LOGON_TOKEN.equalsIgnoreCase(name)) {
                    sessionToken = attr.getTextContent();
                    break;
                }
            }
        }
    }

    protected void setSessionHeader(HttpURLConnection con) {
        // The token is sent wrapped in double quotes.
        con.setRequestProperty("X-SAP-LogonToken", "\"" + sessionToken + "\"");
    }

    /**
     * Login to the server procedure.
     * 
     * @param userName
     *            user name
     * @param password
     *            password
     * @param authType
     *            authentication type
     * 
     * @throws MIRException
     *             login error
     */
    public void loginWithCredentials(String userName, String password, String authType) throws MIRException {
        if (!hasBaseUrl()) {
            throw new MIRException("Can't login: base URL is not specified");
        }

        // Fetch the template, fill it in with LoginTemplate, then post it back to the same
        // logon/long path.
        String loginTemplate = getLoginTemplateForCredentials();
        String loginTemplateUpdated = new LoginTemplate(loginTemplate).updateWithCredentials(userName, password,
                authType);
        getSessionToken(loginTemplateUpdated, "logon/long");
        // Set only if getSessionToken returned without an exception.
        createdRestSession = true;
    }

    /**
     * Login to the server procedure using serialized BO session.
     * 
     * @param serializedBoSession
     *            Serialized BO session
     * 
     * @throws MIRException
     *             Login error
     */
    public void loginWithSerializedSession(String serializedBoSession) throws MIRException {
        if (!hasBaseUrl()) {
            throw new MIRException("Can't login: base URL is not specified");
        }

        String loginTemplate = getLoginTemplateForSerializedSession();
        String loginTemplateUpdated = new LoginTemplate(loginTemplate)
                .updateWithSerializedSession(serializedBoSession);
        getSessionToken(loginTemplateUpdated, "logon/token");
        // The session came from outside this client, so logout must not log it off.
        createdRestSession = false;
    }

    /**
     * Logout procedure.
     * 
     * @return True, if logged out successfully or there was no session saved.
     */
    public boolean logout() {
        // With no token there is nothing to log off, and this counts as success.
        if (!isSessionValid()) {
            return true;
        }

        boolean success = false;

        if (createdRestSession) {
            String url = prepareUrl("logoff");

            try {
                File backupFile = getLocalStorageFile(POST, url, "Logoff_", ".xml");

                // If a saved logoff response already exists, no request is sent and success stays
                // false.
                if (!isAvailable(backupFile)) {

                    HttpURLConnection conn = openConnection(url);

                    conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
                    setSessionHeader(conn);

                    // A POST with no body, authenticated only by the session header.
                    executePostRequest(conn, url, backupFile, null);
                    success = true;
                }

            } catch (MIRException ex) {
                BLIB.DBG_DEBUG.log(ex, ex.getMessage());
                success = false;
            }
        }

        // The token is dropped in every case, even after a failed logoff, so later session calls
        // fail in checkSession.
        sessionToken = null;
        return success;
    }

    /**
     * Get document list from server.
     * 
     * @return Document list as XML text
     * 
     * @throws MIRException
     *             Document list cannot be retrieved
     */
    public String getDocumentList() throws MIRException {
        checkSession();

        // The limit parameter is part of the URL and therefore of the backup key. This method
        // makes a single request and does not follow further pages.
        String url = prepareUrl("raylight/v1/documents/?limit=50");

        File backupFile = getLocalStorageFile(GET, url, "Documents_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get information about specified object by id.
     * 
     * @param id
     *            object id
     * 
     * @return object properties as XML text
     * 
     * @throws MIRException
     *             Object properties cannot be retrieved
     */
    public String getObjectInfoById(String id) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("infostore/%s", id));

        File backupFile = getLocalStorageFile(GET, url, "InfoObject_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document properties.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * 
     * @return Document properties as XML text
     * 
     * @throws MIRException
     *             Document properties cannot be retrieved
     */
    public String getDocumentProperties(String ndIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/properties", ndIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentProperties_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document data providers.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * 
     * @return Document data providers as XML text
     * 
     * @throws MIRException
     *             Document data providers cannot be retrieved
     */
    public String getDataProviders(String ndIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/dataproviders", ndIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentDataProviders_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document data provider.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * 
     * @return Document data provider as XML text
     * 
     * @throws MIRException
     *             Document data provider cannot be retrieved
     */
    public String getDataProvider(String ndIdRaw, String baseIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/dataproviders/%s", ndIdRaw, baseIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentDataProvider_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document data provider specification.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @param baseIdRaw
     *            Base ID - data provider ID
     * 
     * @return Document data provider specification as XML text
     * 
     * @throws MIRException
     *             Data provider specification cannot be retrieved
     */
    public String getDataProviderSpecification(String ndIdRaw, String baseIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/dataproviders/%s/specification", ndIdRaw,
                baseIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentDataProviderSpec_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);

            // Specification endpoints are requested with text/xml rather than application/xml.
            conn.setRequestProperty("accept", ACCEPT_TEXT_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }

        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document variables
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * 
     * @return Document variables as XML text
     * 
     * @throws MIRException
     *             Document variables cannot be retrieved
     */
    public String getDocumentVariables(String ndIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/variables", ndIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentVariables_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document variable
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * 
     * @return Document variable as XML text
     * 
     * @throws MIRException
     *             Document variable cannot be retrieved
     */
    public String getDocumentVariable(String ndIdRaw, String bvIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/variables/%s", ndIdRaw, bvIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentVariable_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document links.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @return Document links as XML text
     * @throws MIRException
     *             Document links cannot be retrieved
     */
    public String getDocumentLinks(String ndIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/links", ndIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentLinks_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document link.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @param universeIdRaw
     *            Linked universe raw ID
     * @return Document link as XML text
     * @throws MIRException
     *             Document link cannot be retrieved
     */
    public String getDocumentLink(String ndIdRaw, String universeIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/links/%s", ndIdRaw, universeIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentLink_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get information about specified object by cuid.
     * 
     * @param cuid
     *            object CUID
     * 
     * @return object properties as XML text
     * 
     * @throws MIRException
     *             Object properties cannot be retrieved
     */
    public String getObjectInfoByCuid(String cuid) throws MIRException {
        checkSession();

        // CUID lookups use the "cuid_" path prefix. They share the InfoObject_ file prefix with
        // getObjectInfoById, but the backup key still differs because the URL differs.
        String url = prepareUrl(String.format("infostore/cuid_%s", cuid));

        File backupFile = getLocalStorageFile(GET, url, "InfoObject_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document data provider mappings.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @param destIdRaw
     *            Not used
     * @param srcIdRaw
     *            Not used
     * @return Data provider mappings as XML text
     * @throws MIRException
     *             Mappings cannot be retrieved
     */
    public String getDataProviderMappings(String ndIdRaw, String destIdRaw, String srcIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/dataproviders/mappings", ndIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentDataProviderMappings_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get list of document reports
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * 
     * @return Report list as XML text.
     * 
     * @throws MIRException
     *             Report properties cannot be retrieved
     */
    public String getDocumentReports(String ndIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/reports", ndIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentReports_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get report specification.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @param rptIdRaw
     *            Report raw ID
     * @return Report specification as XML text
     * @throws MIRException
     *             Report specification cannot be retrieved
     */
    public String getDocumentReport(String ndIdRaw, String rptIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/reports/%s/specification", ndIdRaw, rptIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentReportSpec_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);

            // Same text/xml Accept header as the data provider specification.
            conn.setRequestProperty("accept", ACCEPT_TEXT_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }

        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get specified report elements
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @param rptIdRaw
     *            Report raw ID
     * @return Report elements XML text
     * @throws MIRException
     *             Report elements cannot be retrieved
     */
    public String getDocumentReportElements(String ndIdRaw, String rptIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/reports/%s/elements", ndIdRaw, rptIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentReportElements_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get specified report element.
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @param rptIdRaw
     *            Report raw ID
     * @param elementIdRaw
     *            Report element raw ID
     * @return Report element as XML text
     * @throws MIRException
     *             Report element cannot be retrieved
     */
    public String getDocumentReportElement(String ndIdRaw, String rptIdRaw, String elementIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/reports/%s/elements/%s", ndIdRaw, rptIdRaw,
                elementIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentReportElement_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Export report to XML
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * @param rptIdRaw
     *            Report raw ID
     * @return Report as XML text
     * @throws MIRException
     *             Report cannot be retrieved
     */
    public String exportReportToXml(String ndIdRaw, String rptIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/reports/%s", ndIdRaw, rptIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentReportXml_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            // The report itself is requested as text/xml.
            conn.setRequestProperty("accept", ACCEPT_TEXT_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get document variants
     * 
     * @param ndIdRaw
     *            Webi document raw ID
     * 
     * @return Document variants as XML text
     * 
     * @throws MIRException
     *             Document variants cannot be retrieved
     */
    public String getDocumentVariants(String ndIdRaw) throws MIRException {
        checkSession();

        String url = prepareUrl(String.format("raylight/v1/documents/%s/variants", ndIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "DocumentVariants_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get Raylight about information. Does not require a session.
     * 
     * @return About information as XML text
     * 
     * @throws MIRException
     *             About information cannot be retrieved
     */
    public String getAbout() throws MIRException {
        // No session header and no checkSession, so this can be called before login.
        String url = prepareUrl("raylight/v1/about");

        File backupFile = getLocalStorageFile(GET, url, "RaylightAbout_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Query OLAP connection properties from the CMS.
     * 
     * @param conId
     *            Connection SI_ID
     * @return First matching entry, or null
     * @throws MIRException
     *             Query failed
     */
    public AtomEntry cmsQueryOlapConnectionProperties(String conId) throws MIRException {
        String siId;
        try {
            // Parsing to a long and back both validates the ID as a number and normalizes it
            // before it is placed unquoted in the query. For example, " 0042 " becomes "42". A
            // null or non-numeric ID ends in NumberFormatException and is reported as an invalid
            // connection ID.
            siId = String.valueOf(Long.parseLong(conId == null ? null : conId.trim()));
        } catch (NumberFormatException e) {
            throw new MIRException("Invalid connection ID: " + conId, e);
        }
        String data = cmsQuery(OLAP_CONNECTION_PROPERTIES, "CI_APPOBJECTS", "SI_KIND='" + OLAP_CONNECTION_KIND
                + "' AND SI_ID=" + siId);

        AtomFeed feed = AtomParser.parseFeed(data);
        // Only the first matching entry is returned. The result is null when the response does not
        // parse into a feed.
        return (feed == null) ? null : feed.getFirstEntry();
    }

    private String cmsQuery(String columns, String tableName, String whereConditions) throws MIRException {
        // The parts are concatenated exactly as given; no quoting or escaping is applied here.
        String query = "SELECT " + columns + " FROM " + tableName + " WHERE " + whereConditions;
        return cmsQuery(query);
    }

    public String cmsQuery(String query) throws MIRException {
        // The cmsquery path sits directly under biprws, not under raylight.
        String url = prepareUrl("v1/cmsquery");
        return cmsQuery(url, query);
    }

    private String cmsQuery(String url, String query) throws MIRException {
        // The query text is part of the key, so different queries posted to the same URL are
        // stored apart. Each page of a paginated query also gets its own key through its page URL.
        File backupFile = getLocalStorageFile(POST, url + " " + query, "CMSQuery_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);

            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            conn.setRequestProperty("Content-Type", CONTENT_TYPE_APPLICATION_XML);

            setSessionHeader(conn);

            executePostRequest(conn, url, backupFile, createCmsQueryRequest(query));
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    private String createCmsQueryRequest(String query) {
        // The query is sent as the text of a single string attr named "query" inside an attrs
        // element.
        String data = "<attrs xmlns=\"http://www.sap.com/rws/bip\">\n";
        data += "<attr name=\"query\" type=\"string\">";
        data += escapeXmlText(query);
        data += "</attr>\n";
        data += "</attrs>";

        return data;
    }

    /**
     * Escapes only &, < and >, which is what element text needs; quotes are left as they are
     * because the value is not placed inside an attribute. For example, "a<b & c" becomes "a&lt;b
     * &amp; c". A null input yields an empty string, giving an empty query element.
     */
    private static String escapeXmlText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Collects entries from every page in the order the server returns them. Each follow-up page
     * posts the same query again to the page's next URL.
     */
    public List<AtomEntry> cmsPaginatedQuery(String query) throws MIRException {
        List<AtomEntry> entryList = new ArrayList<AtomEntry>();

        String data = cmsQuery(query);
        String nextUrl;
        do {
            // Reset on each pass, so a feed with no usable next link ends the loop.
            nextUrl = null;
            AtomFeed feed = AtomParser.parseFeed(data);
            // A page that does not parse ends the loop, keeping the entries gathered so far.
            if (feed != null) {
                entryList.addAll(feed.getEntries());

                AtomLink selfLink = feed.getLinkByRel("self");
                AtomLink nextLink = feed.getLinkByRel("next");

                // Follow the "next" link only while it points to a different page
                if (selfLink != null && selfLink.getHref() != null && nextLink != null
                        && nextLink.getHref() != null && !selfLink.getHref().equals(nextLink.getHref())) {
                    nextUrl = nextLink.getHref();
                }

                if (nextUrl != null) {
                    // Goes through the same backup lookup, so each page is read from storage when
                    // already saved.
                    data = cmsQuery(nextUrl, query);
                }
            }

        } while (nextUrl != null && data != null);

        return entryList;
    }

    /**
     * Get list of available connections.
     * 
     * @return Connection list as XML text
     * 
     * @throws MIRException
     *             Connection list cannot be retrieved
     */
    public String getConnections() throws MIRException {
        // No checkSession here. The session header is still set from whatever token is currently
        // held.
        String url = prepareUrl("raylight/v1/connections");

        File backupFile = getLocalStorageFile(GET, url, "Connections_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get connection properties.
     * 
     * @param conIdRaw
     *            Connection raw id
     * @return Connection properties as XML text
     * @throws MIRException
     *             Connection properties cannot be retrieved
     */
    public String getConnection(String conIdRaw) throws MIRException {
        String url = prepareUrl(String.format("raylight/v1/connections/%s", conIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "Connection_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get list of available BW connections.
     * 
     * @return BW connection list as XML text
     * 
     * @throws MIRException
     *             BW connection list cannot be retrieved
     */
    public String getBWConnections() throws MIRException {
        String url = prepareUrl("raylight/v1/bwconnections");

        File backupFile = getLocalStorageFile(GET, url, "BWConnections_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get BW connection properties.
     * 
     * @param conIdRaw
     *            BW connection raw id
     * 
     * @return BW connection properties as XML text
     * 
     * @throws MIRException
     *             Connection properties cannot be retrieved
     */
    public String getBWConnection(String conIdRaw) throws MIRException {
        String url = prepareUrl(String.format("raylight/v1/bwconnections/%s", conIdRaw));

        File backupFile = getLocalStorageFile(GET, url, "BWConnection_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    /**
     * Get list of available spreadsheets.
     * 
     * @return Spreadsheet list as XML text
     * 
     * @throws MIRException
     *             Spreadsheet list cannot be retrieved
     */
    public String getSpreadsheets() throws MIRException {
        String url = prepareUrl("raylight/v1/spreadsheets");

        File backupFile = getLocalStorageFile(GET, url, "Spreadsheets_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    public String getAboutPage() throws MIRException {
        // This about page is under v1 directly, unlike getAbout, and is sent with the session
        // header.
        String url = prepareUrl("v1/about");

        File backupFile = getLocalStorageFile(GET, url, "About_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    public String getServerList() throws MIRException {
        // The server list and statistics use the bionbi path under biprws.
        String url = prepareUrl("bionbi/server/list");

        File backupFile = getLocalStorageFile(GET, url, "Servers_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

    public String getServerStatistics() throws MIRException {
        String url = prepareUrl("bionbi/server");

        File backupFile = getLocalStorageFile(GET, url, "ServerStatistics_", ".xml");
        if (!isAvailable(backupFile)) {
            HttpURLConnection conn = openConnection(url);
            conn.setRequestProperty("accept", ACCEPT_APPLICATION_XML);
            setSessionHeader(conn);

            executeGetRequest(conn, url, backupFile);
        }
        String data = FileUtil.readContent(backupFile, FileUtil.UTF8);
        return data;
    }

}
