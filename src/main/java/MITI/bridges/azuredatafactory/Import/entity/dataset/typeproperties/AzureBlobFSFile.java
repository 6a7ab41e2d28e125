/*
 * Holds a dataset's folder path and file name as DynamicContent values, filled from JSON by
 * ExpressionDeserializer and returned as text by the getters. Unlike the same-named class in the
 * file package, it does not extend the file base class and has no getPath.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class AzureBlobFSFile extends BasicDatasetTypeProperties
{
    //region Propriétés
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonAdapter(ExpressionDeserializer.class)
    @SerializedName("folderPath")
    DynamicContent folderPath = new DynamicContent();

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonAdapter(ExpressionDeserializer.class)
    @SerializedName("fileName")
    DynamicContent fileName = new DynamicContent();
    //endregion

    public String getFolderPath() {
        // There is no null check here, so the field must still be non-null. The initializer covers
        // a JSON key that is absent when Gson builds the object through the no-argument
        // constructor.
        return folderPath.toString();
    }

    public String getFileName() {
        return fileName.toString();
    }
}
