/*
 * Holds the English texts shared by the file imports: a file system section for bridge
 * descriptions, one description per file format, progress messages, and the labels and help of the
 * file parameters. Every constant is a TextLiteral created through the single COLLECTION instance
 * and keyed by its field name in lower case. Progress messages fill numbered {n} slots from their
 * arguments in order, and texts may embed ${Collection.key} references to BridgeLib texts.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_FILEMCOM. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class FileMetadataCommonImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private FileMetadataCommonImportLiterals()
	{
		// This collection's name; names of the same form stand before the dot in ${…} references
		// to other collections.
		super("FileMetadataCommonImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new FileMetadataCommonImportLiterals();

	/**
	 * Unlike the full bridge descriptions, this text has no lead sentence and no common headers:
	 * it is a section that starts with a FILE SYSTEM heading and ends with the paragraph on the
	 * three filter parameters.
	 */
	public static final TextLiteral BRIDGE_SPEC_COMMON_FS_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_common_fs_description",
			"FILE SYSTEM\n"
			+ "The ${BridgeLib.import_bridge_name} walks the directories of the file system from the given root directory and detects the format of each file it finds (delimited text such as CSV, fixed width, Excel, JSON, XML, Avro, Parquet, ORC, COBOL copybook). It imports each file as a data store with its structure (fields and data types), and groups the files that follow the same partitioning pattern (for example year=2023/month=01) as one partitioned data set.\n"
			+ "\n"
			+ "The Include filter, Exclude filter and Partition filter parameters limit the files that are imported.");
	/**
	 * The format descriptions below are each a single sentence that opens with the
	 * ${BridgeLib.import_bridge_name} reference and names the source of the structure, such as the
	 * file's own schema or a definition file.
	 */
	public static final TextLiteral COMMON_FS_DELIMITED_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_delimited_description",
			"This ${BridgeLib.import_bridge_name} imports the structure of a delimited text file (such as a CSV or tab separated file): it detects the delimiter, the header row with the field names and the data type of each field from a sample of the rows.");
	public static final TextLiteral COMMON_FS_FIXED_WIDTH_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_fixed_width_description",
			"This ${BridgeLib.import_bridge_name} imports the structure of fixed width (positional) text files from a definition file that gives the name, offset and width of each field.");
	public static final TextLiteral COMMON_FS_COPYBOOK_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_copybook_description",
			"This ${BridgeLib.import_bridge_name} imports the record structure that a COBOL copybook defines for the data files it describes.");
	public static final TextLiteral COMMON_FS_AVRO_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_avro_description",
			"This ${BridgeLib.import_bridge_name} imports the structure of Apache Avro files from the schema that each file holds: its records, fields and data types.");
	public static final TextLiteral COMMON_FS_PARQUET_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_parquet_description",
			"This ${BridgeLib.import_bridge_name} imports the structure of Apache Parquet files from the schema that each file holds: its groups, fields and data types.");
	public static final TextLiteral COMMON_FS_ORC_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_orc_description",
			"This ${BridgeLib.import_bridge_name} imports the structure of Apache ORC files from the schema that each file holds: its structures, fields and data types.");
	public static final TextLiteral COMMON_FS_WC3_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_wc3_description",
			"This ${BridgeLib.import_bridge_name} imports the structure of W3C XML files: their elements and attributes, inferred from the content of the files.");
	public static final TextLiteral ERR_INVALID_FORMAT = COLLECTION.new TextLiteral("err_invalid_format",
			"The file '{0}' is not in the expected format.");
	/**
	 * {0} takes the file count and {1} the directory count; arguments 120 and 8 give 'Listed 120
	 * files in 8 directories...', and passing them in the other order swaps the numbers in the
	 * text.
	 */
	public static final TextLiteral MSG_LISTED_DIRS = COLLECTION.new TextLiteral("msg_listed_dirs", "Listed {0} files in {1} directories...");
	public static final TextLiteral MSG_LISTING_FILES = COLLECTION.new TextLiteral("msg_listing_files", "Listing the files of '{0}'...");
	/**
	 * {0} is the count processed so far and {1} the total; arguments 30 and 120 give 'Processed 30
	 * of 120 files...'.
	 */
	public static final TextLiteral MSG_PROCESSED_FILES = COLLECTION.new TextLiteral("msg_processed_files", "Processed {0} of {1} files...");
	public static final TextLiteral MSG_PROCESS_INTERRUPTED = COLLECTION.new TextLiteral("msg_process_interrupted",
			"The processing of the files was interrupted.");
	public static final TextLiteral MSG_PROVIDING_SAMPLING = COLLECTION.new TextLiteral("msg_providing_sampling",
			"Sampling the files of the partitions...");
	public static final TextLiteral MSG_STARTED_FILES_PROCESSING = COLLECTION.new TextLiteral("msg_started_files_processing", "Processing the files...");
	public static final TextLiteral MSG_STARTING_IMPORT = COLLECTION.new TextLiteral("msg_starting_import", "Starting the import...");
	/**
	 * The totals take a single count in {0}, unlike the running progress messages above, which
	 * take two.
	 */
	public static final TextLiteral MSG_TOTALLY_LISTED_DIRS = COLLECTION.new TextLiteral("msg_totally_listed_dirs", "Listed {0} directories in total.");
	public static final TextLiteral MSG_TOTALLY_PROCESSED_FILES = COLLECTION.new TextLiteral("msg_totally_processed_files",
			"Processed {0} files in total.");
	public static final TextLiteral BP_FILE_PATH_NAME = COLLECTION.new TextLiteral("bp_file_path_name", "File");
	public static final TextLiteral BP_FILE_PATH_DESC = COLLECTION.new TextLiteral("bp_file_path_desc", "The file to import.");
	public static final TextLiteral BP_PARTITION_FILTER_NAME = COLLECTION.new TextLiteral("bp_partition_filter_name", "Partition directories");
	public static final TextLiteral BP_PARTITION_FILTER_DESC = COLLECTION.new TextLiteral("bp_partition_filter_desc",
			"The directories whose subdirectories are partitions of one data set, as glob patterns separated by ';', for example 'sales/**'. Partitions are also detected from directory names such as 'year=2023'.");
	public static final TextLiteral BP_SIMPLE_MODEL_NAME_NAME = COLLECTION.new TextLiteral("bp_simple_model_name_name", "Simple model name");
	/**
	 * The values are the strings 'True' and 'False'; the help describes the model name that each
	 * value gives.
	 */
	public static final TextLiteral BP_SIMPLE_MODEL_NAME_DESC = COLLECTION.new TextLiteral("bp_simple_model_name_desc",
			"When 'True', the imported model is named after the file only; when 'False', after its full path.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The help starts with the shared import options from BridgeLib, then adds two headed groups,
	 * for file system and for delimited files. Each option takes a line of its name and arguments
	 * followed by a line of explanation.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}\n"
			+ "\n"
			+ "FILE SYSTEM OPTIONS\n"
			+ "-detailed.log\n"
			+ "Logs each file that is processed.\n"
			+ "\n"
			+ "-path.substitute <from>=<to>, -subst <from>=<to>\n"
			+ "Replaces the beginning of the file paths in the imported model.\n"
			+ "\n"
			+ "DELIMITED FILE OPTIONS\n"
			+ "-delimited.top_rows_skip <number>, -delimited.bottom_rows_skip <number>\n"
			+ "The number of rows to skip at the top and at the bottom of the files.\n"
			+ "\n"
			+ "-delimited.no_header\n"
			+ "The files have no header row: the fields are named by position.\n"
			+ "\n"
			+ "-delimited.disable.header.parsing\n"
			+ "Does not detect the header row.");
}
