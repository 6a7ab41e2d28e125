package MITI.secretvault;

import MITI.bridges.maven.ArtifactId;
import MITI.literals.SecretVaultLiterals;
import MITI.util.text.TextLiteralCollection.TextLiteral;

/**
 * The services that keep the secrets (passwords, keys) a bridge's options may name instead of
 * giving them, with the client libraries that read them.
 */
public enum SecretProviderType {
	AMAZON(SecretVaultLiterals.AMAZON_SECRETS_MANAGER, new ArtifactId("software.amazon.awssdk", "secretsmanager", "2.20.0")),
	AZURE(SecretVaultLiterals.AZURE_KEY_VAULT, new ArtifactId("com.azure", "azure-security-keyvault-secrets", "4.6.0")),
	GOOGLE(SecretVaultLiterals.GOOGLE_SECRET_MANAGER, new ArtifactId("com.google.cloud", "google-cloud-secretmanager", "2.10.0"));

	private final TextLiteral name;
	private final ArtifactId[] artifactIds;

	SecretProviderType(TextLiteral name, ArtifactId... artifactIds) {
		this.name = name;
		this.artifactIds = artifactIds;
	}

	public TextLiteral getName() {
		return name;
	}

	/**
	 * The client libraries of the provider.
	 */
	public ArtifactId[] getArtifactIds() {
		return artifactIds.clone();
	}
}
