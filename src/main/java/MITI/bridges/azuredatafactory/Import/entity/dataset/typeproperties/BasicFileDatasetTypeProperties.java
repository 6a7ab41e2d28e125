/*
 * Base for file datasets, whose path and type both come from a nested "location" object. getPath
 * and getType hand off to that location and fall back to an empty string when it is absent.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.dataset.location.BasicFileLocation;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;

import com.google.gson.annotations.SerializedName;

public class BasicFileDatasetTypeProperties extends BasicDatasetTypeProperties
{
    //region Propriétés
    @SerializedName("location")
    BasicFileLocation location;
    //endregion
    public BasicFileLocation getLocation() {
        return location;
    }

    public String getPath(LinkedServiceProperties properties,String serviceName){

        // The linked-service properties and service name pass straight through to the location.
        // Subclasses may override this to build the path from their own fields.
        return location != null ? location.getLocationPath(properties,serviceName): "";
    }
    @Override
    public String getType(){
        // Reports the location's type rather than a type held by this class.
        return location != null ? location.getLocationType(): "";
    }

}
