package MITI.bridges.atlas.export.types.managers;

/**
 * The cardinality of a relationship end or attribute of an Atlas type.
 */
public enum Cardinality {
	SINGLE,
	LIST,
	SET
}
