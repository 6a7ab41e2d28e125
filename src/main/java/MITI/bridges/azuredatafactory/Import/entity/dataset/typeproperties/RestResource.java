/*
 * Holds a REST dataset's relative URL as DynamicContent and returns it as text. It extends the
 * plain base class, so it has no path building.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.annotations.SerializedName;

public class RestResource extends BasicDatasetTypeProperties
{
    //region Propriétés
    @SerializedName("relativeUrl")
    DynamicContent relativeUrl = new DynamicContent();
    //endregion

    public RestResource() {
    }

    public String getRelativeUrl() {
        return relativeUrl.toString();
    }
}
