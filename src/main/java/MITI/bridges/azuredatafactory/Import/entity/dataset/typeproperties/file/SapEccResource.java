/*
 * An SAP ECC dataset whose path is the linked service's URL followed by its own "path" value. It
 * overloads getPath: the no-argument form returns the raw path, and the two-argument override adds
 * the service URL. The linked service's typed properties must be an SapEcc.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.SapEcc;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.annotations.SerializedName;

public class SapEccResource extends BasicFileDatasetTypeProperties
{
    //region Propriétés
    @SerializedName("path")
    DynamicContent path = new DynamicContent();
    //endregion

    public SapEccResource() {
    }

    /**
     * This no-argument overload returns only the dataset's own part; do not confuse it with the
     * inherited two-argument getPath.
     */
    public String getPath() {
        return path.toString();
    }

    /**
     * serviceName is ignored, and the inherited location is not consulted at all.
     */
    @Override
    public String getPath(LinkedServiceProperties properties, String serviceName) {

        // Throws ClassCastException if the linked service is not of SapEcc type, and
        // NullPointerException if properties is null.
        SapEcc typedProperties = (SapEcc)properties.getTypedProperties();
        // Joins the service URL and the path with no separator, so URL "X" and path "Y" give "XY".
        return typedProperties.getUrl()+getPath();
    }

}
