/*
 * Maps the column type field to the JSON key "typeName".
 */
package MITI.bridges.Talend.Import.entity;

import com.google.gson.annotations.SerializedName;

public class ColumnMixIn {
    @SerializedName("typeName")
    String type;
}
