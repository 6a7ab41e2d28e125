/*
 * Maps the action name field to the JSON key "name".
 */
package MITI.bridges.Talend.Import.entity.action;

import com.google.gson.annotations.SerializedName;

public class BaseActionMixIn {
    @SerializedName("name")
    public String actionName;
}
