/*
 * A file dataset that builds its path from its own folderPath and fileName instead of the
 * inherited location. Both values are read from JSON through ExpressionDeserializer. getPath joins
 * them with BasicFileLocation.getFilePath and prefixes the result with a service scheme and the
 * linked-service name.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.location.BasicFileLocation;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * getType is not overridden, so it still depends on the inherited location and gives an empty
 * string when the JSON has no "location".
 */
public class AzureBlobFSFile extends BasicFileDatasetTypeProperties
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
        return folderPath.toString();
    }

    public String getFileName() {
        return fileName.toString();
    }

    /**
     * The properties argument is ignored; only serviceName and this object's two fields shape the
     * result.
     */
    @Override
    public String getPath(LinkedServiceProperties properties,String serviceName){

        return "service://"+serviceName+BasicFileLocation.getFilePath(getFolderPath(), getFileName());
    }
}
