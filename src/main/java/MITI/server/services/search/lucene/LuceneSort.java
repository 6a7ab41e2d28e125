/*
 * Sort orders a search can ask for: none, name, business name or score.
 */
package MITI.server.services.search.lucene;

public enum LuceneSort {
	NONE,
	NAME,
	BUSINESS_NAME,
	SCORE
}
