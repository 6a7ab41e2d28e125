/*
 * Reads a table dataset's schema and table names from JSON through ExpressionDeserializer into
 * DynamicContent fields. Each getter returns the text form, or null when the field is null.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class BasicTable extends BasicDatasetTypeProperties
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
        // The null test is written in the opposite order from the sibling table classes, but the
        // result is the same.
        return schemaName != null ? schemaName.toString() : null;
    }

    public String getTableName() {
        return tableName != null ? tableName.toString() : null;
    }
}
