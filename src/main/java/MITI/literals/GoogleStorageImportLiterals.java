/*
 * Holds the English labels, help texts and bridge description of a Google Cloud Storage import as
 * TextLiteral constants of one TextLiteralCollection. Loading the class builds COLLECTION first
 * and then each literal in order. Each literal is created as an inner object of COLLECTION, so it
 * is tied to that instance from the start.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_GOOGLESTORAGE. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class GoogleStorageImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private GoogleStorageImportLiterals()
	{
		// The string passed to super names the collection, in the same form as the prefixes
		// BridgeLib and FileMetadataCommonImport of the ${...} references below.
		super("GoogleStorageImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new GoogleStorageImportLiterals();

	/**
	 * The description is assembled from plain text and ${Collection.key} references to shared
	 * literals. Its sections follow the shared header order of requirements, FAQ, limitations and
	 * support, and n/a fills the sections that have nothing to say.
	 */
	public static final TextLiteral BRIDGE_SPEC_GOOGLECLOUDSTORAGE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_googlecloudstorage_import_description",
			"This ${BridgeLib.import_bridge_name} connects to Google Cloud Storage and imports the structure of the files of a bucket.\n"
			+ "\n"
			+ "${FileMetadataCommonImport.bridge_spec_common_fs_description}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "A service account key file, or an access token, allowed to read the bucket.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BP_SECRET_GOOGLE_ACCESS_TOKEN_NAME = COLLECTION.new TextLiteral("bp_secret_google_access_token_name",
			"Access token");
	public static final TextLiteral BP_SECRET_GOOGLE_ACCESS_TOKEN_DESC = COLLECTION.new TextLiteral("bp_secret_google_access_token_desc",
			"A Google OAuth access token allowed to read the bucket, used when no key file is given.");
	public static final TextLiteral BP_KEYFILE_PATH_NAME = COLLECTION.new TextLiteral("bp_keyfile_path_name", "Key file");
	public static final TextLiteral BP_KEYFILE_PATH_DESC = COLLECTION.new TextLiteral("bp_keyfile_path_desc",
			"The JSON private key file of the Google Cloud service account used to connect.");
	public static final TextLiteral BP_ROOT_DIR_NAME = COLLECTION.new TextLiteral("bp_root_dir_name", "Root directory");
	public static final TextLiteral BP_ROOT_DIR_DESC = COLLECTION.new TextLiteral("bp_root_dir_desc",
			"The bucket, and optionally a directory of it, from which the files are imported, for example 'mybucket/data'.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The whole help text is one reference to the shared miscellaneous description of
	 * FileMetadataCommonImport, so it adds no text of its own.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${FileMetadataCommonImport.bp_miscellaneous_desc}");
}
