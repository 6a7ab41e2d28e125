/*
 * Defines the search subsystem's log and user-facing messages as constants in one text literal
 * collection named "Search". Each constant pairs a lowercase key with a default English pattern.
 * Callers fill the pattern's numbered placeholders {0}, {1}, ... in the order noted for each
 * message. Every constant is created as an inner TextLiteral bound to the single private instance
 * held in COLLECTION, so that field must be initialized before any of them.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class SearchLiterals extends TextLiteralCollection {

	/**
	 * Prevent instantiation.
	 */
	private SearchLiterals() {
		// Passes the collection name shared by every literal below. The private constructor leaves
		// COLLECTION as the sole instance.
		super("Search");
	}

	/**
	 * This field must stay above the literals. Static fields initialize in source order, and
	 * COLLECTION.new on a still-null COLLECTION would throw a NullPointerException while the class
	 * loads.
	 */
	private static TextLiteralCollection COLLECTION = new SearchLiterals();
	
	/**
	 * Takes two counts: {0} is all models and {1} is those already indexed.
	 */
	public static final TextLiteral INIT_SEARCH_INDEX = COLLECTION.new TextLiteral(
			"init_search_index",
			"Initializing the search index: Total models {0}. Total indexed models {1}."
			);
	
	public static final TextLiteral DELETE_UNUSED_MODEL = COLLECTION.new TextLiteral(
			"delete_unused_model",
			"Deleting index for unused model {0}."
			);
	
	public static final TextLiteral INDEXING_MODEL = COLLECTION.new TextLiteral(
			"indexing_model",
			"Indexing model {0}."
			);
	
	public static final TextLiteral DELETING_MODEL = COLLECTION.new TextLiteral(
			"deleting_model",
			"Deleting index for model {0}."
			);
	
	/**
	 * {0} identifies the model and {1} is the failure message. ERR_DELETE_MODEL_FAILED uses the
	 * same argument order for deletion.
	 */
	public static final TextLiteral ERR_ADD_MODEL_FAILED = COLLECTION.new TextLiteral(
			"err_add_model_failed",
			"Failed to index model '{0}'. Error message is: {1}"
	);

	public static final TextLiteral ERR_DELETE_MODEL_FAILED = COLLECTION.new TextLiteral(
			"err_delete_model_failed",
			"Failed to delete index for model '{0}'. Error message is: {1}"
	);

	/**
	 * Elapsed time here is in seconds, unlike AUTO_COMPLETE_TOTAL_TIME and DBG_TIME_LIST_RES,
	 * which take milliseconds.
	 */
	public static final TextLiteral INIT_SEARCH_INDEX_DONE = COLLECTION.new TextLiteral(
			"init_search_index_done",
			"The search index is initialized. Total time: {0} seconds."
			);
	
	public static final TextLiteral EXPLAIN_SCORE = COLLECTION.new TextLiteral(
			"explain_score",
			"Document '{0}' with id '{1}' explain score: {2}"
			);
	
	/**
	 * Takes four arguments in fixed order: elapsed milliseconds, total hit count, number
	 * retrieved, then the query text.
	 */
	public static final TextLiteral DBG_TIME_LIST_RES = COLLECTION.new TextLiteral(
			"dbg_time_list_res",
			"Search list results (Total: {0} ms, Total hits: {1}, Retrieved: {2}), Query: '{3}'"
			);

	public static final TextLiteral FORCE_MERGE_DELETES_TOTAL_TIME = COLLECTION.new TextLiteral(
			"force_merge_deletes_total_time",
			"Merging of all segments that have deleted documents took: {0} seconds."
			);

	public static final TextLiteral AUTO_COMPLETE_TOTAL_TIME = COLLECTION.new TextLiteral(
			"auto_complete_total_time",
			"Auto complete took: {0} milliseconds"
			);

	public static final TextLiteral INDEX_VERSION_NOT_CURRENT = COLLECTION.new TextLiteral(
			"index_version_not_current",
			// {0} is the current supported index version, {1} is the found index version
			"Search index version is unknown or not up to date. Current supported version is {0}. Index version is {1}. Index will be rebuilt."
	);

	public static final TextLiteral CREATE_SEARCH_INDEX = COLLECTION.new TextLiteral(
			"create_search_index",
			"Search index is not found. Creating a new search index..."
	);

	/**
	 * Covers the reverse case of INDEX_VERSION_NOT_CURRENT with the same argument order: {0} is
	 * the supported version and {1} is the index version.
	 */
	public static final TextLiteral ERR_CURRENT_VERSION_OLDER_INDEX_VERSION = COLLECTION.new TextLiteral(
			"err_current_version_older_index_version",
			"Initializing search index failed. Current supported version {0} is older than the index version {1}"
	);

	public static final TextLiteral SEARCH_QUERIES_LOGGED = COLLECTION.new TextLiteral(
			"search_queries_logged",
			// {0} is the name of the file where search queries are logged
			"Search queries are logged in file {0}."
	);

	/**
	 * {0} here is a directory to create, not a file name as in SEARCH_QUERIES_LOGGED.
	 */
	public static final TextLiteral SEARCH_QUERIES_NOT_LOGGED = COLLECTION.new TextLiteral(
			"search_queries_not_logged",
			"Search queries are not logged. Create a directory {0} and restart MM Web Application (Tomcat) Server if you want to log search queries."
	);

	public static final TextLiteral CANT_LOG_SEARCH_QUERY = COLLECTION.new TextLiteral(
			"cant_log_search_query",
			"Cannot log search query. Reason is: {0}."
	);

	public static final TextLiteral ERR_INDEX_WRITER_COMMIT_FAILED = COLLECTION.new TextLiteral(
			"err_index_writer_commit_failed",
			// {0} is failure message
			"Index writer commit failed. Error message is: '{0}'"
	);

	public static final TextLiteral ERR_OPEN_INDEX_READER = COLLECTION.new TextLiteral(
			"err_open_index_reader",
			// {0} is failure message
			"Failed to open an search index reader. Error message is: '{0}'"
	);

	public static final TextLiteral ERR_ACQUIRE_INDEX_SEARCHER = COLLECTION.new TextLiteral(
			"err_acquire_index_searcher",
			// {0} is failure message
			"Failed to acquire an search index searcher. Error message is: '{0}'"
	);

	public static final TextLiteral ERR_RELEASE_INDEX_SEARCHER = COLLECTION.new TextLiteral(
			"err_release_index_searcher",
			// {0} is failure message
			"Failed to release an search index searcher. Error message is: '{0}'"
	);

	/**
	 * Takes no arguments.
	 */
	public static final TextLiteral DBG_INDEX_WRITER_COMMIT_SUCCEEDED = COLLECTION.new TextLiteral(
			"dbg_index_writer_commit_succeeded",
			"Index writer commit succeeded."
	);

	public static final TextLiteral DBG_MODELS_NOT_INDEXED = COLLECTION.new TextLiteral(
			"dbg_models_not_indexed",
			// {0} is list of model ids
			"Model(s) [{0}] are not ready for search: building index either has failed or is still in progress."
	);

}
