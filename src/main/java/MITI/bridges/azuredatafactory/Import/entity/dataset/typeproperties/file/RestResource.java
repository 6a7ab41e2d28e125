/*
 * A REST dataset that builds its path from the linked service's base URL followed by its own
 * relative URL. It expects the linked service's typed properties to be a RestService. Its type
 * still comes from the inherited location, which is null unless "location" is present.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.RestService;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.annotations.SerializedName;

public class RestResource extends BasicFileDatasetTypeProperties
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


    /**
     * serviceName is not used here; the base URL comes only from the linked service's typed
     * properties.
     */
    @Override
    public String getPath(LinkedServiceProperties properties, String serviceName) {

        // properties must be non-null, and getTypedProperties must return a RestService or the
        // cast throws ClassCastException.
        RestService typedProperties = (RestService)properties.getTypedProperties();
        // Plain concatenation with no separator: a base "A/" and a relative "b" give "A/b", while
        // "A" and "b" give "Ab". Any slash must come from one of the two parts.
        return typedProperties.getUrl()+getRelativeUrl();
    }
}
