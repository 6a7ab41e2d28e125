/*
 * Supplies the fixed English texts of one export bridge as public constants: its long description,
 * two status texts, three error texts and the name, description or default of each bridge
 * parameter. Each constant is built through the shared COLLECTION while the class loads, and the
 * messages carry numbered {n} slots that callers fill in order.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBE_ATLAS. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class ApacheAtlasExportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private ApacheAtlasExportLiterals()
	{
		// The name handed to TextLiteralCollection differs in each class of this package, so it
		// must not be reused when this class is copied.
		super("ApacheAtlasExport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ApacheAtlasExportLiterals();

	/**
	 * Built like the other bridge descriptions: each ${BridgeLib...} header token sits on its own
	 * line, followed by its section text, which is n/a for the FAQ and the limitations.
	 */
	public static final TextLiteral BRIDGE_SPEC_APACHEATLAS_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apacheatlas_export_description",
			"This ${BridgeLib.export_bridge_name} writes the metadata of a model (data stores, their columns and the data flow lineage between them) to an Apache Atlas server through its REST API, as Atlas types, entities and relationships.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "A user of the Atlas server allowed to create types and entities.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral ST_EXPORTING = COLLECTION.new TextLiteral("st_exporting", "Exporting to the Atlas server...");
	/**
	 * Takes two arguments in order: the entity count as {0} and the relationship count as {1}.
	 */
	public static final TextLiteral ST_EXPORTED = COLLECTION.new TextLiteral("st_exported", "Exported {0} entities and {1} relationships.");
	/**
	 * Takes three arguments, and their order matters: for example {0} and {1} describe the request
	 * that failed, and {2} holds the failure text that follows the colon.
	 */
	public static final TextLiteral ERR_REQUEST_FAILED = COLLECTION.new TextLiteral("err_request_failed", "The request {0} {1} to the server failed: {2}");
	/**
	 * {0} names the kind of types whose profile has no entity in the model.
	 */
	public static final TextLiteral ERR_NO_PROFILE_ENTITY = COLLECTION.new TextLiteral("err_no_profile_entity", "The model has no entity in the profile of its {0} types: it cannot be exported.");
	/**
	 * {0} is where the request was to be saved, and {1} is the reason it could not be.
	 */
	public static final TextLiteral ERR_BACKUP_FAILED = COLLECTION.new TextLiteral("err_backup_failed", "The request could not be saved in {0}: {1}");
	public static final TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");
	/**
	 * The example URL in this text is the same string as BP_URL_DEFAULT below, so keep the two
	 * equal when either changes.
	 */
	public static final TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc",
			"The URL of the Apache Atlas server, for example http://localhost:21000/");
	public static final TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", "http://localhost:21000/");
	public static final TextLiteral BP_LOGIN_NAME = COLLECTION.new TextLiteral("bp_login_name", "Login");
	public static final TextLiteral BP_LOGIN_DESC = COLLECTION.new TextLiteral("bp_login_desc",
			"The name of the user account used to connect to the Atlas server.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the user account.");
	/**
	 * This pair and the JAAS pair below describe the same Kerberos case, so their wording is kept
	 * parallel.
	 */
	public static final TextLiteral BP_KRB5_NAME = COLLECTION.new TextLiteral("bp_krb5_name", "Kerberos configuration file");
	public static final TextLiteral BP_KRB5_DESC = COLLECTION.new TextLiteral("bp_krb5_desc",
			"The Kerberos configuration file (krb5.conf) used when the Atlas server requires Kerberos authentication.");
	public static final TextLiteral BP_LOGIN_CONF_NAME = COLLECTION.new TextLiteral("bp_login_conf_name", "JAAS configuration file");
	public static final TextLiteral BP_LOGIN_CONF_DESC = COLLECTION.new TextLiteral("bp_login_conf_desc",
			"The JAAS login configuration file used when the Atlas server requires Kerberos authentication.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Begins with a placeholder for the shared export options, then documents the Atlas options.
	 * Each entry is an option line, optionally naming several related options, followed by a
	 * description line and a blank line.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_export_options}\n"
			+ "\n"
			+ "ATLAS OPTIONS\n"
			+ "-backup <directory>\n"
			+ "Saves the requests sent to the server into the given directory.\n"
			+ "\n"
			+ "-backup.only\n"
			+ "Saves the requests into the backup directory without sending them to the server.\n"
			+ "\n"
			+ "-collection.id <id>, -collection.path <path>, -collection.source <name>\n"
			+ "Identify the collection the exported entities belong to.\n"
			+ "\n"
			+ "-entities.split.size <number>, -relationships.split.size <number>\n"
			+ "The number of entities or relationships sent in one request.\n"
			+ "\n"
			+ "-service.type <type>\n"
			+ "The Atlas service type of the exported types.\n"
			+ "\n"
			+ "-skip.lineage\n"
			+ "Does not export the data flow lineage.\n"
			+ "\n"
			+ "-enable.json.schema\n"
			+ "Exports the JSON schema definitions.\n"
			+ "\n"
			+ "-profiler.new\n"
			+ "Uses the new profile of Atlas types.");
}
