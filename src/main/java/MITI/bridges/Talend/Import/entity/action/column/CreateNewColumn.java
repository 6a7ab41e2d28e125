/*
 * Maps a create-column action to a descriptor that always produces a new column named by
 * create_new_column_name. The base descriptor's source columns are cleared first. The mode then
 * decides how the column is filled: copied from another column found by native id, a quoted
 * constant, empty, or a sequence given as start and step. The constant, empty and sequence modes
 * give the new column a string type imported through the preparation import. The copy mode sets no
 * type here.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;
import MITI.sdk.MIRFeature;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateNewColumn extends BasicActionParameters {

    @SerializedName("create_new_column_name")
    public String create_new_column_name;

    @SerializedName("mode_new_column")
    public String mode_new_column;

    @SerializedName("selected_column")
    public String selected_column_id;

    @SerializedName("default_value")
    public String default_value;

    @SerializedName("start_value")
    public String start_value;

    @SerializedName("step_value")
    public String step_value;


    @Override
    protected List<ActionDescriptor> getActionDescriptorList(String functionName, PreparationImport preparationImport) {
        var res = super.getActionDescriptorList(functionName, preparationImport);
        var actionDescriptor = res.get(0);
        actionDescriptor.actionType = ActionDescriptor.ActionType.NewColumn;
        actionDescriptor.setTgtColumnName(create_new_column_name);
        // Clearing drops the acted-on column, so only the column chosen below, if any, feeds the
        // new one.
        actionDescriptor.sourceColumnIds.clear();
        switch (mode_new_column) {
            case "other_column_mode":
                actionDescriptor.sourceColumnIds.add(selected_column_id);
                MIRFeature feature = preparationImport.getFinalFeatureByNativeId(selected_column_id);
                // The copied column becomes the action's column, and its double-quoted name is the
                // whole operation.
                actionDescriptor.setActionOnColumnName(feature.getName());
                actionDescriptor.setOperationParameters("\"" + feature.getName() + "\"");
                break;
            case "a_constant_mode":
                // The constant is wrapped in single quotes: default value 0 gives '0'.
                actionDescriptor.setOperationParameters("'" + default_value + "'");
                actionDescriptor.tgtColumnType = preparationImport.importType("string", 0l, 0l, null);
                break;
            case "empty_mode":
                actionDescriptor.setOperationParameters("");
                actionDescriptor.tgtColumnType = preparationImport.importType("string", 0l, 0l, null);
                break;
            case "sequence_mode":
                // Start 1 and step 2 give the parameter text "1, 2".
                actionDescriptor.setOperationParameters(String.format("%s, %s", start_value, step_value));
                actionDescriptor.tgtColumnType = preparationImport.importType("string", 0l, 0l, null);
                break;
        }
        return res;
    }
}
