/*
 * Stores a named constraint together with its definition text, optionally tied to a schema and a
 * classifier. Unlike the other metadata objects, it stores names exactly as given, without passing
 * them through getNameString. getClassifier turns the stored owner names into a new Classifier.
 */
package MITI.bridges.jdbc4.Import.database.objects;

public class Constraint extends DbObject
{
    public static final String CATALOG_NAME = "CatalogName";
    public static final String SCHEMA_NAME = "SchemaName";
    public static final String CLASSIFIER_NAME = "ClassifierName";

    public static final String TEXT = "Text";

    private String catalogName = null;
    private String schemaName = null;
    private String classifierName = null;
    private String text;

    /**
     * The two-argument form leaves the catalog, schema and classifier names null.
     */
    public Constraint(String name, String text)
    {
        super(name);
        this.text = text;
    }

    public Constraint(String schema, String classifier, String name,  String text)
    {
        super(name);
        // The catalog can only be supplied afterwards, through setCatalogName.
        this.catalogName = null;
        this.schemaName = schema;
        this.classifierName = classifier;
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public String getCatalogName()
    {
        return catalogName;
    }
    
    public void setCatalogName(String catalogName )
    {
        this.catalogName  = catalogName;
    }
    
    
    public String getSchemaName()
    {
        return schemaName;
    }

    public String getClassifierName()
    {
        return classifierName;
    }

    public Classifier getClassifier()
    {
        // The Classifier constructor normalizes these names; a null part stays null in the result.
        return new Classifier(catalogName, schemaName, classifierName);
    }

}
