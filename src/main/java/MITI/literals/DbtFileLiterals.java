/*
 * Holds the English texts of the manifest-file import: its bridge description, the help text of
 * its own options, two info messages, and the names and descriptions of its two parameters. The
 * options help is a literal of its own. BP_MISCELLANEOUS_DESC pulls it in by reference after the
 * shared import options.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBC_DBT. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class DbtFileLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private DbtFileLiterals()
	{
		super("DbtFile");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new DbtFileLiterals();

	public static final TextLiteral BRIDGE_SPEC_DBTFILE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_dbtfile_import_description",
			"dbt is a transformation workflow based Data Integration (DI/ETL) tool.\n"
			+ "This ${BridgeLib.import_bridge_name} parses the manifest.json files that dbt writes when it compiles or runs a project, found in a directory and its subdirectories, to determine the source and target data connections and the column level data flow lineage between them.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The manifest.json files of the dbt projects (for example the 'target' directory of each project).\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "The supported dbt Core versions are currently limited to v1.5.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Each option takes one line with its argument, one line explaining it, then a blank line.
	 * BP_MISCELLANEOUS_DESC reaches this text through ${DbtFile.bp_misc_dbt_import_options}, which
	 * is the collection name given to super plus this key, so renaming either one breaks that
	 * reference.
	 */
	public static final TextLiteral BP_MISC_DBT_IMPORT_OPTIONS = COLLECTION.new TextLiteral("bp_misc_dbt_import_options",
			"DBT OPTIONS\n"
			+ "\n"
			+ "-backup <directory>\n"
			+ "Copies the input directory into the given directory before the import, to reproduce the import later.\n"
			+ "\n"
			+ "-model.name <name>\n"
			+ "Sets the name of the imported model.\n"
			+ "\n"
			+ "-model.test.skip\n"
			+ "Skips the dbt test nodes of the manifests.\n"
			+ "\n"
			+ "-model.analysis.skip\n"
			+ "Skips the dbt analysis nodes of the manifests.\n"
			+ "\n"
			+ "-import.time\n"
			+ "Logs the time the import took.");
	/**
	 * Takes three slots in order: {0} the manifest, {1} the version and {2} the time it was
	 * written.
	 */
	public static final TextLiteral INFO_VER = COLLECTION.new TextLiteral("info_ver", "Manifest '{0}' was written by dbt version {1} on {2}.");
	/**
	 * {0} is the count of models processed and {1} the name they were processed for.
	 */
	public static final TextLiteral MSG_PROCESSED_MODELS = COLLECTION.new TextLiteral("msg_processed_models", "Processed {0} model(s) for '{1}'.");
	public static final TextLiteral BP_FILE_I_NAME = COLLECTION.new TextLiteral("bp_file_i_name", "Directory");
	public static final TextLiteral BP_FILE_I_DESC = COLLECTION.new TextLiteral("bp_file_i_desc",
			"The directory that holds the dbt manifest.json files to import. Its subdirectories are searched as well.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Joins the shared import options and this collection's own options, with a blank line between
	 * them.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}\n"
			+ "\n"
			+ "${DbtFile.bp_misc_dbt_import_options}");
}
