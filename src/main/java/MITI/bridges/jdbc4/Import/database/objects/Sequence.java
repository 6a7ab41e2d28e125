/*
 * Holds a schema's sequence by its name and by the catalog and schema it lives in, all three
 * passed through getNameString once in the constructor and never changed afterwards.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * A sequence (number generator) of a schema.
 */
public class Sequence extends DbObject
{
    private String catalogName = null;
    private String schemaName = null;

    public Sequence(String catalog, String schema, String name)
    {
        super(getNameString(name));
        catalogName = getNameString(catalog);
        schemaName = getNameString(schema);
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }
}
