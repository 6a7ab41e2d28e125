/*
 * Expands a split action into one new-column descriptor per part, each built from the base class's
 * first descriptor. Parts are numbered 1 to limit. Each part gets a name and an operation naming
 * the source column, the separator and the part number.
 */
package MITI.bridges.Talend.Import.entity.action.split;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ColumnSplit extends BasicActionParameters {

    @SerializedName("limit")
    public int limit;

    @SerializedName("separator")
    public String separator;


    @Override
    protected List<ActionDescriptor> getActionDescriptorList(String functionName, PreparationImport preparationImport) {
        ActionDescriptor base = super.getActionDescriptorList(functionName, preparationImport).get(0);
        var result = new ArrayList<ActionDescriptor>();
        // A limit of zero or less yields an empty list. Column "name", separator " " and limit 2
        // give name_split_1 and name_split_2, with parameters "name", ' ', 1 and "name", ' ', 2.
        for (int i = 1; i <= limit; i++) {
            var actionDescriptor = new ActionDescriptor(base);
            actionDescriptor.setTgtColumnName(actionOnColumnName + "_split_" + Integer.toString(i));
            actionDescriptor.actionType = ActionDescriptor.ActionType.NewColumn;
            actionDescriptor.setOperationParameters("\"" + actionOnColumnName + "\", '" + separator + "', " + Integer.toString(i));
            result.add(actionDescriptor);
        }
        return result;
    }
}
