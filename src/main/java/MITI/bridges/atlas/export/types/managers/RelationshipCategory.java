package MITI.bridges.atlas.export.types.managers;

/**
 * The category of an Atlas relationship type: a plain association, or an aggregation or
 * composition whose first end holds the second (a composition's parts go with their container).
 */
public enum RelationshipCategory {
	ASSOCIATION,
	AGGREGATION,
	COMPOSITION
}
