/*
 * Declares the user-facing texts of the flat file import as keyed literals in one collection named
 * FlatFileImport. These cover parameter names, descriptions and defaults for encoding, delimiter
 * and row skipping, plus progress and error messages for loading Excel sheets and csv/txt files.
 * Each constant is a TextLiteral built through the single shared COLLECTION instance from a key
 * and a default text. get looks a literal up by key through that same instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class FlatFileImportLiterals extends TextLiteralCollection {
	
	/**
	 * This field must stay declared above every TextLiteral constant, because static fields
	 * initialise in textual order. Moved below them, COLLECTION would still be null when
	 * COLLECTION.new TextLiteral runs, and class initialisation would fail.
	 */
	private static TextLiteralCollection COLLECTION = new FlatFileImportLiterals();

	/**
	 * The constructor is private, so COLLECTION holds the only instance this class creates.
	 */
	private FlatFileImportLiterals()
	{
		super("FlatFileImport");
	}
	
	/**
	 * TextLiteral is an inner class, so the qualified new binds each constant to COLLECTION. The
	 * first argument is the lookup key and the second the default text, which here is only a
	 * ${...} reference and a trailing space.
	 */
	public final static TextLiteral BRIDGE_SPEC_FLATFILE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral( "bridge_spec_flatfile_import_description", "${FileMetadataCommonImport.common_fs_delimited_description} " );
	public final static TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral( "bp_encoding_name", "Encoding" );
	public final static TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral( "bp_encoding_desc", "The character set encoding files use.\nFYI: The default on Windows is 'Western European (Windows-1252)' and 'Western European (ISO-8859-1)' on other platforms.\nWhen empty the local of the machine reading the file is used." );
	public final static TextLiteral BP_ENCODING_DEFAULT = COLLECTION.new TextLiteral( "bp_encoding_default", "windows-1252" );
	
	public final static TextLiteral BP_DELIMITER_NAME = COLLECTION.new TextLiteral( "bp_delimiter_name", "Delimiter" );
	public final static TextLiteral BP_DELIMITER_DESC = COLLECTION.new TextLiteral( "bp_delimiter_desc", "By default, the delimiter is determined automatically. Use this parameter for special cases when it's needed." );
	public final static TextLiteral BP_DELIMITER_DEFAULT = COLLECTION.new TextLiteral( "bp_delimiter_default", "" );
	
	public final static TextLiteral BP_TOP_SKIP_ROWS_NAME = COLLECTION.new TextLiteral( "bp_top_skip_rows_name", "Top rows to skip" );
	public final static TextLiteral BP_TOP_SKIP_ROWS_DESC = COLLECTION.new TextLiteral( "bp_top_skip_rows_desc", "Number of rows to skip from top" );
	public final static TextLiteral BP_TOP_SKIP_ROWS_DEFAULT = COLLECTION.new TextLiteral( "bp_top_skip_rows_default", "" );
	
	public final static TextLiteral BP_BOTTOM_SKIP_ROWS_NAME = COLLECTION.new TextLiteral( "bp_bottom_skip_rows_name", "Bottom rows to skip" );
	public final static TextLiteral BP_BOTTOM_SKIP_ROWS_DESC = COLLECTION.new TextLiteral( "bp_bottom_skip_rows_desc", "Number of rows to skip to end of file" );
	public final static TextLiteral BP_BOTTOM_SKIP_ROWS_DEFAULT = COLLECTION.new TextLiteral( "bp_bottom_skip_rows_default", "" );

	/**
	 * In these texts, {0} and {1} are placeholders filled by argument index, here the file name
	 * and then the exception.
	 */
	public final static TextLiteral MSG_FILE_IO_ERROR = COLLECTION.new TextLiteral( "msg_file_io_error", "File input/output error. File: '{0}'. Exception: '{1}'." );
	public final static TextLiteral MSG_CSV_TXT_HEADER_IS_INVALID = COLLECTION.new TextLiteral( "msg_csv_txt_header_is_invalid", "csv/txt file header is invalid. File: '{0}'." );
	
	
	public final static TextLiteral MSG_COMMON_LOADING = COLLECTION.new TextLiteral( "msg_common_loading", "Loading metadata from file: '{0}'." );
	public final static TextLiteral MSG_EXCEL_SHEETS_COUNT = COLLECTION.new TextLiteral( "msg_excel_sheets_count", "Found '{0}' sheets." );
	public final static TextLiteral MSG_EXCEL_LOADING_SHEET_STARTED = COLLECTION.new TextLiteral( "msg_excel_loading_sheet_started", "Loading sheet '{0}' started." );
	public final static TextLiteral MSG_EXCEL_COLUMNS_COUNT = COLLECTION.new TextLiteral( "msg_excel_columns_count", "Found '{0}' columns." );
	public final static TextLiteral MSG_EXCEL_LOADED_COLUMN = COLLECTION.new TextLiteral( "msg_excel_loaded_column", "Loaded column '{0}' with type '{1}'." );
	public final static TextLiteral MSG_EXCEL_LOADING_SHEET_FINISHED = COLLECTION.new TextLiteral( "msg_excel_loading_sheet_finished", "Loading sheet '{0}' finished." );

	public final static TextLiteral MSG_CSV_TXT_LOADING_STARTED = COLLECTION.new TextLiteral( "msg_csv_txt_loading_started", "Loading csv/txt '{0}' started." );
	public final static TextLiteral MSG_CSV_TXT_COLUMNS_COUNT = COLLECTION.new TextLiteral( "msg_csv_txt_columns_count", "Found '{0}' columns." );
	public final static TextLiteral MSG_CSV_TXT_LOADED_COLUMN = COLLECTION.new TextLiteral( "msg_csv_txt_loaded_column", "Loaded column '{0}' with type '{1}'." );
	public final static TextLiteral MSG_CSV_TXT_LOADING_FINISHED = COLLECTION.new TextLiteral( "msg_csv_txt_loading_finished", "Loading csv/txt '{0}' finished." );
	public final static TextLiteral MSG_CSV_TXT_RECORD_IS_INVALID = COLLECTION.new TextLiteral( "msg_csv_txt_record_is_invalid", "File '{0}' has invalid record." );
	/**
	 * The key and the text keep the spelling dublicate as written, so any lookup of this key must
	 * use that same spelling.
	 */
	public final static TextLiteral MSG_CSV_TXT_HEADER_DUBLICATE_NAMES = COLLECTION.new TextLiteral( "msg_csv_txt_header_dublicate_names",
			"csv/txt file header contains dublicate names. They were changed. File: '{0}'." );
	public final static TextLiteral MSG_CSV_TXT_MISSING_HEADER_NAMES = COLLECTION.new TextLiteral( "msg_csv_txt_missing_header_names",
			"Number of headers of csv/txt file is less then number of fields in records. Headers were added. File: '{0}'." );


	public final static TextLiteral MSG_DIRECTORY_ERROR = COLLECTION.new TextLiteral( "msg_directory_error", "The directory entered is a file in fact. File: '{0}'.");
	
	/**
	 * Here {0} is the parent directory and {1} the file name, so callers must pass the directory
	 * first.
	 */
	public final static TextLiteral ERR_FILE_NAME_COLLISION = COLLECTION.new TextLiteral( "err_file_name_collision", "There already exists flat file '{1}' in the parent directory '{0}'");
	public final static TextLiteral MSG_COLUMN_NAME_COLLISION = COLLECTION.new TextLiteral( "msg_column_name_collision", "There already exists column '{1}' in the file '{0}'");
	

	
	/**
	 * Looks a literal up by key in the shared collection; what comes back for an unknown key is
	 * left to getLiteral.
	 */
	public static final TextLiteral get(String key) { return COLLECTION.getLiteral(key); }
}
