/*
 * Records one column's membership in an index: its owner names, the index name, its position in
 * the index, a qualifier, the unique and clustered flags, sort order, a disabled flag and an
 * optional candidate key name. The constructor normalizes all names through getNameString, and the
 * remaining fields are filled in through setters. getFeature turns the column into a Feature, and
 * getCandidateKeyName falls back to the index name.
 */
package MITI.bridges.jdbc4.Import.database.objects;

public class IndexMember extends DbObject
{
    public static final String CATALOG_NAME = "CatalogName";
    public static final String SCHEMA_NAME = "SchemaName";
    public static final String CLASSIFIER_NAME = "ClassifierName";
    public static final String INDEX_NAME = "IndexName";
    public static final String POSITION = "Position";
    public static final String INDEX_QUALIFIER = "IndexQualifier";
    public static final String UNIQUE = "Unique";
    public static final String CLUSTERED = "Clustered";
    public static final String ASCENDING = "Ascending";
    public static final String IS_DISABLED = "IsDisabled";
    public static final String CANDIDATE_KEY_NAME = "CandidateKeyName";

    private String catalogName = null;
    private String schemaName = null;
    private String classifierName = null;
    private String indexName = null;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private short position = 0;
    private String indexQualifier = null;
    private boolean unique = false;
    private boolean clustered = false;
    /**
     * Starts ascending, so only setAscending(false) marks a descending column.
     */
    private boolean ascending = true;
    private boolean isDisabled = false;
    private String candidateKeyName = null;

    public IndexMember(String catalog, String schema, String classifier, String index, String name)
    {
        super(getNameString(name));
        this.catalogName = getNameString(catalog);
        this.schemaName = getNameString(schema);
        this.classifierName = getNameString(classifier);
        this.indexName = getNameString(index);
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

    public String getIndexName()
    {
        return indexName;
    }

    public short getPosition()
    {
        return position;
    }

    public void setPosition(short position)
    {
        this.position = position;
    }

    public void setIndexQualifier(String indexQualifier)
    {
        this.indexQualifier = indexQualifier;
    }

    public String getIndexQualifier()
    {
        return indexQualifier;
    }

    public boolean isUnique()
    {
        return unique;
    }

    public void setUnique(boolean unique)
    {
        this.unique = unique;
    }

    public boolean isClustered()
    {
        return clustered;
    }

    public void setClustered(boolean clustered)
    {
        this.clustered = clustered;
    }

    public boolean isAscending()
    {
        return ascending;
    }

    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }

    public Feature getFeature()
    {
        // Passes the member's own name twice, as both the name and the canonical name of the new
        // Feature.
        return new Feature(catalogName, schemaName, classifierName, getName(), getName());
    }

    public void setDisabled(boolean isDisabled)
    {
        this.isDisabled = isDisabled;
    }

    public boolean isDisabled()
    {
        return isDisabled;
    }

    public void setCandidateKey(String candidateKeyName)
    {
        this.candidateKeyName = candidateKeyName;
    }

    public String getCandidateKeyName()
    {
        // For example, index "IX_EMP" with no candidate key returns "IX_EMP", and after
        // setCandidateKey("PK_EMP") it returns "PK_EMP". Calling setCandidateKey(null) restores
        // the fallback.
        if (candidateKeyName != null)
        {
            return candidateKeyName;
        }
        else
        {
            return getIndexName();
        }
    }
}
