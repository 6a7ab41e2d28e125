/*
 * Represents a stored procedure or function within a catalog and schema, optionally inside a named
 * classifier, together with its position, native type text and quoting flag. The constructor
 * normalizes all names and the type through getNameString. getSchema and getClassifier build new
 * owner objects from the stored names, and getClassifier returns null when there is no classifier
 * name. Argument.getProcedure creates instances of this class with the type "PROCEDURE".
 */
package MITI.bridges.jdbc4.Import.database.objects;

public class Procedure extends DbObject
{

    public static final String CATALOG_NAME = "CatalogName";
    public static final String SCHEMA_NAME = "SchemaName";
    public static final String CLASSIFIER_NAME = "ClassifierName";
    public static final String POSITION = "Position";
    public static final String TYPE = "Type";
    public static final String QUOTED_IDENTIFIER = "QuotedIdentifier";


    private String catalogName = null;
    private String schemaName = null;
    private String classifierName = null;
    private int position = 0;
    private String type = null;
    /**
     * Quoted identifiers are assumed unless setQuotedIdentifier(false) is called.
     */
    private boolean quotedIdentifier = true;

    public Procedure(String catalog, String schema, String classifier, String name, String nativeType)
    {
        super(getNameString(name));
        this.catalogName = getNameString(catalog);
        this.schemaName = getNameString(schema);
        this.classifierName = getNameString(classifier);
        // The native type text is also normalized, so in truncate mode "PROCEDURE " becomes
        // "PROCEDURE".
        this.type = getNameString(nativeType);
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

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public Schema getSchema()
    {
        return new Schema(catalogName, schemaName);
    }

    public Classifier getClassifier()
    {
        Classifier classifier = null;

        // Callers must handle a null result, which is returned when the procedure has no
        // classifier name; otherwise each call builds a new Classifier.
        if (classifierName != null)
        {
            classifier = new Classifier(catalogName, schemaName, classifierName);
        }

        return classifier;
    }

    public String getNativeType()
    {
        return type;
    }

    public boolean getQuotedIdentifier()
    {
        return this.quotedIdentifier;
    }

    public void setQuotedIdentifier(boolean quotedIdentifier)
    {
        this.quotedIdentifier = quotedIdentifier;
    }
}
