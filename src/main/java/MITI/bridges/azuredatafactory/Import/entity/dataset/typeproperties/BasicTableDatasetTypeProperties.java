/*
 * Parses a table dataset's schema and table from JSON into DynamicContent and exposes them as
 * strings. It adds a fixed system type and builds a double-quoted, dot-joined qualified name from
 * the two values. concatSchema2Table reads through the getters, so any null guard there also
 * protects it.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class BasicTableDatasetTypeProperties extends BasicDatasetTypeProperties
{
    //region Propriétés
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonAdapter(ExpressionDeserializer.class)
    @SerializedName("schema")
    DynamicContent schemaName = new DynamicContent();

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonAdapter(ExpressionDeserializer.class)
    @SerializedName("table")
    DynamicContent tableName = new DynamicContent();
    //endregion

    public String getSchemaName() {
        return schemaName == null ? null : schemaName.toString();
    }

    public String getTableName() {
        return tableName == null ? null : tableName.toString();
    }

    /**
     * A constant; it does not depend on the parsed content.
     */
    public String getSystemType() {
        return "SQLBASE";
    }

    /**
     * Méthode de concatenation d'un nom de schéma et d'un nom de table, chacun entre quotes
     * @return Les deux noms concaténés et quotés
     */
    public String concatSchema2Table() {
        // Example: schema "dbo" and table "Orders" give "dbo"."Orders", with each part in double
        // quotes. A null or empty schema drops the prefix and the dot, giving just "Orders".
        String schemaPrefix = "";
        // These locals shadow the fields of the same names, so everything below uses the string
        // values, not the DynamicContent objects.
        String schemaName = getSchemaName();
        String tableName = getTableName();
        if (schemaName != null && !schemaName.isEmpty())
        {
            schemaPrefix = "\"" + schemaName + "\".";
        }
        // A missing or empty table name becomes the placeholder _unknown_, so the result always
        // has a quoted table part. For example, a null schema and an empty table give "_unknown_"
        // in quotes.
        if (tableName == null || tableName.isEmpty())   tableName = "_unknown_";

        return schemaPrefix + "\"" + tableName + "\"";
    }
}
