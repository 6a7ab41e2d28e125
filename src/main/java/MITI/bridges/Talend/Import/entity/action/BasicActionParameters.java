/*
 * BasicActionParameters holds the column id and name shared by every action, as read from
 * "column_id" and "column_name". By default it describes an action as one descriptor whose kind
 * depends on the action name.
 */
package MITI.bridges.Talend.Import.entity.action;

import MITI.bridges.Talend.Import.PreparationImport;

import com.google.gson.annotations.SerializedName;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;

public class BasicActionParameters {
    @SerializedName("column_id") public String actionOnColumnId = "";
    @SerializedName("column_name") public String actionOnColumnName = "";

    /**
     * Needs a non-empty column id. A blank column name is looked up through the PreparationImport
     * by native id and then stored in this object, so later calls skip the lookup. The source list
     * and the target name both start from the acted-on column.
     */
    protected List<ActionDescriptor> getActionDescriptorList(String actionName, PreparationImport pi) {
        if (actionOnColumnId.isEmpty()) {
            throw new InvalidParameterException("columnId can not be empty");
        }

        ActionDescriptor desc = new ActionDescriptor();
        desc.actionOnColumnId = actionOnColumnId;
        desc.sourceColumnIds.add(actionOnColumnId);

        if (actionOnColumnName.isEmpty()) {
            actionOnColumnName = pi.getFinalFeatureByNativeId(actionOnColumnId).getName();
        }
        desc.setActionOnColumnName(actionOnColumnName);

        desc.setOperationParameters("\"" + actionOnColumnName + "\"");
        desc.setTgtColumnName(actionOnColumnName);

        switch (actionName) {
            case "delete_column":
            case "delete_empty":
                desc.actionType = ActionDescriptor.ActionType.Delete;
                break;
            // A copy makes a new column named after the source. For example, column "email" gives
            // target "email_copy".
            case "copy":
                desc.actionType = ActionDescriptor.ActionType.NewColumn;
                desc.setTgtColumnName(desc.getTgtColumnName() + "_copy");
                break;
            default:
                desc.actionType = ActionDescriptor.ActionType.UpdateSource;
                break;
        }

        // Returns a fixed-size list with one element.
        return Arrays.asList(desc);
    }
}
