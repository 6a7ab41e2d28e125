/*
 * Maps each cloud resource a token can be requested for to its provider, a parameter id used to
 * look it up, and a resource id; the storage copy in AzureCloudIdentity sends its entry's resource
 * id as the OAuth2 scope. The Azure entries reuse the scopes defined in AzureCloudIdentity. get
 * finds an entry by parameter id and getResourcesByProvider filters entries by provider.
 */
package MITI.CloudIdentity;

import java.util.LinkedList;
import java.util.List;

public enum CloudProviderResource {
    AMAZON_ASSUME_ROLE    (CloudProviderType.AMAZON,  "__$Secret_Amazon_AccessToken",                 "Amazon_Assume_Role"),
    AZURE_RESOURCE_STORAGE(CloudProviderType.AZURE,   "__$Secret_Azure_AccessToken_Storage",          AzureCloudIdentity.OAUTH2_RESOURCE_STORAGE),
    AZURE_RESOURCE_ANAYLYZE(CloudProviderType.AZURE,  "__$Secret_Azure_AccessToken_AnalysysServices", AzureCloudIdentity.OAUTH2_RESOURCE_ANALYZE),
    AZURE_RESOURCE_DATABRICKS(CloudProviderType.AZURE, "__$Secret_Azure_AccessToken_Databricks",      AzureCloudIdentity.OAUTH2_RESOURCE_DATABRICKS),
    GOOGLE_RESOURCE_STORAGE (CloudProviderType.GOOGLE, "__$Secret_Google_AccessToken_Storage",        "Google_Storage");
    
    
    private CloudProviderType           provider;
    private String                      parameterId;
    private String                      resourceId;
    
    CloudProviderResource(CloudProviderType provider, String parameterId, String resourceId) {
        this.provider = provider;
        this.parameterId = parameterId;
        this.resourceId = resourceId;
    }
    
    public  CloudProviderType getProvider() {return provider;}
    public  String getParameterId() {return parameterId;}
    public  String getResourceId() {return resourceId;}
    
    /**
     * Exact, case-sensitive match on the parameter id; an unknown or null id returns null.
     */
    public static CloudProviderResource get(String parameterId) {
        CloudProviderResource result = null;
        for (CloudProviderResource type: values()) {
            if (type.getParameterId().equals(parameterId)) {
                result = type;
                break;
            }
        }
        return result;
    }
    
    /**
     * Returns a new list in declaration order, e.g. AZURE gives the three Azure entries; a
     * provider with no entries, or null, gives an empty list.
     */
    public static List<CloudProviderResource> getResourcesByProvider(CloudProviderType providerType) {
        List<CloudProviderResource> result = new LinkedList<CloudProviderResource>();
        for (CloudProviderResource type: values()) {
            if (type.getProvider().equals(providerType)) {
                result.add(type);
            }
        }
        return result;
    }
}
