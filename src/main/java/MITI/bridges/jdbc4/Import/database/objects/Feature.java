package MITI.bridges.jdbc4.Import.database.objects;

/**
 * A column of a table or view (or, through Argument, of a procedure). The type is kept as the
 * driver reports it: the type name (for JDBC the java.sql.Types code as text) and its display name.
 */
public class Feature extends DbObject
{
    private String catalogName = null;
    private String schemaName = null;
    private String classifierName = null;
    private String typeName = null;
    private String typeDisplayName = null;
    private String nativeType = null;
    private int size = 0;
    private int scale = 0;
    private int position = 0;
    private boolean nullable = true;
    private String defaultValue = null;
    private boolean isIdentity = false;
    private String startValue = null;
    private String increment = null;
    private String maxValue = null;
    private String definition = null;
    private Classifier.ClassifierType featureClassifierType = Classifier.ClassifierType.UNKNOWN;

    /**
     * A canonical name that differs from the name marks the feature case-sensitive; null leaves
     * the flag unset.
     */
    public Feature(String catalog, String schema, String classifier, String name, String canonicalName)
    {
        super(getNameString(name));
        catalogName = getNameString(catalog);
        schemaName = getNameString(schema);
        classifierName = getNameString(classifier);
        setCanonicalName(canonicalName);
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

    /**
     * Builds a new Classifier on each call from the owner names; null for a feature without owner.
     */
    public Classifier getClassifier()
    {
        return classifierName == null ? null : new Classifier(catalogName, schemaName, classifierName);
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    /**
     * The display name, else the type name.
     */
    public String getTypeDisplayName()
    {
        return typeDisplayName != null ? typeDisplayName : typeName;
    }

    public void setTypeDisplayName(String typeDisplayName)
    {
        this.typeDisplayName = typeDisplayName;
    }

    public String getNativeType()
    {
        return nativeType != null ? nativeType : getTypeDisplayName();
    }

    public void setNativeType(String nativeType)
    {
        this.nativeType = nativeType;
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

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public boolean isNullable()
    {
        return nullable;
    }

    public void setNullable(boolean nullable)
    {
        this.nullable = nullable;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public void setIsIdentity(boolean isIdentity)
    {
        this.isIdentity = isIdentity;
    }

    public String getStartValue()
    {
        return startValue;
    }

    public void setStartValue(String startValue)
    {
        this.startValue = startValue;
    }

    public String getIncrement()
    {
        return increment;
    }

    public void setIncrement(String increment)
    {
        this.increment = increment;
    }

    public String getMaxValue()
    {
        return maxValue;
    }

    public void setMaxValue(String maxValue)
    {
        this.maxValue = maxValue;
    }

    /**
     * The expression that computes a generated column, or null.
     */
    public String getDefinition()
    {
        return definition;
    }

    public void setDefinition(String definition)
    {
        this.definition = definition;
    }

    /**
     * The kind of classifier (table, view, ...) the feature belongs to, when the importer knows it.
     */
    public Classifier.ClassifierType getFeatureClassifierType()
    {
        return featureClassifierType;
    }

    public void setFeatureClassifierType(Classifier.ClassifierType featureClassifierType)
    {
        this.featureClassifierType = featureClassifierType;
    }
}
