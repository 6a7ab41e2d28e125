/*
 * Represents a schema within a catalog, along with a system flag, an ordered list of dependent
 * schema names, a feature count, a case-sensitivity byte, and creation and modification date
 * strings. A schema is either built directly or parsed from a comma-separated line by parseFrom.
 * Dependencies are appended in call order and returned as the live internal list.
 */
package MITI.bridges.jdbc4.Import.database.objects;

import MITI.messages.MIRModelBridge.BLIB;

import java.util.ArrayList;
import java.util.List;

public class Schema extends DbObject
{
    public static final String CATALOG_NAME = "CatalogName";
    public static final String SYSTEM = "System";
    public static final String DEPENDENCIES = "Dependencies";
    public static final String FEATURES_COUNT = "FeaturesCount";
    public static final String CASE_SENSITIVE = "CaseSensitive";
    public static final String CREATION_DATE = "CreationDate";
    public static final String MODIFICATION_DATE = "ModificationDate";


    private String catalogName = null;
    private boolean system = false;
    private List<String> dependencies = new ArrayList<>();
    private int featuresCount = 0;
    /**
     * Stored and returned unchanged; nothing here interprets its value.
     */
    private byte caseSensitive  = 0;
    /**
     * The dates start as empty strings rather than null until they are set.
     */
    private String creationDate = "";
    private String modificationDate = "";

    public Schema(String catalog, String name)
    {
        super(getNameString(name));
        this.catalogName = getNameString(catalog);
        this.system = false;
    }

    public Schema(String catalog, String name, int featuresCount)
    {
        this(catalog, name);
        this.featuresCount = featuresCount;
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public boolean isSystem()
    {
        return system;
    }

    public void setSystem(boolean system)
    {
        this.system = system;
    }

    // expects "nativeId,schema,catalog,comment,S" where a last field of "S" marks a system schema
    public static Schema parseFrom(String line)
    {
        Schema schema = null;
        // split drops trailing empty fields and treats every comma as a separator, so "1,HR,DB,a,
        // b,S" gives six parts and a null result; a null line throws NullPointerException.
        String parts [] = line.split(",");

        if (parts.length == 5)
        {
            String nativeId = parts[0];
            String schemaName = parts[1];
            String catalogName = parts[2];
            String comment = parts[3];
            // The check ignores case, so "s" also marks a system schema, and any other value marks
            // an ordinary one.
            boolean isSystem = parts[4].equalsIgnoreCase("S");

            schema = new Schema(catalogName, schemaName);
            schema.setNativeId(nativeId);
            // An empty comment field becomes an empty comment, because setComment appends the text
            // to "".
            schema.setComment(comment);
            schema.setSystem(isSystem);
        }

        return schema;
    }


    public void addDependentSchema(String dependentSchema)
    {
        // Duplicates are not filtered out.
        dependencies.add(dependentSchema);
    }

    public void printSchemaDependencies()
    {
        dependencies.forEach(s -> BLIB.DBG_DEBUG.log(String.format("%s - %s", getName(), s)));
    }

    public List<String> getDependentShemas()
    {
        // Returns the internal list itself, so any change the caller makes alters this schema's
        // dependencies.
        return this.dependencies;
    }

    public int getFeaturesCount()
    {
        return this.featuresCount;
    }

    public void setCaseSensitiveModel(byte caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public byte getCaseSensitiveModel()
    {
        return this.caseSensitive;
    }


    public void setCreationDate(String creationDate)
    {
        this.creationDate = creationDate;
    }

    public String getCreationDate()
    {
        return this.creationDate;
    }

    public void setModificationDate(String modificationDate)
    {
        this.modificationDate = modificationDate;
    }

    public String getModificationDate()
    {
        return this.modificationDate;
    }

}
