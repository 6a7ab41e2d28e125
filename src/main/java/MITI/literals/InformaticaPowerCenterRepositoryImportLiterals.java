/*
 * Holds the labels, help texts and defaults of the repository import parameters. They cover the
 * domain gateway connection, the repository login, the client directory, and the subset, folder
 * filter and object types used by the repository browser. Like the other collections, the class
 * has one private COLLECTION, created first, and builds every TextLiteral from it. It declares no
 * messages and no bridge description.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_IPCR. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class InformaticaPowerCenterRepositoryImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private InformaticaPowerCenterRepositoryImportLiterals()
	{
		// The ${Name.key} references in texts use this name as their prefix when they name this
		// collection.
		super("InformaticaPowerCenterRepositoryImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new InformaticaPowerCenterRepositoryImportLiterals();

	/**
	 * This is a choice text of the object-types parameter, whose label and help text are the last
	 * two literals of the class.
	 */
	public static final TextLiteral BP_OBJECT_TYPES_ENUM_ALL_SUPPORTED_OBJECTS = COLLECTION.new TextLiteral("bp_object_types_enum_all_supported_objects",
			"All supported objects");
	public static final TextLiteral BP_GATEWAY_HOST_NAME_OR_ADDRESS_NAME = COLLECTION.new TextLiteral("bp_gateway_host_name_or_address_name",
			"Gateway host");
	public static final TextLiteral BP_GATEWAY_HOST_NAME_OR_ADDRESS_DESC = COLLECTION.new TextLiteral("bp_gateway_host_name_or_address_desc",
			"The host name or address of the Informatica domain gateway.");
	public static final TextLiteral BP_GATEWAY_PORT_NUMBER_NAME = COLLECTION.new TextLiteral("bp_gateway_port_number_name", "Gateway port");
	public static final TextLiteral BP_GATEWAY_PORT_NUMBER_DESC = COLLECTION.new TextLiteral("bp_gateway_port_number_desc",
			"The port of the Informatica domain gateway.");
	/**
	 * The port default is a text literal like every other value here, so it holds the digits as a
	 * string and not as a number.
	 */
	public static final TextLiteral BP_GATEWAY_PORT_NUMBER_DEFAULT = COLLECTION.new TextLiteral("bp_gateway_port_number_default", "6005");
	public static final TextLiteral BP_INFORMATICA_DOMAIN_NAME = COLLECTION.new TextLiteral("bp_informatica_domain_name", "Domain");
	public static final TextLiteral BP_INFORMATICA_DOMAIN_DESC = COLLECTION.new TextLiteral("bp_informatica_domain_desc",
			"The name of the Informatica domain.");
	/**
	 * In this collection only the gateway port and the security domain have a _DEFAULT literal.
	 * Host, domain, repository and user have none.
	 */
	public static final TextLiteral BP_SECURITY_DOMAIN_NAME = COLLECTION.new TextLiteral("bp_security_domain_name", "Security domain");
	public static final TextLiteral BP_SECURITY_DOMAIN_DESC = COLLECTION.new TextLiteral("bp_security_domain_desc",
			"The security domain of the repository user.");
	public static final TextLiteral BP_SECURITY_DOMAIN_DEFAULT = COLLECTION.new TextLiteral("bp_security_domain_default", "Native");
	public static final TextLiteral BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_name_name", "Repository");
	public static final TextLiteral BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_name_desc",
			"The name of the PowerCenter repository.");
	public static final TextLiteral BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_user_name_name", "User name");
	public static final TextLiteral BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_user_name_desc",
			"The name of the repository user.");
	public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_repository_user_password_name", "Password");
	public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_repository_user_password_desc",
			"The password of the repository user.");
	/**
	 * This flag goes with the password parameter above. Its help text says that 'True' means the
	 * password value was encrypted with the pmpasswd command.
	 */
	public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED_NAME = COLLECTION.new TextLiteral("bp_repository_user_password_is_encrypted_name",
			"Password is encrypted");
	public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED_DESC = COLLECTION.new TextLiteral("bp_repository_user_password_is_encrypted_desc",
			"When 'True', the password is given encrypted with the Informatica pmpasswd command.");
	/**
	 * The label text is the same as BP_PATH_TO_THE_INFORMATICA_INSTALLATION_NAME of the export
	 * collection, but the key and the help text differ: this one names the command line client.
	 */
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_BINARY_FILES_NAME = COLLECTION.new TextLiteral("bp_path_to_the_informatica_binary_files_name",
			"Informatica client directory");
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_BINARY_FILES_DESC = COLLECTION.new TextLiteral("bp_path_to_the_informatica_binary_files_desc",
			"The directory of the Informatica PowerCenter command line client (pmrep).");
	/**
	 * The subset, folder name filter and object types parameters all refer in their help texts to
	 * the repository browser. The subset holds what was picked there, and the other two shape what
	 * it lists.
	 */
	public static final TextLiteral BP_REPOSITORY_SUBSET_NAME = COLLECTION.new TextLiteral("bp_repository_subset_name", "Repository subset");
	public static final TextLiteral BP_REPOSITORY_SUBSET_DESC = COLLECTION.new TextLiteral("bp_repository_subset_desc",
			"The folders and workflows to import, as selected with the repository browser.");
	public static final TextLiteral BP_FOLDER_NAME_FILTER_NAME = COLLECTION.new TextLiteral("bp_folder_name_filter_name", "Folder name filter");
	public static final TextLiteral BP_FOLDER_NAME_FILTER_DESC = COLLECTION.new TextLiteral("bp_folder_name_filter_desc",
			"A pattern that the names of the folders listed by the repository browser match.");
	public static final TextLiteral BP_OBJECT_TYPES_NAME = COLLECTION.new TextLiteral("bp_object_types_name", "Object types");
	public static final TextLiteral BP_OBJECT_TYPES_DESC = COLLECTION.new TextLiteral("bp_object_types_desc",
			"The types of objects listed by the repository browser.");
}
