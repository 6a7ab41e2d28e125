/*
 * Holds shared string constants: a property usage tag, the native type names used for folders, the
 * file-name prefix that marks GraphQL model exports, and regex patterns for prefixed ids.
 */
package MITI.bridges.DbtFile.Import;

public class Constants {
	public static final String PROPERTY_USAGE_DBT = "DBT";
	
	public static final String NATIVE_TYPE_PROJECT = "Project";
	public static final String NATIVE_TYPE_ENVIRONMENT = "Environment";
	public static final String NATIVE_TYPE_JOB = "Job";
	
	public static final String MODELS_PREFIX = "GRAPHQL_MODELS_";
	public static final String JOB_MODEL_ID_PATTERN = "J[0-9]+\\..*\\..*\\..*";
	public static final String JOB_ID_PATTERN = "J[0-9]+";
	public static final String PROJECT_ID_PATTERN = "P[0-9]+";
}
