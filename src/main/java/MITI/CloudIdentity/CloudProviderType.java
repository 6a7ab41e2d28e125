package MITI.CloudIdentity;

import MITI.bridges.maven.ArtifactId;
import MITI.literals.CloudIdentityLiterals;
import MITI.util.text.TextLiteralCollection;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * <p>Title: CloudProviderType</p>
 * <p>Description: The cloud providers: their connection options, the client libraries their
 * identity process needs and the resources their URLs name</p>
 */
public enum CloudProviderType {
    AMAZON(CloudIdentityLiterals.PROVIDER_AMAZON_NAME,
            new CloudProviderOption[] { CloudProviderOption.ACCESS_KEY_ID, CloudProviderOption.SECRET_ACCESS_KEY, CloudProviderOption.ASSUME_ROLE_ARN },
            new ArtifactId("software.amazon.awssdk", "secretsmanager", "2.20.0")),
    AZURE(CloudIdentityLiterals.PROVIDER_AZURE_NAME,
            new CloudProviderOption[] { CloudProviderOption.TENANT_ID, CloudProviderOption.APP_ID, CloudProviderOption.APP_SECRET },
            new ArtifactId("com.azure", "azure-identity", "1.8.0"),
            new ArtifactId("com.azure", "azure-security-keyvault-secrets", "4.6.0")),
    GOOGLE(CloudIdentityLiterals.PROVIDER_GOOGLE_NAME,
            new CloudProviderOption[] { CloudProviderOption.SERVICE_ACCOUNT_ID, CloudProviderOption.PRIVATE_KEY_FILE });

    /**
     * The JSON library every provider's answers are read with.
     */
    private static final ArtifactId GSON = new ArtifactId("com.google.code.gson", "gson", "2.10.1");

    private final TextLiteralCollection.TextLiteral name;
    private final CloudProviderOption[] options;
    private final ArtifactId[] artifactIds;

    CloudProviderType(TextLiteralCollection.TextLiteral name, CloudProviderOption[] options, ArtifactId... artifactIds) {
        this.name = name;
        this.options = options;
        this.artifactIds = artifactIds;
    }

    public TextLiteralCollection.TextLiteral getName() {
        return name;
    }

    /**
     * The connection options (credentials) the provider takes.
     */
    public CloudProviderOption[] getOptions() {
        return options.clone();
    }

    /**
     * The client libraries the identity process of the provider needs.
     */
    public ArtifactId[] getArtifactIds() {
        ArtifactId[] result = new ArtifactId[artifactIds.length + 1];
        result[0] = GSON;
        System.arraycopy(artifactIds, 0, result, 1, artifactIds.length);
        return result;
    }

    /**
     * The resource of this provider a URL names: "https://acct.blob.core.windows.net/c/f.csv" names the
     * Azure storage, "gs://bucket/dir" the Google storage.
     *
     * @return the resource, or null when the URL names none of this provider
     */
    public CloudProviderResource getResourceByUrl(String url) {
        if (url == null)
            return null;
        String scheme;
        String host;
        try {
            URI uri = new URI(url.trim());
            scheme = uri.getScheme();
            host = uri.getHost();
        } catch (URISyntaxException e) {
            return null;
        }
        if (scheme == null || host == null)
            return null;
        scheme = scheme.toLowerCase(Locale.ROOT);
        host = host.toLowerCase(Locale.ROOT);
        switch (this) {
            case AMAZON:
                return host.endsWith(".amazonaws.com") ? CloudProviderResource.AMAZON_ASSUME_ROLE : null;
            case AZURE:
                if (host.endsWith(".blob.core.windows.net") || host.endsWith(".dfs.core.windows.net"))
                    return CloudProviderResource.AZURE_RESOURCE_STORAGE;
                if (scheme.equals("asazure") || host.endsWith(".asazure.windows.net"))
                    return CloudProviderResource.AZURE_RESOURCE_ANAYLYZE;
                if (host.endsWith(".azuredatabricks.net"))
                    return CloudProviderResource.AZURE_RESOURCE_DATABRICKS;
                return null;
            case GOOGLE:
                return scheme.equals("gs") || host.equals("storage.googleapis.com") ? CloudProviderResource.GOOGLE_RESOURCE_STORAGE : null;
            default:
                return null;
        }
    }

    /**
     * The provider of a name, case ignored ("azure" gives AZURE).
     *
     * @return the provider, or null for an unknown or null name
     */
    public static CloudProviderType getByName(String name) {
        for (CloudProviderType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
