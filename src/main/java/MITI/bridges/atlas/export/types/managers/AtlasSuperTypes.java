package MITI.bridges.atlas.export.types.managers;

/**
 * The built-in Atlas types the exported types derive from: Referenceable (a qualified name),
 * Asset (with a name, description and owner), DataSet (an asset that holds data, an input or
 * output of lineage) and Process (the lineage from its input data sets to its outputs).
 */
public enum AtlasSuperTypes {
	Referenceable,
	Asset,
	DataSet,
	Process
}
