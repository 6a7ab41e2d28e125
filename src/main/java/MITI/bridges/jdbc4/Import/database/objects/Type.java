package MITI.bridges.jdbc4.Import.database.objects;

/**
 * A data type of a schema, by its name and the name it is displayed with, with its size and scale
 * (a column type of the SAP HANA table functions and remote sources).
 */
public class Type extends DbObject
{
    private String catalogName = null;
    private String schemaName = null;
    private String typeDisplayName = null;
    private int size = 0;
    private int scale = 0;

    public Type(String catalog, String schema, String name, String displayName)
    {
        super(getNameString(name));
        catalogName = getNameString(catalog);
        schemaName = getNameString(schema);
        typeDisplayName = displayName;
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public String getTypeDisplayName()
    {
        return typeDisplayName;
    }

    public int getSize()
    {
        return size;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public int getScale()
    {
        return scale;
    }

    public void setScale(int scale)
    {
        this.scale = scale;
    }
}
