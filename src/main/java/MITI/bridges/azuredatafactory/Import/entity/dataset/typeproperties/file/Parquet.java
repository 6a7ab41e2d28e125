/*
 * Parquet file dataset in the file package: stores compressionCodec as a plain string and takes
 * its path and type from the inherited location.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;

import com.google.gson.annotations.SerializedName;

public class Parquet extends BasicFileDatasetTypeProperties
{
    //region Propriétés
    @SerializedName("compressionCodec")
    String compressionCodec;
    //endregion
}
