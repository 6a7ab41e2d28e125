package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_FILESYSM. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class FileSystemLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private FileSystemLiterals()
	{
		super("FileSystem");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new FileSystemLiterals();

	public static final TextLiteral FILED_TO_PROCESS_FILE = COLLECTION.new TextLiteral("filed_to_process_file", "Failed to process the file '{0}'.");
	public static final TextLiteral FORMAT_DISABLED = COLLECTION.new TextLiteral("format_disabled",
			"The {0} format is disabled: its files are ignored.");
	public static final TextLiteral NON_JSON_FILE_IN_PARTITION = COLLECTION.new TextLiteral("non_json_file_in_partition",
			"The file '{0}' of a JSON partition is not a JSON file: it is ignored.");
	public static final TextLiteral BP_ROOT_DIR_NAME = COLLECTION.new TextLiteral("bp_root_dir_name", "Root directory");
	public static final TextLiteral BP_ROOT_DIR_DESC = COLLECTION.new TextLiteral("bp_root_dir_desc",
			"The directory from which the files are imported.");
}
