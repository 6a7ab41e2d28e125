/*
 * Defines the texts of the universe import through the Information Design Tool as constants of one
 * collection, each created through COLLECTION after the collection itself exists. They hold the
 * label and help text of the universe id parameter, a bridge specification assembled from
 * ${BridgeLib.key} sections, and the login, retrieval and import messages with their numbered
 * slots.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_BOIDT. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class BoInformationDesignToolImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private BoInformationDesignToolImportLiterals()
	{
		super("BoInformationDesignToolImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new BoInformationDesignToolImportLiterals();

	public static final TextLiteral BP_UNX_ID_NAME = COLLECTION.new TextLiteral("bp_unx_id_name", "Universe ID");
	public static final TextLiteral BP_UNX_ID_DESC = COLLECTION.new TextLiteral("bp_unx_id_desc", "The repository id of the universe (.unx) to import.");
	/**
	 * Unlike the other specifications, its limitations section states an actual limitation instead
	 * of n/a, written on the line after the ${BridgeLib.bridge_spec_common_limitations_header}
	 * part.
	 */
	public static final TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLREPO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntoolrepo_import_description",
			"This ${BridgeLib.import_bridge_name} connects to a BusinessObjects Enterprise (BI platform 4.x) repository and imports the metadata of a universe designed with the Information Design Tool (.unx) through the Semantic Layer Java SDK: its data foundation (the tables of its connection, derived tables, alias tables and joins) and its business layer (folders, dimensions, measures, attributes, filters and parameters), with the lineage from the business objects to the columns they read.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The BusinessObjects client software of the repository version, with its Semantic Layer Java SDK, installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "The navigation paths (hierarchies) of the business layer are not imported.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral ERR_WRONG_AUTH_METHOD = COLLECTION.new TextLiteral("err_wrong_auth_method", "The authentication mode {0} is not supported.");
	/**
	 * The whole text is slot {0}, so the message is exactly the one argument passed.
	 */
	public static final TextLiteral ERR_LOGIN_ERROR = COLLECTION.new TextLiteral("err_login_error", "{0}");
	public static final TextLiteral ERR_LOGIN_FAILED = COLLECTION.new TextLiteral("err_login_failed", "Failed to login as {0} on server {1}");
	/**
	 * Three values in order: user, server and version.
	 */
	public static final TextLiteral STS_LOGIN_SUCCESS = COLLECTION.new TextLiteral("sts_login_success", "Successfully logged in as {0} on server {1}  (version {2})");
	public static final TextLiteral ERR_INVALID_UNX_ID = COLLECTION.new TextLiteral("err_invalid_unx_id", "Invalid universe ID: {0}");
	public static final TextLiteral ERR_RETRIEVE_UNIVERSE = COLLECTION.new TextLiteral("err_retrieve_universe", "The universe {0} cannot be retrieved from the repository: {1}");
	public static final TextLiteral STS_RETRIEVE_UNIVERSE = COLLECTION.new TextLiteral("sts_retrieve_universe", "Retrieved the universe {0} (id {1}).");
	/**
	 * Six values: the universe name and then five counts, in the order tables, joins, business
	 * objects, filters, parameters.
	 */
	public static final TextLiteral STS_IMPORT_UNIVERSE = COLLECTION.new TextLiteral("sts_import_universe",
			"Imported the universe '{0}': {1} table(s), {2} join(s), {3} business object(s), {4} filter(s), {5} parameter(s).");
	/**
	 * {0} is the object whose expression is read, and {1} the name that expression refers to.
	 */
	public static final TextLiteral WRN_OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("wrn_object_not_found", "The expression of {0} names {1}, which is not in the universe.");
}
