/*
 * Holds an SAP ECC dataset's "path" value as DynamicContent and returns it as text. It extends the
 * plain base, so it has no service-aware getPath.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.annotations.SerializedName;

public class SapEccResource extends BasicDatasetTypeProperties
{
    //region Propriétés
    @SerializedName("path")
    DynamicContent path = new DynamicContent();
    //endregion

    public SapEccResource() {
    }

    public String getPath() {
        return path.toString();
    }
}
