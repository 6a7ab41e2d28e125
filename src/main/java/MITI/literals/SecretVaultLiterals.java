package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the secret vaults (collection "SecretVault"): the names of their providers.
 */
public class SecretVaultLiterals extends TextLiteralCollection
{
	private SecretVaultLiterals()
	{
		super("SecretVault");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new SecretVaultLiterals();

	public static final TextLiteral AMAZON_SECRETS_MANAGER = COLLECTION.new TextLiteral("amazon_secrets_manager", "Amazon Web Services Secrets Manager");
	public static final TextLiteral AZURE_KEY_VAULT = COLLECTION.new TextLiteral("azure_key_vault", "Microsoft Azure Key Vault");
	public static final TextLiteral GOOGLE_SECRET_MANAGER = COLLECTION.new TextLiteral("google_secret_manager", "Google Cloud Secret Manager");
}
