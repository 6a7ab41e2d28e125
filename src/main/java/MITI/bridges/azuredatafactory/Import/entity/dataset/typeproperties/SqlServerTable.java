/*
 * Reads a SQL Server dataset's schema and table from JSON into DynamicContent via
 * ExpressionDeserializer. The getters return the text form, or null when a field is null.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class SqlServerTable extends BasicDatasetTypeProperties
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
        // The null guard covers a deserializer that sets the field to null; callers should handle
        // both null and empty.
        return schemaName == null ? null : schemaName.toString();
    }

    public String getTableName() {
        // Schema and table are checked independently, so either can be null alone.
        return tableName == null ? null : tableName.toString();
    }
}
