/*
 * Turns a concatenation action into one action descriptor whose operation text joins a prefix, the
 * acted-on column, and a suffix. In other-column mode it also adds a separator and a second column
 * between them. It takes the first descriptor from the base class and adds the second column as a
 * source when there is one. It then chooses between creating a new column and updating in place,
 * and sets the target name and operation text. The second column is resolved through the
 * preparation import by its native id.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Concat extends BasicActionParameters {
    @SerializedName("concat_separator")
    public String separator;

    @SerializedName("prefix")
    public String prefix;

    @SerializedName("suffix")
    public String suffux;

    @SerializedName("mode")
    public String mode;

    @SerializedName("selected_column")
    public String selected_column;


    @SerializedName("create_new_column")
    Boolean isCreateNewColumn;

    @Override
    protected List<ActionDescriptor> getActionDescriptorList(String functionName, PreparationImport preparationImport) {
        ActionDescriptor actionDescriptor = super.getActionDescriptorList(functionName, preparationImport).get(0);

        // A mode other than the two handled here returns the base descriptor unchanged.
        switch (mode) {
            case "other_column_mode":
                var selectedColumn = preparationImport.getFinalFeatureByNativeId(selected_column);
                actionDescriptor.sourceColumnIds.add(selected_column);
                if (isCreateNewColumn) {
                    // For example, acting on column "first" with selected column "last" creates a
                    // new column named "first_last".
                    actionDescriptor.setTgtColumnName(actionDescriptor.getActionOnColumnName() + "_" + selectedColumn.getName());
                    actionDescriptor.actionType = ActionDescriptor.ActionType.NewColumn;
                } else {
                    actionDescriptor.setTgtColumnName(actionDescriptor.getActionOnColumnName());
                    actionDescriptor.actionType = ActionDescriptor.ActionType.UpdateSource;
                }
                // Literals are single-quoted and column names double-quoted. Prefix "<", separator
                // "-" and suffix ">" on columns a and b give '<' + "a" + '-'+ "b" + '>'.
                actionDescriptor.setOperationParameters(String.format("'%s' + \"%s\" + '%s'+ \"%s\" + '%s'", prefix, actionDescriptor.getActionOnColumnName(), separator, selectedColumn.getName(), suffux));
                break;
            case "constant_mode":
                // No target name is set in this mode, so the descriptor keeps the one the base
                // class gave it.
                actionDescriptor.actionType = isCreateNewColumn ? ActionDescriptor.ActionType.NewColumn : ActionDescriptor.ActionType.UpdateSource;
                actionDescriptor.setOperationParameters(String.format("'%s' + \"%s\" + '%s'", prefix, actionDescriptor.getActionOnColumnName(), suffux));
                break;
        }
        return Arrays.asList(actionDescriptor);
    }

}
