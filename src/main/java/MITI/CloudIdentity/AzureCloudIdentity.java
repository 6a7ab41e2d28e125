/*
 * Implements the Azure provider: reads Key Vault secret values, gets OAuth2 bearer tokens from the
 * tenant token endpoint or the instance metadata endpoint, and downloads Blob storage objects to a
 * local directory. A secret URL is split into vault name, secret name and optional version, then
 * fetched through the Key Vault SDK with client-secret or managed-identity credentials. Token
 * responses from both endpoints are parsed by Gson into AccessTokenRespons and turned into a
 * CloudIdentityToken holding the token and an absolute expiry in milliseconds. Storage copies
 * parse the URL with ObjectUrl, page through container listings with a shared in-out marker, and
 * stream each listed blob to a file under the local root.
 */
package MITI.CloudIdentity;

import MITI.MIRException;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.messages.CloudIdentity.CLOUDID;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;

import com.azure.core.credential.TokenCredential;
import com.azure.identity.ClientSecretCredentialBuilder;
import com.azure.identity.ManagedIdentityCredentialBuilder;
import com.azure.security.keyvault.secrets.SecretClient;
import com.azure.security.keyvault.secrets.SecretClientBuilder;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import static MITI.CloudIdentity.CloudProviderOption.APP_ID;
import static MITI.CloudIdentity.CloudProviderOption.APP_SECRET;
import static MITI.CloudIdentity.CloudProviderOption.TENANT_ID;
import static MITI.CloudIdentity.CloudProviderResource.AZURE_RESOURCE_STORAGE;
import static MITI.CloudIdentity.MIRCloudIdentity.NUMBER_OF_FILES_TO_COPY_ALL;
import static MITI.bridges.cloudidentity.CloudIdentityToken.Credential.ACCESS_TOKEN;
import static MITI.bridges.cloudidentity.CloudIdentityToken.Credential.EXPIRE;

/**
 * <p>Title: AzureCloudIdentity</p>
 * <p>Description: The Azure cloud provider: Key Vault secrets, access tokens and Blob storage object download</p>
 */

public class AzureCloudIdentity            extends CloudProvider {
    public static final String  AZURE_VAUT_URL             = "https://%s.vault.azure.net";
    /**
     * The first path segment a secret URL must have, compared ignoring case, before its secret
     * name and version are read.
     */
    public static final String  AZURE_SECRET_URL_ELEMENT   = "secrets";
    
    /**
     * Formatted in getImdsAccessToken with the resource after its trailing .default has been
     * stripped.
     */
    public static final String  AZURE_IMDS_END_POINT       = "http://169.254.169.254/metadata/identity/oauth2/token?api-version=2018-02-01&resource=%s";    
    /**
     * Formatted with the tenant id; getAccessToken posts the client-credentials form to this URL.
     */
    public static final String  OAUTH2_END_POINT           = "https://login.microsoftonline.com/%s/oauth2/v2.0/token"; 
    public static final String  OAUTH2_GRANT_TYPE          = "client_credentials";
    /**
     * Scopes kept in percent-encoded form; CloudProviderResource uses them as resource ids, and
     * the storage one is sent as the scope form value when copying storage objects.
     */
    public static final String  OAUTH2_RESOURCE_STORAGE    = "https%3A%2F%2Fstorage.azure.com%2F.default";
    public static final String  OAUTH2_RESOURCE_ANALYZE    = "https%3A%2F%2Feastus.asazure.windows.net%2F";
	// Azure Databricks resource scope
    public static final String  OAUTH2_RESOURCE_DATABRICKS = "2ff814a6-3304-4ab8-85cb-cd0e6f879c1d%2F.default";
    /**
     * Content type of the token request body built by getAccessToken.
     */
    public static final String  OAUTH2_CONTENT_TYPE        = "application/x-www-form-urlencoded";
    
    /**
     * Any option missing from the map arrives as null, which makes getAzureSecret fall back to the
     * managed identity.
     */
    @Override
    public String getSecret(String secretUrl, Map<CloudProviderOption, String> options) throws Exception {
                            return getSecret(secretUrl, options.get(TENANT_ID), options.get(APP_ID), options.get(APP_SECRET));}
    
    @Override
    public String getSecret(String secretUrl) throws Exception {
                            // All three client credentials are null, so getAzureSecret always uses
                            // the managed identity here.
                            return getSecret(secretUrl, null, null, null);}

    /**
     * Returns null without any network call when the URL is null or empty, or lacks a vault host
     * or a secrets/<name> path; a malformed URL throws MalformedURLException from the URL
     * constructor.
     */
    public static String  getSecret(String secretUrl, String tenantId, String appId, String appSecret) throws Exception{
        String value = null;
        if (secretUrl != null && !secretUrl.isEmpty()) {
            String vaultName = null;
            String secretName = null;
            String secretVersion = null;
            URL azureSecretUrl = new URL(secretUrl);
            
            String host = azureSecretUrl.getHost();
            if (host != null) {
                // The vault name is the first host label, e.g. myvault.vault.azure.net gives
                // myvault.
                String[] urlParts = host.split("\\.");
                vaultName = urlParts[0];
            }          
            String path = azureSecretUrl.getPath();
            if (path != null) {
                // Path /secrets/db-pass/abc123 splits into "", "secrets", "db-pass", "abc123":
                // index 0 is empty because of the leading slash, so the element sits at 1, the
                // name at 2 and the optional version at 3; further segments are ignored.
                String[] pathParts = path.split("/");
                if (pathParts.length > 1 && pathParts[1].compareToIgnoreCase(AZURE_SECRET_URL_ELEMENT) == 0) {
                    if (pathParts.length > 2) {
                        secretName = pathParts[2];
                        if (pathParts.length > 3) {
                            secretVersion = pathParts[3];
                        }
                    }
                }
            }            
            if (vaultName != null && !vaultName.isEmpty() && secretName != null && !secretName.isEmpty()) {
                value = getAzureSecret(tenantId, appId, appSecret, vaultName, secretName, secretVersion);
            }
        }
        return value;
    }
    
    /**
     * Builds a new credential and SecretClient on every call and returns the secret value; since
     * no checked exception is declared, SDK failures reach the caller as unchecked exceptions.
     */
    public static String getAzureSecret(String tenantId, String appId, String appSecret, String vaultName, String secretName, String secretVersion) {
         TokenCredential creds = null;

        // If any one of the three client credentials is null or empty, the other two are ignored
        // and the managed identity is used.
        if (tenantId == null || tenantId.isEmpty() || appId == null || appId.isEmpty()|| appSecret == null || appSecret.isEmpty()){
            // no client credentials given - use the managed identity
             creds = new ManagedIdentityCredentialBuilder().build();
        }
        else{
            ClientSecretCredentialBuilder classicCredsBuilder = new ClientSecretCredentialBuilder();
                                         classicCredsBuilder.tenantId(tenantId);
                                         classicCredsBuilder.clientId(appId);
                                         classicCredsBuilder.clientSecret(appSecret);
            creds = classicCredsBuilder.build();
        }
                                
        SecretClientBuilder scb = new SecretClientBuilder();
                            scb.vaultUrl(String.format(AZURE_VAUT_URL, vaultName));
                            scb.credential(creds);
                                
        SecretClient client = scb.buildClient();
                                
        String value = null;
        // With a null version the client returns the current version of the secret.
        if(secretVersion != null){
            value = client.getSecret(secretName, secretVersion).getValue();
        }
        else{
            value = client.getSecret(secretName).getValue();
        }
        return value;
    }

    /**
     * Gson target for token JSON from both endpoints; every field defaults to "" so a field absent
     * from the response stays empty rather than null, which the isEmpty checks in the token
     * methods rely on.
     */
    static class AccessTokenRespons {
        
        @SerializedName("token_type")
                public String token_type = "";
        
        @SerializedName("expires_in")
                public String expires_in = "";
        
        @SerializedName("ext_expires_in")
                public String ext_expires_in = "";
        
        @SerializedName("expires_on")
                public String expires_on = "";
        
        @SerializedName("not_before")
                public String not_before = "";
        
        @SerializedName("resource")
                public String resource = "";
        
        @SerializedName("access_token")
                public String access_token = "";

    }

    /**
     * Client-credentials grant: posts app id, secret and scope to the tenant token endpoint, then
     * converts the JSON reply into a token with an expiry.
     */
    @Override
    public CloudIdentityToken getAccessToken(String resource, Map<CloudProviderOption, String> connectionOptions) throws Exception {
        HttpURLConnection connection = RestUtil.openConnection(new URL(String.format(OAUTH2_END_POINT, connectionOptions.get(TENANT_ID))));

        List<RestUtil.Parameter> requestParameters = new ArrayList<RestUtil.Parameter>();
                                 requestParameters.add(new RestUtil.Parameter());
                                 requestParameters.add(new RestUtil.Parameter("client_id", connectionOptions.get(APP_ID)));
                                 requestParameters.add(new RestUtil.Parameter("grant_type", OAUTH2_GRANT_TYPE));
                                 requestParameters.add(new RestUtil.Parameter("scope", resource));
                                 requestParameters.add(new RestUtil.Parameter("client_secret", connectionOptions.get(APP_SECRET)));

        InputStream requestResult = RestUtil.callRestApi(connection, "POST", OAUTH2_CONTENT_TYPE, null, requestParameters); 
        String responsJson = RestUtil.readStream(requestResult, REQUEST_DEFAULT_ENCODING);

        AccessTokenRespons atr = new GsonBuilder().create().fromJson(responsJson, AccessTokenRespons.class);
        
        String accessToken = atr.access_token;

        // A missing expiry field becomes 0; a non-numeric value throws NumberFormatException.
        int expirison_in = (!atr.expires_in.isEmpty())? Integer.parseInt(atr.expires_in): 0;
        int expirison_on = (!atr.expires_on.isEmpty())? Integer.parseInt(atr.expires_on): 0;
        
        // Expiry in epoch milliseconds: expires_on, taken as absolute seconds, wins; else now plus
        // expires_in seconds; else one hour (1*60*60*1000 = 3,600,000 ms). E.g. expires_in "3599"
        // with no expires_on gives now + 3,599,000.
        Long expiration_on = (expirison_on > 0)? expirison_on * 1000L:
                (expirison_in > 0)? System.currentTimeMillis() + expirison_in * 1000L:
                                    System.currentTimeMillis() + 1 * 60 * 60 * 1000L;
        
        return  new CloudIdentityToken().putCredentials(ACCESS_TOKEN, accessToken).putCredentials(EXPIRE, Long.toString(expiration_on));
    }
    
    /**
     * Gets a token from the instance metadata endpoint with no client credentials, so it needs
     * that endpoint to be reachable from the running host.
     */
    @Override
    public CloudIdentityToken getImdsAccessToken(String resource) throws Exception {
        // IMDS takes the resource itself: the OAuth2 scope without its ".default" suffix.
        URL  url = new URL(String.format(AZURE_IMDS_END_POINT, resource.replaceFirst("\\.default$", "")));
        HttpURLConnection connection = RestUtil.openConnection(url);

        // The metadata service rejects requests that lack the Metadata: true header.
        connection.setRequestProperty("Metadata", "true");
        connection.setRequestMethod("GET");               
        // getResponseMessage sends the request so the status can be logged before the body is
        // read; an error status makes getInputStream throw IOException.
        String responseMessage = connection.getResponseMessage();
        CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Azure response message of get IMDS token request: '" + responseMessage + "'. URL: '" + url + "'");

        InputStream requestResult = connection.getInputStream(); 
        String responsJson = RestUtil.readStream(requestResult, REQUEST_DEFAULT_ENCODING);

        AccessTokenRespons atr = new GsonBuilder().create().fromJson(responsJson, AccessTokenRespons.class);
        
        String accessToken = atr.access_token;

        int expirison_in = (!atr.expires_in.isEmpty())? Integer.parseInt(atr.expires_in): 0;
        int expirison_on = (!atr.expires_on.isEmpty())? Integer.parseInt(atr.expires_on): 0;
        
        // Same expiry rule as getAccessToken: absolute expires_on first, then relative expires_in,
        // then one hour from now.
        Long expiration_on = (expirison_on > 0)? expirison_on * 1000L:
                (expirison_in > 0)? System.currentTimeMillis() + expirison_in * 1000L:
                                    System.currentTimeMillis() + 1 * 60 * 60 * 1000L;
        
        return  new CloudIdentityToken().putCredentials(ACCESS_TOKEN, accessToken).putCredentials(EXPIRE, Long.toString(expiration_on));
    }
    
    static class ObjectUrl {
        
        private String imvProtocol   = "";
        private String imvHost       = "";
        private String imvAccount    = "";
        private String imvDnsSuffix  = "";
        private String imvContainer  = "";
        private String imvPath       = "";
        private String imvPrefix     = "";
        
        public ObjectUrl(String objectUrl) throws MIRException, MalformedURLException, URISyntaxException {
            URL url = new URL(objectUrl);

            imvProtocol = url.getProtocol();
            imvHost = url.getHost();
            
            String[] hostParts = imvHost.split("\\.");
            if (hostParts.length > 0) {
                imvAccount = hostParts[0];
                // The DNS suffix is everything after the first dot of the host.
                imvDnsSuffix = imvHost.substring(imvAccount.length() + 1);
                
                // A URL with no path segments, such as one ending at the host or at "/", has name
                // count 0 and is rejected with MIRException.
                Path path = Paths.get(url.getPath());
                if (path.getNameCount() > 0) {
                    imvContainer = path.getName(0).toString();
                    // Everything after the container becomes the path, empty when the URL names
                    // only the container.
                    imvPath = (path.getNameCount() > 1)? path.subpath(1, path.getNameCount()).toString(): "";
                    Path pathPath = Paths.get(imvPath);
                    for(int i = 0; i < pathPath.getNameCount(); i++){
                        imvPrefix += ((!imvPrefix.isEmpty())? "/": "") + pathPath.getName(i);
                    }
                }
                else {
                    throw new MIRException("Wrong path: '" + path + "'");
                }
            }
            else {
                throw new MIRException("Wrong host format: '" + imvHost + "'");
            }
        }
        
        public String getProtocol() {
            return imvProtocol;
        }
        
        public String getHost() {
            return imvHost;
        }
        
        public String getAccount() {
            return imvAccount;
        }
        
        public String getDnsSuffix() {
            return imvDnsSuffix;
        }
        
        public String getContainer() {
            return imvContainer;
        }
        
        public String getPath() {
            return imvPath;
        }
        
        public String getPrefix() {
            return imvPrefix;
        }
        
        public URL makeRestUrl(String objectName, Map<String, String> params) throws MalformedURLException, UnsupportedEncodingException {
            String s = "";
            if (params != null) {
                for (String key : params.keySet()) {
                    s += ((!s.isEmpty())? "&": "") + key + '=' + URLEncoder.encode(params.get(key), REQUEST_DEFAULT_ENCODING).replace("+", "%20");
                }
            }
            
            return new URL(getProtocol(), getAccount() + '.' + getDnsSuffix(), '/' + getContainer() + ((objectName.isEmpty())? "": '/' + objectName) + ((s.isEmpty())? "": '?' + s));
        }
    }

    /**
     * Fetches one page of the container listing filtered by the object prefix and returns the
     * names of blobs with a non-empty Content-Type. The marker is in-out: it is sent as the
     * continuation token, then replaced by NextMarker or left empty, so an empty marker after the
     * call means the last page was read.
     */
    private List<String> listStorageObjects(CloudIdentityToken connectionToken, ObjectUrl objectUrl, StringBuilder marker) throws Exception {
        // A LinkedHashMap keeps the query parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<String, String>();
                            params.put("restype", "container");
                            params.put("marker", marker.toString());
                            params.put("comp", "list");
                            params.put("prefix", objectUrl.getPrefix());
        
        // An empty object name makes the URL target the container itself.
        HttpURLConnection connection = (HttpURLConnection)objectUrl.makeRestUrl("", params).openConnection();
        connection.setRequestProperty("x-ms-version", "2017-11-09");
        connection.setRequestProperty("www-authenticate", "Bearer");
        connection.setRequestProperty("Authorization", "Bearer " + connectionToken.getCredentials(ACCESS_TOKEN));
        connection.setRequestMethod("GET");
        // Sends the request before the body stream is opened.
        connection.getResponseMessage();

        InputStream requestResult = connection.getInputStream(); 
        String responsXml = RestUtil.readStream(requestResult, REQUEST_DEFAULT_ENCODING);
        // skip a leading character (e.g. byte order mark) before the XML
        if (responsXml.charAt(0) != '<') {
            responsXml = responsXml.substring(1, responsXml.length());
        }
        List<String> result = new LinkedList<String>();
        Element elem = XmlUtil.parseString(responsXml);
        Element blobs = XmlUtil.getFirstElement(elem, "Blobs");
        if (blobs != null) {
            NodeList nl = blobs.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                if (n != null && n instanceof Element) {
                    Element blob = (Element)n;
                    Element name = XmlUtil.getFirstElement(blob, "Name");  
                    Element properties = XmlUtil.getFirstElement(blob, "Properties");
                    if (name !=null && properties != null) {
                        Element contentType = XmlUtil.getFirstElement(properties, "Content-Type");
                        // Entries without a Content-Type value are dropped, so they are never
                        // downloaded.
                        if (contentType !=null && XmlUtil.getElementValue(contentType) != null && !XmlUtil.getElementValue(contentType).isEmpty()) {
                            result.add(XmlUtil.getElementValue(name));
                        }
                    }
                }
            }
        }
        // Cleared first so that a reply without NextMarker ends the caller's page loop.
        marker.setLength(0);
        String newMarker = XmlUtil.getElementValue(XmlUtil.getFirstElement(elem, "NextMarker"));
        if (newMarker != null) {
            marker.append(newMarker);
        }
        return result;
    }
    
    /**
     * Streams one blob into file, overwriting it, in 16 KB chunks. The name is form-encoded, '+'
     * becomes %20 and %2F is turned back to '/', so folder separators stay path segments. The
     * output file is opened only after getInputStream succeeds, so an HTTP error creates no file.
     */
    private void downloadObject(CloudIdentityToken connectionToken, ObjectUrl objectUrl, String objectName, File file) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        
        HttpURLConnection connection = (HttpURLConnection)objectUrl.makeRestUrl(URLEncoder.encode(objectName, REQUEST_DEFAULT_ENCODING).replace("+", "%20").replace("%2F", "/"), params).openConnection();
        connection.setRequestProperty("x-ms-version", "2017-11-09");
        connection.setRequestProperty("www-authenticate", "Bearer");
        connection.setRequestProperty("Authorization", "Bearer " + connectionToken.getCredentials(ACCESS_TOKEN));
        
        connection.getResponseMessage();           // Do not delete
        
        try (InputStream requestResult = connection.getInputStream();
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            int count = 0;
            while((count = requestResult.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
        }
    }
    
    /**
     * Downloads the listed blobs under the URL prefix into localDirectory, keeping each name's
     * path relative to the URL path, up to maxNumber files unless maxNumber is
     * NUMBER_OF_FILES_TO_COPY_ALL. Returns the local file when the URL names exactly one object,
     * otherwise the local root path.
     */
    private String downloadStorageObjects(CloudIdentityToken connectionToken, ObjectUrl objectUrl, String localDirectory, int maxNumber) throws Exception {
        Files.createDirectories((new File(localDirectory).toPath()));
        File localRoot = new File(localDirectory);
        // Absolute normalized root used to check that every target stays inside it.
        Path localRootPath = localRoot.toPath().toAbsolutePath().normalize();
        String localFile = null;
        int count = 0;
        // Page loop: runs while listStorageObjects leaves a non-empty marker; an empty marker,
        // from the last page or from hitting the limit, sets it to null and ends the loop.
        for(StringBuilder marker = new StringBuilder(); marker != null; marker = (marker.toString().isEmpty())? null: marker) {
            List<String> objects = listStorageObjects(connectionToken, objectUrl, marker);
            Path path = Paths.get(objectUrl.getPath());
            for (String objectName: objects) {
                // Names ending in '/' are skipped and not counted.
                if (!objectName.endsWith("/")){
                    if (count < maxNumber || maxNumber == NUMBER_OF_FILES_TO_COPY_ALL) {
                        Path objectPath = Paths.get(objectName);
                        boolean isSingleObject = false;
                        // Names are made relative to the URL path, e.g. path in with name
                        // in/sub/a.csv gives sub/a.csv. When the name equals the path, relativize
                        // yields an empty path, so the file takes the last path segment as its
                        // name and is flagged as the single object.
                        if (!path.toString().isEmpty()) {
                            objectPath = path.relativize(objectPath).normalize();
                            if (objectPath.toString().isEmpty()) {
                                objectPath = path.getFileName();
                                isSingleObject = true;
                            }
                        }
                        File f = new File(localRoot, objectPath.toString());
                        Path targetPath = f.toPath().toAbsolutePath().normalize();
                        // Targets that normalize outside the local root, e.g. from a ../ segment,
                        // or onto the root itself are skipped without being counted.
                        if (!targetPath.startsWith(localRootPath) || targetPath.equals(localRootPath)) {
                            continue;
                        }
                        if (isSingleObject) {
                            localFile = f.getPath();
                        }
                              // mkdirs creates the parent folders but also makes f itself a
                              // directory; delete removes that empty leaf (or an old file) so the
                              // download can create f as a file.
                              f.mkdirs();
                              f.delete();
                              downloadObject(connectionToken, objectUrl, objectName, f);
                              count++;
                    }
                    else {
                        // Once the limit is reached the warning is logged and the marker cleared,
                        // so after this break the loop update ends paging and no further pages are
                        // listed.
                        CLOUDID.WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT.log(String.valueOf(maxNumber));
                        marker.setLength(0);
                        break;
                    }
                }
            }
        }
        // The single-object path takes precedence; with no exact match the local root is returned
        // even when nothing was downloaded.
        return (localFile != null) ? localFile: localRoot.getPath();
    }

    @Override
    public String copyCloudStorageObjects(String objectUrl, String localObjectDirectory, Map<CloudProviderOption, String> connectionOptions, int maxNumberOfFilesToCopy) throws Exception {
        // The storage-scoped token is requested before the URL is parsed and before any directory
        // is created, so a token failure leaves the file system untouched.
        return downloadStorageObjects(getAccessToken(AZURE_RESOURCE_STORAGE.getResourceId(), connectionOptions), new ObjectUrl(objectUrl), localObjectDirectory, maxNumberOfFilesToCopy);
    }
    
    @Override
    public String copyCloudStorageObjects(String objectUrl, String localObjectDirectory, String credentials, int maxNumberOfFilesToCopy) throws Exception {
        // credentials is parsed by the CloudIdentityToken constructor, and its ACCESS_TOKEN entry
        // becomes the bearer token for each listing and download.
        return downloadStorageObjects(new CloudIdentityToken(credentials), new ObjectUrl(objectUrl), localObjectDirectory, maxNumberOfFilesToCopy);
    }
}
