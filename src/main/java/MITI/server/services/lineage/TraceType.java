package MITI.server.services.lineage;

/**
 * The kinds of lineage trace: data lineage (upstream) and impact (downstream), the overviews of a
 * model, content dependencies, joins, the semantic traces and the related reports and processes.
 */
public enum TraceType {
	DATA_LINEAGE,
	DATA_IMPACT,
	DATA_OVERVIEW,
	SUMMARY_OVERVIEW,
	TRANSFORMATION_OVERVIEW,
	FULL_OVERVIEW,
	CONTENT_DEPENDENCIES,
	JOIN_RELATIONSHIPS,
	SEMANTIC_DEFINITION,
	SEMANTIC_ONLY_DEFINITION,
	SEMANTIC_USAGE,
	RELATED_REPORTS,
	PROCESS_USAGE
}
