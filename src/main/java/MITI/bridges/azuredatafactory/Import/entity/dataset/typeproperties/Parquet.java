/*
 * Parquet file dataset: adds a raw compressionCodec string to the location-based path and type it
 * inherits.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import com.google.gson.annotations.SerializedName;

public class Parquet extends BasicFileDatasetTypeProperties
{
    //region Propriétés
    @SerializedName("compressionCodec")
    String compressionCodec;
    //endregion

    public Parquet() {
    }
}
