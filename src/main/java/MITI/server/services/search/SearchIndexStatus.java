/*
 * Lists the three states a model's search index can report: ready, failed or building.
 */
package MITI.server.services.search;

public enum SearchIndexStatus {
	READY, FAILED, BUILDING;
}
