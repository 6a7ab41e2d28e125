package MITI.CloudIdentity;

import MITI.bridges.cloudidentity.CloudIdentityToken;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class CloudProvider {
    /**
     * Charset name used to read REST responses and to URL-encode query values and object names.
     */
    static  final  String              REQUEST_DEFAULT_ENCODING = StandardCharsets.UTF_8.name();

    public enum Service {
        SECRET,
        CLOUD_IDENTITY,
        CLOUD_OBJECT_STORAGE;

        /**
         * Matches enum constant names exactly, so case matters. Returns null for an unknown or
         * null name.
         */
        public static Service getByName(String name) {
            for (Service e: Service.values()) {
                if (e.name().equals(name)) {
                    return e;
                }
            }
            return null;
        }
    }
    
    /**
     * Returns null for a null or unlisted provider type. Callers must check the result.
     */
    public static  CloudProvider getInstance(CloudProviderType providerType) {
        if (providerType == null) {
            return null;
        }
        switch(providerType) {
            case AMAZON:
                return new AmazonCloudIdentity();
            case AZURE:
                return new AzureCloudIdentity();
            case GOOGLE:
                return new GoogleCloudIdentity();
            default:
                return null;
        }
    }

/**
 * <p>getSecret</p>: The abstract method for reading the value of a cloud secret
 *
 * @param  secretUrl - The URL of a secret
 * @param  connectionOptions - The provider connection options
 * @return String - The string secret
 */
    public abstract String getSecret(String secretUrl, Map<CloudProviderOption, String> connectionOptions) throws Exception;

    /**
     * Variant with no connection options. Each provider decides which default credentials to use.
     */
    public abstract String getSecret(String secretUrl) throws Exception;

/**
 * <p>getAccessToken</p>: The abstract method for obtaining an access token for the cloud provider
 *
 * @param  resource - The Cloud resource ID
 * @param  connectionOptions - The provider connection options
 * @return CloudIdentityToken - The object with the content or credentials
 */
    public abstract CloudIdentityToken getAccessToken(String resource, Map<CloudProviderOption, String> connectionOptions) throws Exception;

/**
 * <p>getImdsAccessToken</p>: The abstract method for obtaining an access token for the cloud provider from IMDS end point
 *
 * @param  resource - The Cloud resource ID
 * @return CloudIdentityToken - The object with the content or credentials
 */
    public abstract CloudIdentityToken getImdsAccessToken(String resource) throws Exception;

/**
 * <p>copyCloudStorageObjects</p>: The abstract method for copying storage objects using connection options
 *
 * @param  objectUrl - The URL of the storage objects
 * @param  localObjectDirectory - The local directory for object copy
 * @return String - The local path of the object copied
 */
    public abstract String copyCloudStorageObjects(String objectUrl, String localObjectDirectory, Map<CloudProviderOption, String> connectionOptions, int copiedFileLimit) throws Exception;

/**
 * <p>copyCloudStorageObjects</p>: The abstract method for copying storage objects using connection token/credentials
 *
 * @param  objectUrl - The URL of the storage objects
 * @param  localObjectDirectory - The local directory for object copy
 * @return String - The local path of the object copied
 */
    public abstract String copyCloudStorageObjects(String objectUrl, String localObjectDirectory, String connectionToken, int copiedFileLimit) throws Exception;
}
