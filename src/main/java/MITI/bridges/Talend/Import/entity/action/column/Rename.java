/*
 * Handles a rename by taking the base class's descriptor list and setting the first descriptor's
 * target column name to the new name. Everything else the base class chose is kept.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rename extends BasicActionParameters {

    @SerializedName("new_column_name")
    public String new_column_name;


    @Override
    protected List<ActionDescriptor> getActionDescriptorList(String functionName, PreparationImport preparationImport) {
        var res = super.getActionDescriptorList(functionName, preparationImport);
        res.get(0).setTgtColumnName(new_column_name);
        return res;
    }
}
