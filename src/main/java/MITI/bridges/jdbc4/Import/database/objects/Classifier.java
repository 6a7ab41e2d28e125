/*
 * Models a table, view or other named container inside a catalog and schema, along with its type,
 * native type text, physical name, external source details and quoting flag. Every constructor
 * normalizes the catalog, schema and name through getNameString, and the four-argument form also
 * derives case sensitivity from the canonical name. setMIRType overwrites the native type with the
 * enum name, so any database-specific native type must be set after it. getSchema builds a new
 * Schema from the two stored names.
 */
package MITI.bridges.jdbc4.Import.database.objects;

import MITI.messages.MIRModelBridge.BLIB;

public class Classifier extends DbObject
{
    public static final String CATALOG_NAME = "CatalogName";
    public static final String SCHEMA_NAME = "SchemaName";
    public static final String EXTERNAL_DB_NAME = "ExternalDBName";
    public static final String EXTERNAL_DATASTORE_NAME = "ExternalDatastoreName";
    public static final String EXTERNAL_OWNER_PATH = "ExternalOwnerPath";
    public static final String EXTERNAL_NAME = "ExternalName";
    public static final String TYPE = "Type";
    public static final String EXTERNAL_OWNER_NAME = "ExternalOwnerName";
    public static final String PHYSICAL_NAME = "PhysicalName";

    public static final String QUOTED_IDENTIFIER = "QuotedIdentifier";
    public static final String NATIVE_TYPE = "NativeType";

    public enum ClassifierType
    {
        UNKNOWN,
        TABLE,
        VIEW,
        MATERIALIZED_VIEW,
        PACKAGE,
        TYPE,
        EXTERNAL_TABLE,
        EXTERNAL_TABLE_DB,
        CALCULATION_VIEW,
        VIRTUAL_TABLE,
        INTERNAL_STAGE,
        EXTERNAL_STAGE,
        STREAM,
        BASE_TABLE
    }

    private String catalogName = null;
    private String schemaName = null;
    private String externalDBName = null;
    private String externalDatastoreName = null;
    private String externalOwnerPath = null;
    private String externalName = null;
    private ClassifierType type = ClassifierType.UNKNOWN;
    private String externalOwnerName = null;
    private String physicalName = null;
    /**
     * Quoted identifiers are assumed unless setQuotedIdentifier(false) is called.
     */
    private boolean quotedIdentifier = true;
    private String nativeType = null;

    public Classifier(String catalog, String schema, String name, String canonicalName)
    {
        // The name must be stored first, because setCanonicalName compares the canonical name
        // against it.
        this(catalog, schema, name);
        // For example, name "ORDERS" with canonical "orders" sets the case-sensitive flag to true,
        // while a null canonical name leaves it false.
        setCanonicalName(canonicalName);
    }

    public Classifier(String catalog, String schema, String name)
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
    
    public ClassifierType getMIRType()
    {
        return type;
    }

    public void setMIRType(ClassifierType type)
    {
        this.type = type;

        // Replaces any earlier native type with the enum constant's name, so VIEW gives "VIEW";
        // type must not be null, since toString is called on it.
        this.nativeType = type.toString();
    }

    public String getNativeType()
    {
        return nativeType;
    }

    public void setNativeType(String nativeType)
    {
        this.nativeType = nativeType;
    }
    
    public String getPhysicalName()
    {
        return physicalName;
    }

    public Schema getSchema()
    {
        // Only the catalog and schema names are copied into the new Schema; its other fields keep
        // their defaults.
        return new Schema(catalogName, schemaName);
    }

    public void setExternalDBName(String externalDBName)
    {
        this.externalDBName = externalDBName;
    }

    public String getExternalDBName()
    {
        return externalDBName;
    }

    public String getExternalDatastoreName()
    {
        return externalDatastoreName;
    }

    public void setExternalDatastoreName(String externalDatastoreName)
    {
        this.externalDatastoreName = externalDatastoreName;
    }

    public String getExternalOwnerPath()
    {
        return externalOwnerPath;
    }

    public void setExternalOwnerPath(String externalOwnerPath)
    {
        this.externalOwnerPath = externalOwnerPath;
    }
    
    public void setExternalOwnerName(String externalOwnerName)
    {
        this.externalOwnerName = externalOwnerName;
    }

    public String getExternalOwnerName()
    {
        return externalOwnerName;
    }

    public String getExternalName()
    {
        return externalName;
    }

    public void setExternalName(String externalName)
    {
        this.externalName = externalName;
    }
    
    public void addConstraint(String name, String text)
    {
    }

    public void setPhysicalName(String physicalName)
    {
        this.physicalName = physicalName;
    }

    public boolean getQuotedIdentifier()
    {
        return this.quotedIdentifier;
    }

    public void setQuotedIdentifier(boolean quotedIdentifier)
    {
        this.quotedIdentifier = quotedIdentifier;
    }

    public void debugClassifier()
    {
        // String.format prints a missing part as "null", so a classifier without a physical name
        // logs "(null)".
        BLIB.DBG_DEBUG.log(String.format("\t%s.%s.%s (%s)", catalogName, schemaName, getName(), physicalName));
    }
}
