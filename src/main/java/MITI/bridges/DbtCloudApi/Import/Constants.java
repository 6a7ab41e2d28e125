/*
 * Holds the shared string names used when building dbt model attributes, the REST query-parameter
 * prefixes and the run status values. The MODEL_ATTRIBUTE_* constants are camel-case attribute
 * names. MODEL_ATTRIBUTES maps an upper-case key to each of those names, which allows a
 * case-insensitive lookup: a caller upper-cases its input and reads the map, as the generic
 * operation in the import class does with the requested attribute names.
 */
package MITI.bridges.DbtCloudApi.Import;

import java.util.HashMap;
import java.util.Map;

public class Constants {

	/**
	 * Name of the attribute group that the model attributes below belong to.
	 */
	public static final String ATTRIBUTE_GROUP_MODEL_ATTRIBUTES="MODEL ATTRIBUTES";
	/**
	 * Each MODEL_ATTRIBUTE_* constant from here to MODEL_ATTRIBUTE_ACCESS is the value of exactly
	 * one entry in MODEL_ATTRIBUTES: 49 constants and 49 entries. A new attribute therefore needs
	 * both a constant and a matching put, or lookups of it return null.
	 */
	public static final String MODEL_ATTRIBUTE_RUN_ID="runId";
	public static final String MODEL_ATTRIBUTE_ACCOUNT_ID="accountId";
	public static final String MODEL_ATTRIBUTE_PROJECT_ID="projectId";
	public static final String MODEL_ATTRIBUTE_ENVIRONMENT_ID="environmentId";
	public static final String MODEL_ATTRIBUTE_JOB_ID="jobId";
	public static final String MODEL_ATTRIBUTE_RESOURCE_TYPE="resourceType";
	public static final String MODEL_ATTRIBUTE_UNIQUE_ID="uniqueId";
	public static final String MODEL_ATTRIBUTE_NAME="name";
	public static final String MODEL_ATTRIBUTE_DESCRIPTION="description";
	public static final String MODEL_ATTRIBUTE_META="meta";
	public static final String MODEL_ATTRIBUTE_DBT_VERSION="dbtVersion";
	public static final String MODEL_ATTRIBUTE_TAGS="tags";
	public static final String MODEL_ATTRIBUTE_DATABASE="database";
	public static final String MODEL_ATTRIBUTE_SCHEMA="schema";
	public static final String MODEL_ATTRIBUTE_ALIAS="alias";
	public static final String MODEL_ATTRIBUTE_INVOCATION_ID="invocationId";
	public static final String MODEL_ATTRIBUTE_ARGS="args";
	public static final String MODEL_ATTRIBUTE_ERROR="error";
	public static final String MODEL_ATTRIBUTE_STATUS="status";
	public static final String MODEL_ATTRIBUTE_SKIP="skip";
	public static final String MODEL_ATTRIBUTE_COMPILE_STARTED_AT="compileStartedAt";
	public static final String MODEL_ATTRIBUTE_COMPILE_COMPLETED_AT="compileCompletedAt";
	public static final String MODEL_ATTRIBUTE_EXECUTE_STARTED_AT="executeStartedAt";
	public static final String MODEL_ATTRIBUTE_EXECUTE_COMPLETED_AT="executeCompletedAt";
	public static final String MODEL_ATTRIBUTE_EXECUTION_TIME="executionTime";
	public static final String MODEL_ATTRIBUTE_THREAD_ID="threadId";
	public static final String MODEL_ATTRIBUTE_RUN_GENERATED_AT="runGeneratedAt";
	public static final String MODEL_ATTRIBUTE_RUN_ELAPSED_TIME="runElapsedTime";
	public static final String MODEL_ATTRIBUTE_DEPENDS_ON="dependsOn";
	public static final String MODEL_ATTRIBUTE_PACKAGE_NAME="packageName";
	public static final String MODEL_ATTRIBUTE_TYPE="type";
	public static final String MODEL_ATTRIBUTE_OWNER="owner";
	public static final String MODEL_ATTRIBUTE_COMMENT="comment";
	public static final String MODEL_ATTRIBUTE_CHILDREN_L1="childrenL1";
	/**
	 * The SQL and code variants (rawSql/rawCode, compiledSql/compiledCode) are separate names with
	 * separate map keys, so a lookup of either spelling resolves on its own.
	 */
	public static final String MODEL_ATTRIBUTE_RAW_SQL="rawSql";
	public static final String MODEL_ATTRIBUTE_RAW_CODE="rawCode";
	public static final String MODEL_ATTRIBUTE_COMPILED_SQL="compiledSql";
	public static final String MODEL_ATTRIBUTE_COMPILED_CODE="compiledCode";
	public static final String MODEL_ATTRIBUTE_LANGUAGE="language";
	public static final String MODEL_ATTRIBUTE_MATERIALIZED_TYPE="materializedType";
	public static final String MODEL_ATTRIBUTE_PACKAGES="packages";
	public static final String MODEL_ATTRIBUTE_COLUMNS="columns";
	public static final String MODEL_ATTRIBUTE_STATS="stats";
	public static final String MODEL_ATTRIBUTE_RUN_RESULTS="runResults";
	public static final String MODEL_ATTRIBUTE_PARENTS_MODELS="parentsModels";
	public static final String MODEL_ATTRIBUTE_PARENTS_SOURCES="parentsSources";
	public static final String MODEL_ATTRIBUTE_TESTS="tests";
	public static final String MODEL_ATTRIBUTE_DBT_GROUP="dbtGroup";
	public static final String MODEL_ATTRIBUTE_ACCESS="access";
	
	/**
	 * Filled by an instance initializer on an anonymous HashMap subclass, so every entry is in
	 * place before the field is first read. Lookups are exact on the key: a missing key yields
	 * null, not an exception.
	 */
	public static final Map<String, String> MODEL_ATTRIBUTES = new HashMap<String, String>() {
        {
                // Each key is its value upper-cased with nothing else changed, e.g.
                // "ExecutionTime".toUpperCase() gives "EXECUTIONTIME", which maps to
                // "executionTime". "execution_time" upper-cases to "EXECUTION_TIME", which is not
                // a key, so underscores or spaces in the input make the lookup return null.
                put("RUNID", MODEL_ATTRIBUTE_RUN_ID);
                put("ACCOUNTID", MODEL_ATTRIBUTE_ACCOUNT_ID);
                put("PROJECTID", MODEL_ATTRIBUTE_PROJECT_ID);
                put("ENVIRONMENTID", MODEL_ATTRIBUTE_ENVIRONMENT_ID);
                put("JOBID", MODEL_ATTRIBUTE_JOB_ID);
                put("RESOURCETYPE", MODEL_ATTRIBUTE_RESOURCE_TYPE);
                put("UNIQUEID", MODEL_ATTRIBUTE_UNIQUE_ID);
                put("NAME", MODEL_ATTRIBUTE_NAME);
                put("DESCRIPTION", MODEL_ATTRIBUTE_DESCRIPTION);
                put("META", MODEL_ATTRIBUTE_META);
                put("DBTVERSION", MODEL_ATTRIBUTE_DBT_VERSION);
                put("TAGS", MODEL_ATTRIBUTE_TAGS);
                put("DATABASE", MODEL_ATTRIBUTE_DATABASE);
                put("SCHEMA", MODEL_ATTRIBUTE_SCHEMA);
                put("ALIAS", MODEL_ATTRIBUTE_ALIAS);
                put("INVOCATIONID", MODEL_ATTRIBUTE_INVOCATION_ID);
                put("ARGS", MODEL_ATTRIBUTE_ARGS);
                put("ERROR", MODEL_ATTRIBUTE_ERROR);
                put("STATUS", MODEL_ATTRIBUTE_STATUS);
                put("SKIP", MODEL_ATTRIBUTE_SKIP);
                put("COMPILESTARTEDAT", MODEL_ATTRIBUTE_COMPILE_STARTED_AT);
                put("COMPILECOMPLETEDAT", MODEL_ATTRIBUTE_COMPILE_COMPLETED_AT);
                put("EXECUTESTARTEDAT", MODEL_ATTRIBUTE_EXECUTE_STARTED_AT);
                put("EXECUTECOMPLETEDAT", MODEL_ATTRIBUTE_EXECUTE_COMPLETED_AT);
                put("EXECUTIONTIME", MODEL_ATTRIBUTE_EXECUTION_TIME);
                put("THREADID", MODEL_ATTRIBUTE_THREAD_ID);
                put("RUNGENERATEDAT", MODEL_ATTRIBUTE_RUN_GENERATED_AT);
                put("RUNELAPSEDTIME", MODEL_ATTRIBUTE_RUN_ELAPSED_TIME);
                put("DEPENDSON", MODEL_ATTRIBUTE_DEPENDS_ON);
                put("PACKAGENAME", MODEL_ATTRIBUTE_PACKAGE_NAME);
                // "TYPE", "RESOURCETYPE" and "MATERIALIZEDTYPE" are distinct keys; because
                // matching is on the whole key, "TYPE" resolves only to "type" and never to the
                // longer names.
                put("TYPE", MODEL_ATTRIBUTE_TYPE);
                put("OWNER", MODEL_ATTRIBUTE_OWNER);
                put("COMMENT", MODEL_ATTRIBUTE_COMMENT);
                // The key keeps the digit from the value, so the input must be "childrenL1" in
                // some casing; "children" alone finds nothing.
                put("CHILDRENL1", MODEL_ATTRIBUTE_CHILDREN_L1);
                put("RAWSQL", MODEL_ATTRIBUTE_RAW_SQL);
                put("RAWCODE", MODEL_ATTRIBUTE_RAW_CODE);
                put("COMPILEDSQL", MODEL_ATTRIBUTE_COMPILED_SQL);
                put("COMPILEDCODE", MODEL_ATTRIBUTE_COMPILED_CODE);
                put("LANGUAGE", MODEL_ATTRIBUTE_LANGUAGE);
                put("MATERIALIZEDTYPE", MODEL_ATTRIBUTE_MATERIALIZED_TYPE);
                put("PACKAGES", MODEL_ATTRIBUTE_PACKAGES);
                put("COLUMNS", MODEL_ATTRIBUTE_COLUMNS);
                put("STATS", MODEL_ATTRIBUTE_STATS);
                put("RUNRESULTS", MODEL_ATTRIBUTE_RUN_RESULTS);
                put("PARENTSMODELS", MODEL_ATTRIBUTE_PARENTS_MODELS);
                put("PARENTSSOURCES", MODEL_ATTRIBUTE_PARENTS_SOURCES);
                put("TESTS", MODEL_ATTRIBUTE_TESTS);
                put("DBTGROUP", MODEL_ATTRIBUTE_DBT_GROUP);
                put("ACCESS", MODEL_ATTRIBUTE_ACCESS);
        }
	};
	
	/**
	 * Each prefix already ends in "=", so the value is appended directly, e.g. QUERY_PARAM_LIMIT +
	 * 100 gives "limit=100". The "?" and "&" separators are not part of these constants.
	 */
	public static final String QUERY_PARAM_LIMIT = "limit=";
	public static final String QUERY_PARAM_OFFSET="offset=";
	public static final String QUERY_PARAM_ORDER_BY = "order_by=";
	public static final String QUERY_PARAM_STATUS="status=";
	public static final String QUERY_PARAM_JOB_DEFINITION_ID="job_definition_id=";
	
	/**
	 * Status strings are lower case, so they only match lower-case input under an exact equals.
	 * The constant SKIPPER holds the value "skipped".
	 */
	public static class RunStatus {
		public static final String SUCCESS = "success";
		public static final String FAILED = "failed";
		public static final String SKIPPER = "skipped";
	}

}
