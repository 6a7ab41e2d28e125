package MITI.CloudIdentity;

import MITI.MIRException;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.messages.CloudIdentity.CLOUDID;
import MITI.util.rest.RestUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static MITI.CloudIdentity.CloudProviderOption.PRIVATE_KEY_FILE;
import static MITI.CloudIdentity.CloudProviderOption.SERVICE_ACCOUNT_ID;
import static MITI.CloudIdentity.MIRCloudIdentity.NUMBER_OF_FILES_TO_COPY_ALL;
import static MITI.bridges.cloudidentity.CloudIdentityToken.Credential.ACCESS_TOKEN;
import static MITI.bridges.cloudidentity.CloudIdentityToken.Credential.EXPIRE;
import static MITI.bridges.cloudidentity.CloudIdentityToken.Credential.PROJECT_ID;

/**
 * <p>Title: GoogleCloudIdentity</p>
 * <p>Description: The Google cloud provider: Secret Manager secrets, OAuth2 access tokens (of a service
 * account key or of the instance metadata server) and Cloud Storage object download, through the REST
 * services</p>
 */
public class GoogleCloudIdentity extends CloudProvider {
    public static final String  IMDS_TOKEN_END_POINT     = "http://metadata.google.internal/computeMetadata/v1/instance/service-accounts/default/token?scopes=%s";
    public static final String  IMDS_PROJECT_END_POINT   = "http://metadata.google.internal/computeMetadata/v1/project/project-id";
    public static final String  OAUTH2_END_POINT         = "https://oauth2.googleapis.com/token";
    public static final String  OAUTH2_GRANT_TYPE        = "urn:ietf:params:oauth:grant-type:jwt-bearer";
    public static final String  SCOPE_STORAGE            = "https://www.googleapis.com/auth/devstorage.read_only";
    public static final String  SCOPE_CLOUD_PLATFORM     = "https://www.googleapis.com/auth/cloud-platform";
    public static final String  SECRET_MANAGER_END_POINT = "https://secretmanager.googleapis.com/v1/";
    public static final String  STORAGE_END_POINT        = "https://storage.googleapis.com/storage/v1/b/";
    public static final String  STORAGE_HOST             = "storage.googleapis.com";
    /** The lifetime asked for a service account's token, in seconds. */
    static final long           ASSERTION_LIFETIME       = 3600;

    /**
     * The OAuth2 scope of a resource: read-only access for the storage, the whole platform otherwise.
     */
    static String getScope(String resource) {
        return CloudProviderResource.GOOGLE_RESOURCE_STORAGE.getResourceId().equals(resource) ? SCOPE_STORAGE : SCOPE_CLOUD_PLATFORM;
    }

    /**
     * The resource name of a secret version, from "projects/p/secrets/s[/versions/v]" or a Secret Manager
     * URL ending so; the version is "latest" when none is named.
     *
     * @return the name, or null when the text names no secret
     */
    static String getSecretVersionName(String secretUrl) {
        if (secretUrl == null)
            return null;
        int start = secretUrl.indexOf("projects/");
        if (start == -1)
            return null;
        String[] parts = secretUrl.substring(start).split("/");
        if (parts.length < 4 || parts[1].isEmpty() || !parts[2].equals("secrets") || parts[3].isEmpty())
            return null;
        String version = (parts.length > 5 && parts[4].equals("versions") && !parts[5].isEmpty()) ? parts[5] : "latest";
        return "projects/" + parts[1] + "/secrets/" + parts[3] + "/versions/" + version;
    }

    /**
     * The Secret Manager that a secret URL names ("https://host/v1/" of "https://host/v1/projects/..."), the
     * service's end point for a secret given by its name.
     */
    static String getSecretEndPoint(String secretUrl) {
        int start = secretUrl.indexOf("projects/");
        return secretUrl.startsWith("http") && start > 0 ? secretUrl.substring(0, start) : SECRET_MANAGER_END_POINT;
    }

    @Override
    public String getSecret(String secretUrl, Map<CloudProviderOption, String> connectionOptions) throws Exception {
        String name = getSecretVersionName(secretUrl);
        return name == null ? null : accessSecret(getSecretEndPoint(secretUrl), name, getAccessToken(SCOPE_CLOUD_PLATFORM, connectionOptions));
    }

    @Override
    public String getSecret(String secretUrl) throws Exception {
        String name = getSecretVersionName(secretUrl);
        return name == null ? null : accessSecret(getSecretEndPoint(secretUrl), name, getImdsAccessToken(SCOPE_CLOUD_PLATFORM));
    }

    private static String accessSecret(String endPoint, String name, CloudIdentityToken token) throws Exception {
        JsonObject answer = getJson(new URL(endPoint + name + ":access"), token);
        String data = answer.getAsJsonObject("payload").get("data").getAsString();
        return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
    }

    /**
     * The signed assertion (a JWT) by which a service account asks for a token.
     *
     * @param account the e-mail of the service account
     * @param scope the scope asked for
     * @param audience the token end point
     * @param privateKeyPem the private key of the account, in PEM (PKCS#8)
     * @param now the time of the request, in seconds since the epoch
     */
    static String createAssertion(String account, String scope, String audience, String privateKeyPem, long now) throws Exception {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", account);
        claims.addProperty("scope", scope);
        claims.addProperty("aud", audience);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + ASSERTION_LIFETIME);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String content = encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));

        String key = privateKeyPem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(privateKey);
        signature.update(content.getBytes(StandardCharsets.US_ASCII));
        return content + "." + encoder.encodeToString(signature.sign());
    }

    /**
     * Asks a token for the service account of the options: the private key file is the JSON key file of
     * the account (its client_email named unless the service account id is given) or a PEM file of the
     * key (then the service account id is needed).
     */
    @Override
    public CloudIdentityToken getAccessToken(String resource, Map<CloudProviderOption, String> connectionOptions) throws Exception {
        String keyFile = connectionOptions.get(PRIVATE_KEY_FILE);
        if (keyFile == null || keyFile.isEmpty())
            throw new MIRException("The option '" + PRIVATE_KEY_FILE.getCode() + "' must be specified.");
        String content = new String(Files.readAllBytes(Paths.get(keyFile)), StandardCharsets.UTF_8);
        String account = connectionOptions.get(SERVICE_ACCOUNT_ID);
        String privateKey = content;
        String audience = OAUTH2_END_POINT;
        String projectId = null;
        if (content.trim().startsWith("{")) {
            JsonObject key = JsonParser.parseString(content).getAsJsonObject();
            privateKey = getString(key, "private_key");
            projectId = getString(key, "project_id");
            if (account == null || account.isEmpty())
                account = getString(key, "client_email");
            if (getString(key, "token_uri") != null)
                audience = getString(key, "token_uri");
        }
        if (account == null || account.isEmpty() || privateKey == null)
            throw new MIRException("The key file '" + keyFile + "' names no service account or private key.");

        String scope = resource != null && resource.startsWith("https://") ? resource : getScope(resource);
        String assertion = createAssertion(account, scope, audience, privateKey, System.currentTimeMillis() / 1000);
        List<RestUtil.Parameter> parameters = new ArrayList<RestUtil.Parameter>();
        parameters.add(new RestUtil.Parameter("grant_type", OAUTH2_GRANT_TYPE));
        parameters.add(new RestUtil.Parameter("assertion", assertion));
        HttpURLConnection connection = RestUtil.openConnection(new URL(audience));
        String answer = RestUtil.readStream(RestUtil.callRestApi(connection, parameters), REQUEST_DEFAULT_ENCODING);
        if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST)
            throw new MIRException("Google token request failed (" + connection.getResponseCode() + "): " + answer);
        return createToken(JsonParser.parseString(answer).getAsJsonObject(), projectId);
    }

    @Override
    public CloudIdentityToken getImdsAccessToken(String resource) throws Exception {
        String scope = resource != null && resource.startsWith("https://") ? resource : getScope(resource);
        String token = getMetadata(new URL(String.format(IMDS_TOKEN_END_POINT, RestUtil.encodeUrlParameter(scope))));
        String projectId = getMetadata(new URL(IMDS_PROJECT_END_POINT)).trim();
        return createToken(JsonParser.parseString(token).getAsJsonObject(), projectId);
    }

    private static String getMetadata(URL url) throws Exception {
        HttpURLConnection connection = RestUtil.openConnection(url);
        // the metadata server refuses the requests that lack this header
        connection.setRequestProperty("Metadata-Flavor", "Google");
        connection.setRequestMethod("GET");
        CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Google response message of metadata request: '" + connection.getResponseMessage() + "'. URL: '" + url + "'");
        return RestUtil.readStream(connection.getInputStream(), REQUEST_DEFAULT_ENCODING);
    }

    /**
     * The token of a token answer: its expiry in milliseconds since the epoch (one hour when the answer
     * gives none).
     */
    static CloudIdentityToken createToken(JsonObject answer, String projectId) {
        String expiresIn = getString(answer, "expires_in");
        long lifetime = expiresIn != null && !expiresIn.isEmpty() ? Long.parseLong(expiresIn) : 60 * 60;
        return new CloudIdentityToken().putCredentials(ACCESS_TOKEN, getString(answer, "access_token"))
                .putCredentials(EXPIRE, Long.toString(System.currentTimeMillis() + lifetime * 1000L))
                .putCredentials(PROJECT_ID, projectId);
    }

    private static String getString(JsonObject object, String member) {
        JsonElement element = object.get(member);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static HttpURLConnection open(URL url, CloudIdentityToken token) throws Exception {
        HttpURLConnection connection = RestUtil.openConnection(url);
        connection.setRequestProperty("Authorization", "Bearer " + token.getCredentials(ACCESS_TOKEN));
        connection.setRequestMethod("GET");
        CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Google response message of request: '" + connection.getResponseMessage() + "'. URL: '" + url + "'");
        return connection;
    }

    private static JsonObject getJson(URL url, CloudIdentityToken token) throws Exception {
        return JsonParser.parseString(RestUtil.readStream(open(url, token).getInputStream(), REQUEST_DEFAULT_ENCODING)).getAsJsonObject();
    }

    /**
     * The bucket and object prefix of a storage URL: "gs://bucket/dir/f.csv" or
     * "https://storage.googleapis.com/bucket/dir/f.csv" give "bucket" and "dir/f.csv".
     */
    static String[] parseObjectUrl(String objectUrl) throws Exception {
        URI uri = new URI(objectUrl);
        String path = uri.getPath() == null ? "" : uri.getPath();
        String bucket;
        if ("gs".equalsIgnoreCase(uri.getScheme()) && uri.getAuthority() != null) {
            bucket = uri.getAuthority();
        } else if (STORAGE_HOST.equalsIgnoreCase(uri.getHost()) && path.length() > 1) {
            int end = path.indexOf('/', 1);
            bucket = end == -1 ? path.substring(1) : path.substring(1, end);
            path = end == -1 ? "" : path.substring(end);
        } else {
            throw new MIRException("Wrong Google storage URL: '" + objectUrl + "'");
        }
        return new String[] { bucket, path.startsWith("/") ? path.substring(1) : path };
    }

    /**
     * Lists one page of objects under the prefix. pageToken is both input and output: it is sent, then
     * replaced with the next page's, and it is left empty after the last page.
     */
    private List<String> listStorageObjects(CloudIdentityToken token, String bucket, String prefix, StringBuilder pageToken) throws Exception {
        String url = STORAGE_END_POINT + RestUtil.encodeUrlParameter(bucket) + "/o?prefix=" + RestUtil.encodeUrlParameter(prefix)
                + (pageToken.length() > 0 ? "&pageToken=" + RestUtil.encodeUrlParameter(pageToken.toString()) : "");
        JsonObject answer = getJson(new URL(url), token);
        List<String> result = new LinkedList<String>();
        JsonArray items = answer.getAsJsonArray("items");
        if (items != null) {
            for (JsonElement item : items)
                result.add(item.getAsJsonObject().get("name").getAsString());
        }
        pageToken.setLength(0);
        String next = getString(answer, "nextPageToken");
        if (next != null)
            pageToken.append(next);
        return result;
    }

    /**
     * Downloads the objects under the URL into the local directory, their names relative to the URL
     * path, up to maxNumber of them.
     *
     * @return the local file when the URL names a single object, else the directory
     */
    private String downloadStorageObjects(CloudIdentityToken token, String objectUrl, String localDirectory, int maxNumber) throws Exception {
        String[] bucketAndPrefix = parseObjectUrl(objectUrl);
        String bucket = bucketAndPrefix[0];
        Path path = Paths.get(bucketAndPrefix[1]);
        File localRoot = new File(localDirectory);
        Files.createDirectories(localRoot.toPath());
        Path localRootPath = localRoot.toPath().toAbsolutePath().normalize();
        String localFile = null;
        int count = 0;
        StringBuilder pageToken = new StringBuilder();
        do {
            for (String objectName : listStorageObjects(token, bucket, bucketAndPrefix[1], pageToken)) {
                if (objectName.endsWith("/"))
                    continue; // a folder
                if (count >= maxNumber && maxNumber != NUMBER_OF_FILES_TO_COPY_ALL) {
                    CLOUDID.WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT.log(String.valueOf(maxNumber));
                    pageToken.setLength(0);
                    break;
                }
                Path objectPath = Paths.get(objectName);
                boolean isSingleObject = false;
                if (!path.toString().isEmpty()) {
                    objectPath = path.relativize(objectPath).normalize();
                    if (objectPath.toString().isEmpty()) {
                        objectPath = path.getFileName();
                        isSingleObject = true;
                    }
                }
                File file = new File(localRoot, objectPath.toString());
                Path targetPath = file.toPath().toAbsolutePath().normalize();
                // names that lead out of the local directory are skipped
                if (!targetPath.startsWith(localRootPath) || targetPath.equals(localRootPath))
                    continue;
                if (isSingleObject)
                    localFile = file.getPath();
                Files.createDirectories(targetPath.getParent());
                URL url = new URL(STORAGE_END_POINT + RestUtil.encodeUrlParameter(bucket) + "/o/"
                        + RestUtil.encodeUrlParameter(objectName).replace("+", "%20") + "?alt=media");
                InputStream in = open(url, token).getInputStream();
                RestUtil.downloadFile(in, file);
                count++;
            }
        } while (pageToken.length() > 0);
        return localFile != null ? localFile : localRoot.getPath();
    }

    @Override
    public String copyCloudStorageObjects(String objectUrl, String localObjectDirectory, Map<CloudProviderOption, String> connectionOptions, int copiedFileLimit) throws Exception {
        return downloadStorageObjects(getAccessToken(CloudProviderResource.GOOGLE_RESOURCE_STORAGE.getResourceId(), connectionOptions),
                objectUrl, localObjectDirectory, copiedFileLimit);
    }

    @Override
    public String copyCloudStorageObjects(String objectUrl, String localObjectDirectory, String connectionToken, int copiedFileLimit) throws Exception {
        // the token is a serialized CloudIdentityToken holding an access token
        return downloadStorageObjects(new CloudIdentityToken(connectionToken), objectUrl, localObjectDirectory, copiedFileLimit);
    }
}
