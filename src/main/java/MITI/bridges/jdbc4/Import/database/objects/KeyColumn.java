/*
 * Describes one column of a key, used at either end of an Association, with its owner names, key
 * name, position, primary, unique and disabled flags. The constant labels come in two parallel
 * sets, one with the Pk prefix and one with the Fk prefix, so the same fields can be named for
 * each end. The constructor normalizes every name, but setCatalogName stores its argument
 * unchanged.
 */
package MITI.bridges.jdbc4.Import.database.objects;

public class KeyColumn extends DbObject
{
    public static final String NAME = "PkName";
    public static final String CATALOG_NAME = "PkCatalogName";
    public static final String SCHEMA_NAME = "PkSchemaName";
    public static final String CLASSIFIER_NAME = "PkClassifierName";
    public static final String KEY_NAME = "PkKeyName";

    public static final String COMMENT = "PkComment";
    public static final String NATIVE_ID = "PkNativeId";
    public static final String POSITION = "PkPosition";
    public static final String PRIMARY = "PkPrimary";
    public static final String UNIQUE = "PkUnique";
    public static final String IS_DISABLED = "PkIsDisabled";

    public static final String FK_NAME = "FkName";
    public static final String FK_CATALOG_NAME = "FkCatalogName";
    public static final String FK_SCHEMA_NAME = "FkSchemaName";
    public static final String FK_CLASSIFIER_NAME = "FkClassifierName";
    public static final String FK_KEY_NAME = "FkKeyName";

    public static final String FK_COMMENT = "FkComment";
    public static final String FK_NATIVE_ID = "FkNativeId";
    public static final String FK_POSITION = "FkPosition";
    public static final String FK_PRIMARY = "FkPrimary";
    public static final String FK_UNIQUE = "FkUnique";
    public static final String FK_IS_DISABLED = "FkIsDisabled";

    private String catalogName = null;
    private String schemaName = null;
    private String classifierName = null;
    private String keyName = null;
    private short position = 0;
    private boolean primary = false;
    private boolean unique = false;
    /**
     * Has no initializer, so it starts false as a Java field default.
     */
    private boolean isDisabled;

    public KeyColumn(String catalog, String schema, String classifier, String key, String name) 
    {
        super(getNameString(name));
        this.catalogName = getNameString(catalog);
        this.schemaName = getNameString(schema);
        this.classifierName = getNameString(classifier);
        this.keyName = getNameString(key);
    }
    public void setCatalogName(String catalogName)
    {
    	// Unlike the constructor, this stores the value as given, so it is neither trimmed in
    	// truncate mode nor interned.
    	this.catalogName = catalogName;
    }
    
    public String getCatalogName()
    {
        return catalogName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public String getClassifierName()
    {
        return classifierName;
    }

    public String getKeyName()
    {
        return keyName;
    }

    public short getPosition()
    {
        return position;
    }

    public void setPosition(short position)
    {
        this.position = position;
    }

    public boolean getPrimary()
    {
        return primary;
    }

    public void setPrimary(boolean primary)
    {
        this.primary = primary;
    }

    public boolean getUnique()
    {
        return unique;
    }

    public void setUnique(boolean unique)
    {
        this.unique = unique;
    }

    public Feature getFeature()
    {
        // Passes the column's own name twice, as both the name and the canonical name of the new
        // Feature.
        return new Feature(catalogName, schemaName, classifierName, getName(), getName());
    }

    public void setDisabled(boolean isDisabled)
    {
        this.isDisabled = isDisabled;
    }

    public boolean isDisabled()
    {
        return this.isDisabled;
    }
}
