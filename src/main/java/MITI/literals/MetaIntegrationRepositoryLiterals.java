/*
 * Holds the user-facing texts of the metadata repository export: its description, its error
 * messages, and the label, help text and in one case a default value of each parameter. Loading
 * the class first creates the private COLLECTION instance, then each public literal in declaration
 * order, each one attached to that instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBC_MIRAPI. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MetaIntegrationRepositoryLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MetaIntegrationRepositoryLiterals()
	{
		// Hands the base class the collection name; the keys of the literals are given one by one
		// below, not derived from this name.
		super("MetaIntegrationRepository");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MetaIntegrationRepositoryLiterals();

	/**
	 * Writing COLLECTION.new makes COLLECTION the enclosing instance of each literal, so it must
	 * already be assigned here or the creation throws NullPointerException. The description uses
	 * ${BridgeLib...} markers in place of the bridge name and the common section headers, so their
	 * wording lives under those keys, not in this text.
	 */
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationrepository_import_description",
			"This ${BridgeLib.export_bridge_name} writes the model into a metadata repository server through its REST API, as a new version of the model stored at the given content path, with the original file the model was imported from.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "A repository user allowed to write the content.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * {0} is the only slot and takes the attachment file that was not found.
	 */
	public static final TextLiteral ERR_CANT_FIND_ATTACHMENT_FILE = COLLECTION.new TextLiteral("err_cant_find_attachment_file",
			"Could not find the attachment file '{0}'.");
	/**
	 * Has no slot, so the message reads the same for every model.
	 */
	public static final TextLiteral ERR_NO_SRC_FILE_IN_ORIGIN = COLLECTION.new TextLiteral("err_no_src_file_in_origin",
			"The origin of the model names no source file.");
	/**
	 * Two slots in order, the request and then the failure; with GET and timeout it reads 'The
	 * request GET to the repository failed: timeout'.
	 */
	public static final TextLiteral ERR_REQUEST_FAILED = COLLECTION.new TextLiteral("err_request_failed",
			"The request {0} to the repository failed: {1}");
	/**
	 * The _NAME, _DESC and _DEFAULT suffixes group the label, help text and default text of one
	 * parameter; in this collection only the URL has a default.
	 */
	public static final TextLiteral BP_MIR_URL_NAME = COLLECTION.new TextLiteral("bp_mir_url_name", "Repository URL");
	public static final TextLiteral BP_MIR_URL_DESC = COLLECTION.new TextLiteral("bp_mir_url_desc", "The URL of the metadata repository server.");
	public static final TextLiteral BP_MIR_URL_DEFAULT = COLLECTION.new TextLiteral("bp_mir_url_default", "http://localhost:19980/MM");
	public static final TextLiteral BP_MIR_USER_NAME = COLLECTION.new TextLiteral("bp_mir_user_name", "User");
	public static final TextLiteral BP_MIR_USER_DESC = COLLECTION.new TextLiteral("bp_mir_user_desc", "The name of the repository user.");
	public static final TextLiteral BP_MIR_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_mir_password_name", "Password");
	public static final TextLiteral BP_MIR_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_mir_password_desc", "The password of the repository user.");
	/**
	 * The example in the help text separates the folder from the model with '/'.
	 */
	public static final TextLiteral BP_REPOSITORY_CONTENT_PATH_NAME = COLLECTION.new TextLiteral("bp_repository_content_path_name", "Content path");
	public static final TextLiteral BP_REPOSITORY_CONTENT_PATH_DESC = COLLECTION.new TextLiteral("bp_repository_content_path_desc",
			"The path of the model in the repository, for example 'Folder/Model'.");
	public static final TextLiteral BP_REPOSITORY_CONFIGURATION_PATH_NAME = COLLECTION.new TextLiteral("bp_repository_configuration_path_name",
			"Configuration path");
	/**
	 * This help text quotes the label 'Add to configuration' and the value 'True' of the boolean
	 * parameter below, so renaming that label means editing this text too.
	 */
	public static final TextLiteral BP_REPOSITORY_CONFIGURATION_PATH_DESC = COLLECTION.new TextLiteral("bp_repository_configuration_path_desc",
			"The path of the configuration the model is added to, when 'Add to configuration' is 'True'.");
	public static final TextLiteral BP_ADD_TO_CONFIGURATION_NAME = COLLECTION.new TextLiteral("bp_add_to_configuration_name", "Add to configuration");
	public static final TextLiteral BP_ADD_TO_CONFIGURATION_DESC = COLLECTION.new TextLiteral("bp_add_to_configuration_desc",
			"When 'True', the new model version is added to the configuration.");
	public static final TextLiteral BP_ORIGINAL_FILE_NAME = COLLECTION.new TextLiteral("bp_original_file_name", "Original file");
	public static final TextLiteral BP_ORIGINAL_FILE_DESC = COLLECTION.new TextLiteral("bp_original_file_desc",
			"The original file the model was imported from, stored with the model.");
	/**
	 * Like the other boolean parameters here, its help text names 'True' as the value that turns
	 * the behaviour on.
	 */
	public static final TextLiteral BP_WAIT_FOR_OPERATION_NAME = COLLECTION.new TextLiteral("bp_wait_for_operation_name", "Wait for the operation");
	public static final TextLiteral BP_WAIT_FOR_OPERATION_DESC = COLLECTION.new TextLiteral("bp_wait_for_operation_desc",
			"When 'True', the export waits until the repository has stored the model.");
}
