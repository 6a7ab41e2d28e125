/*
 * Holds an alias by its own catalog, schema and name, and by the catalog, schema and name of the
 * object it points to. The constructor passes all six names through getNameString once.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * An alias of a table or view: its own catalog/schema/name and those of the object it names.
 */
public class Synonym extends DbObject
{
    public enum SynonymType { PRIVATE, PUBLIC }

    private String catalogName = null;
    private String schemaName = null;
    private String targetCatalogName = null;
    private String targetSchemaName = null;
    private String targetName = null;
    /**
     * Starts as PRIVATE; only this initial value sets it here.
     */
    private SynonymType synonymType = SynonymType.PRIVATE;

    /**
     * The target parts can differ from the synonym's own, for example a synonym in one schema
     * naming a table in another.
     */
    public Synonym(String catalog, String schema, String name, String targetCatalog, String targetSchema, String targetName)
    {
        super(getNameString(name));
        catalogName = getNameString(catalog);
        schemaName = getNameString(schema);
        targetCatalogName = getNameString(targetCatalog);
        targetSchemaName = getNameString(targetSchema);
        this.targetName = getNameString(targetName);
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public SynonymType getSynonymType()
    {
        return synonymType;
    }
}
