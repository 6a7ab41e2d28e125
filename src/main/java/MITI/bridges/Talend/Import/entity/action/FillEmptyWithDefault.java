/*
 * FillEmptyWithDefault adds a "default_value" field to the shared column parameters.
 */
package MITI.bridges.Talend.Import.entity.action;

import com.google.gson.annotations.SerializedName;

public class FillEmptyWithDefault extends BasicActionParameters {
    @SerializedName("default_value") public String default_value;
}
