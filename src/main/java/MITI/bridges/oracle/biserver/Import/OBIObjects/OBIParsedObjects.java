/*
 * Gathers the objects read from one repository file, with one OBIObjectHashtable per kind. Each
 * table keeps file order for iteration and finds the first object of an id, comparing ids without
 * quotes, outer spaces or letter case. Six kinds have a second table built with true, which
 * indexes by qualified name rather than by id. The UDML parser adds to many of the by-id tables
 * while reading, then links children to parents through findFirst.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * The objects that the parser of a repository file read, by kind: each table by id, and the ones
 * that expressions name also by qualified name (the tables ending in QName, for XML files whose
 * ids are not names).
 */
public class OBIParsedObjects
{
	public OBIObjectHashtable<OBIDatabase> obiDatabases = new OBIObjectHashtable<OBIDatabase>();
	public OBIObjectHashtable<OBIDatabaseCatalog> obiCatalogs = new OBIObjectHashtable<OBIDatabaseCatalog>();
	public OBIObjectHashtable<OBIDatabaseSchema> obiSchemas = new OBIObjectHashtable<OBIDatabaseSchema>();
	public OBIObjectHashtable<OBIConnectionPool> obiConnectionPools = new OBIObjectHashtable<OBIConnectionPool>();
	public OBIObjectHashtable<OBITable> obiTables = new OBIObjectHashtable<OBITable>();
	/**
	 * The physical tables again, found by qualifiedNameId; of two tables with equal qualified
	 * names only the first is found, though both are iterated.
	 */
	public OBIObjectHashtable<OBITable> obiTablesQName = new OBIObjectHashtable<OBITable>(true);
	public OBIObjectHashtable<OBIColumn> obiColumns = new OBIObjectHashtable<OBIColumn>();
	/**
	 * The physical columns by qualified name, with the same first-wins rule.
	 */
	public OBIObjectHashtable<OBIColumn> obiColumnsQName = new OBIObjectHashtable<OBIColumn>(true);
	public OBIObjectHashtable<OBITableKey> obiTableKeys = new OBIObjectHashtable<OBITableKey>();
	/**
	 * The UDML parser's linking fills each foreign key's columns from obiColumns, using its column
	 * ids.
	 */
	public OBIObjectHashtable<OBIForeignKey> obiForeignKeys = new OBIObjectHashtable<OBIForeignKey>();
	public OBIObjectHashtable<OBIJoin> obiJoins = new OBIObjectHashtable<OBIJoin>();
	public OBIObjectHashtable<OBIPhysicalDisplayFolder> obiPhysicalDisplayFolders = new OBIObjectHashtable<OBIPhysicalDisplayFolder>();
	/**
	 * Linking appends to each area the ids of the logical tables and dimensions whose id, minus
	 * its last part, is the area's id.
	 */
	public OBIObjectHashtable<OBISubjectArea> obiSubjectAreas = new OBIObjectHashtable<OBISubjectArea>();
	public OBIObjectHashtable<OBILogicalTable> obiLogicalTables = new OBIObjectHashtable<OBILogicalTable>();
	/**
	 * Logical tables by qualified name.
	 */
	public OBIObjectHashtable<OBILogicalTable> obiLogicalTablesQName = new OBIObjectHashtable<OBILogicalTable>(true);
	public OBIObjectHashtable<OBILogicalColumn> obiLogicalColumns = new OBIObjectHashtable<OBILogicalColumn>();
	/**
	 * Logical columns by qualified name.
	 */
	public OBIObjectHashtable<OBILogicalColumn> obiLogicalColumnsQName = new OBIObjectHashtable<OBILogicalColumn>(true);
	/**
	 * Linking appends each source's id to the logical table that its id's parent names.
	 */
	public OBIObjectHashtable<OBILogicalTableSource> obiLogicalTableSources = new OBIObjectHashtable<OBILogicalTableSource>();
	public OBIObjectHashtable<OBILogicalKey> obiLogicalKeys = new OBIObjectHashtable<OBILogicalKey>();
	public OBIObjectHashtable<OBILogicalForeignKey> obiLogicalForeignKeys = new OBIObjectHashtable<OBILogicalForeignKey>();
	public OBIObjectHashtable<OBIRole> obiRoles = new OBIObjectHashtable<OBIRole>();
	public OBIObjectHashtable<OBIRoleRelationship> obiRoleRelationships = new OBIObjectHashtable<OBIRoleRelationship>();
	public OBIObjectHashtable<OBIDimension> obiDimensions = new OBIObjectHashtable<OBIDimension>();
	public OBIObjectHashtable<OBILevel> obiLevels = new OBIObjectHashtable<OBILevel>();
	/**
	 * Levels by qualified name.
	 */
	public OBIObjectHashtable<OBILevel> obiLevelsQName = new OBIObjectHashtable<OBILevel>(true);
	public OBIObjectHashtable<OBIMeasure> obiMeasures = new OBIObjectHashtable<OBIMeasure>();
	public OBIObjectHashtable<OBIAggregateRule> obiAggregateRules = new OBIObjectHashtable<OBIAggregateRule>();
	public OBIObjectHashtable<OBILogicalDisplayFolder> obiLogicalDisplayFolders = new OBIObjectHashtable<OBILogicalDisplayFolder>();
	public OBIObjectHashtable<OBICatalogFolder> obiCatalogFolders = new OBIObjectHashtable<OBICatalogFolder>();
	public OBIObjectHashtable<OBIEntityFolder> obiEntityFolders = new OBIObjectHashtable<OBIEntityFolder>();
	public OBIObjectHashtable<OBIFolderAttribute> obiFolderAttributes = new OBIObjectHashtable<OBIFolderAttribute>();
	public OBIObjectHashtable<OBIPresentationHierarchy> obiPresentationHierarchies = new OBIObjectHashtable<OBIPresentationHierarchy>();
	public OBIObjectHashtable<OBIPresentationLevel> obiPresentationLevels = new OBIObjectHashtable<OBIPresentationLevel>();
	public OBIObjectHashtable<OBIVariable> obiVariables = new OBIObjectHashtable<OBIVariable>();
	/**
	 * Variables by qualified name.
	 */
	public OBIObjectHashtable<OBIVariable> obiVariablesQName = new OBIObjectHashtable<OBIVariable>(true);
	/**
	 * Linking appends to a block, once, the id of each variable whose BLOCK clause names it.
	 */
	public OBIObjectHashtable<OBIVariableInitBlock> obiVariableInitBlocks = new OBIObjectHashtable<OBIVariableInitBlock>();
}
