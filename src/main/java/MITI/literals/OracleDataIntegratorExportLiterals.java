/*
 * Builds the collection named OracleDataIntegratorExport with the texts of an export into a
 * data-integration repository: the bridge description, the connection parameters, and the debug,
 * progress and warning messages. Parameters come as label and help pairs, plus _DEFAULT fields
 * whose text is a preset value rather than prose. The messages about skipped references and
 * foreign keys take two or three slots: the object, its column or key, and its owner.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBE_ODI. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class OracleDataIntegratorExportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private OracleDataIntegratorExportLiterals()
	{
		// OracleDataIntegratorImportLiterals uses many of the same keys, but each class builds its
		// own collection, so the literals of the two classes are separate objects with their own
		// texts.
		super("OracleDataIntegratorExport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new OracleDataIntegratorExportLiterals();

	/**
	 * A one-paragraph description, then the requirements header token followed by its single line.
	 */
	public static final TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR11_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_oracledataintegrator11_export_description",
			"Exports the tables, views and flat files of a model as models and datastores (with their columns, keys and references) of an Oracle Data Integrator 11g repository.\n\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The JDBC driver of the database of the repository.");
	public static final TextLiteral BP_URL_JDBC_NAME = COLLECTION.new TextLiteral("bp_url_jdbc_name", "URL");
	public static final TextLiteral BP_URL_JDBC_DESC = COLLECTION.new TextLiteral("bp_url_jdbc_desc", "The JDBC URL of the master repository database.");
	public static final TextLiteral BP_DRIVER_CLASS_NAME = COLLECTION.new TextLiteral("bp_driver_class_name", "Driver");
	public static final TextLiteral BP_DRIVER_CLASS_DESC = COLLECTION.new TextLiteral("bp_driver_class_desc", "The class of the JDBC driver of the master repository database.");
	/**
	 * The text is a fully qualified driver class name, not a label, so its spelling must stay
	 * exact.
	 */
	public static final TextLiteral BP_DRIVER_CLASS_DEFAULT = COLLECTION.new TextLiteral("bp_driver_class_default", "oracle.jdbc.OracleDriver");
	public static final TextLiteral BP_USER_MASTER_NAME = COLLECTION.new TextLiteral("bp_user_master_name", "Master repository user");
	public static final TextLiteral BP_USER_MASTER_DESC = COLLECTION.new TextLiteral("bp_user_master_desc", "The user of the master repository database.");
	public static final TextLiteral BP_PASSWORD_MASTER_NAME = COLLECTION.new TextLiteral("bp_password_master_name", "Master repository password");
	public static final TextLiteral BP_PASSWORD_MASTER_DESC = COLLECTION.new TextLiteral("bp_password_master_desc", "The password of the user of the master repository database.");
	public static final TextLiteral BP_SUPERVISOR_NAME_NAME = COLLECTION.new TextLiteral("bp_supervisor_name_name", "User");
	public static final TextLiteral BP_SUPERVISOR_NAME_DESC = COLLECTION.new TextLiteral("bp_supervisor_name_desc", "The ODI user.");
	/**
	 * Also a preset value, the default user name, not prose.
	 */
	public static final TextLiteral BP_SUPERVISOR_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_supervisor_name_default", "SUPERVISOR");
	public static final TextLiteral BP_SUPERVISOR_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_supervisor_password_name", "Password");
	public static final TextLiteral BP_SUPERVISOR_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_supervisor_password_desc", "The password of the ODI user.");
	public static final TextLiteral BP_WORK_REPOSITORY_NAME = COLLECTION.new TextLiteral("bp_work_repository_name", "Work repository");
	public static final TextLiteral BP_WORK_REPOSITORY_DESC = COLLECTION.new TextLiteral("bp_work_repository_desc", "The name of the work repository.");
	/**
	 * Argument 0 is the skipped reference, 1 the column and 2 the object that owns the column.
	 */
	public static final TextLiteral DBG_CANT_FK_PARENT = COLLECTION.new TextLiteral("dbg_cant_fk_parent",
			"The reference '{0}' is not exported: the parent of the column '{1}' of '{2}' was not found.");
	public static final TextLiteral DBG_CANT_GET_COLUMNS = COLLECTION.new TextLiteral("dbg_cant_get_columns",
			"The reference '{0}' is not exported: the column '{1}' of '{2}' was not found.");
	/**
	 * Argument 0 is the data store, named after the column in the sentence; 1 is the column and 2
	 * the new data type.
	 */
	public static final TextLiteral DBG_DATATYPE_CHANGED = COLLECTION.new TextLiteral("dbg_datatype_changed",
			"The data type of the column '{1}' of the data store '{0}' is changed to '{2}'.");
	public static final TextLiteral DBG_UNDEFINED_PK_DATASTORE = COLLECTION.new TextLiteral("dbg_undefined_pk_datastore",
			"The reference '{0}' is not exported: the data store of '{1}' is not defined.");
	public static final TextLiteral DBG_WRONG_DATATYPE_CODE = COLLECTION.new TextLiteral("dbg_wrong_datatype_code",
			"The column '{1}' of the data store '{0}' has the unknown data type '{2}'.");
	/**
	 * Argument 0 is a count, so 5 prints as: Exporting 5 tables...
	 */
	public static final TextLiteral MSG_EXPORTING_DBTABLES = COLLECTION.new TextLiteral("msg_exporting_dbtables", "Exporting {0} tables...");
	public static final TextLiteral MSG_EXPORTING_DBVIEWS = COLLECTION.new TextLiteral("msg_exporting_dbviews", "Exporting {0} views...");
	public static final TextLiteral MSG_EXPORTING_FILES = COLLECTION.new TextLiteral("msg_exporting_files", "Exporting {0} files...");
	public static final TextLiteral MSG_EXPORTING_FK = COLLECTION.new TextLiteral("msg_exporting_fk", "Exporting the foreign keys...");
	/**
	 * Differs from WARN_UNSUPPORTED_SYSTEM_TYPE only in which side the text says lacks support,
	 * this export here and the target tool there; both take the model and the database type.
	 */
	public static final TextLiteral WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE = COLLECTION.new TextLiteral("warn_bridge_unsupported_system_type",
			"The model '{0}' comes from the database type '{1}', which the export does not support.");
	/**
	 * Argument 0 is the owner, 1 the foreign key and 2 the object whose primary key its columns
	 * fail to match.
	 */
	public static final TextLiteral WARN_CANT_ADD_DIFF_SZ_FK_PK = COLLECTION.new TextLiteral("warn_cant_add_diff_sz_fk_pk",
			"The foreign key '{1}' of '{0}' is not exported: its columns do not match the primary key of '{2}'.");
	public static final TextLiteral WARN_CANT_ADD_FK_NONPK = COLLECTION.new TextLiteral("warn_cant_add_fk_nonpk",
			"The foreign key '{1}' of '{0}' is not exported: it does not reference a primary key.");
	/**
	 * Argument 0 is the unknown type and argument 1 the model it was found in.
	 */
	public static final TextLiteral WARN_UNKNOWN_DATASTORE_TYPE = COLLECTION.new TextLiteral("warn_unknown_datastore_type",
			"Unknown data store type '{0}' in the model '{1}'.");
	public static final TextLiteral WARN_UNSUPPORTED_SYSTEM_TYPE = COLLECTION.new TextLiteral("warn_unsupported_system_type",
			"The model '{0}' comes from the database type '{1}', which Oracle Data Integrator does not support.");
}
