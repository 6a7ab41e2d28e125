package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The SQL source of a view, procedure or trigger. A long source may come in several pieces, put
 * back together in position order.
 */
public class SqlText extends DbObject
{
    public enum ObjectType { VIEW, PROCEDURE, TRIGGER, PACKAGE_HEADER, PACKAGE_BODY, UNKNOWN }

    private String catalogName = null;
    private String schemaName = null;
    private String originalName = null;
    private ObjectType objectType = ObjectType.VIEW;
    private String sqlText = null;
    private int position = 0;

    public SqlText(String catalog, String schema, String name)
    {
        super(getNameString(name));
        catalogName = getNameString(catalog);
        schemaName = getNameString(schema);
    }

    /**
     * The first argument (a native id) and the original (unnormalized) name come from trigger
     * sources; the id may be null.
     */
    public SqlText(String nativeId, String catalog, String schema, String name, String originalName)
    {
        this(catalog, schema, name);
        setNativeId(nativeId);
        this.originalName = originalName;
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public String getOriginalName()
    {
        return originalName != null ? originalName : getName();
    }

    public ObjectType getObjectType()
    {
        return objectType;
    }

    public void setObjectType(ObjectType objectType)
    {
        this.objectType = objectType;
    }

    public String getSqlText()
    {
        return sqlText;
    }

    public void setSqlText(String sqlText)
    {
        this.sqlText = sqlText;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }
}
