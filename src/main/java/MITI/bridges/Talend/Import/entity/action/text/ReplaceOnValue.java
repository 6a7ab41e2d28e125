/*
 * Turns a replace-on-value action's parameters into a lineage action descriptor. It reuses the
 * first descriptor built by the base class and decides whether the result lands in a new column or
 * overwrites the source. It then records the column, the match value and the operator as operation
 * parameters.
 */
package MITI.bridges.Talend.Import.entity.action.text;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplaceOnValue extends BasicActionParameters {
  @SerializedName("create_new_column")
  public boolean create_new_column = false;
  @SerializedName("replace_entire_cell")
  public boolean replace_entire_cell = false;
  public static class CellValue {
    @SerializedName("value")
    public String value = "";
    @SerializedName("operator")
    public String operator = "";
  }
  @SerializedName("cell_value")
  public CellValue cellValue = null;


  @Override
  protected List<ActionDescriptor> getActionDescriptorList(String myTgtGuid, PreparationImport prepImport) {
    List<ActionDescriptor> list = super.getActionDescriptorList(myTgtGuid, prepImport);
    // Relies on the base list holding at least one descriptor; only the first one is adjusted.
    ActionDescriptor actDesc = list.get(0);
    String colName = actDesc.getActionOnColumnName();
    if (create_new_column ) {
      actDesc.actionType = ActionDescriptor.ActionType.NewColumn;
      // For a column named city, the new target column is city_replace.
      actDesc.setTgtColumnName(colName + "_replace");
    } else {
      actDesc.actionType = ActionDescriptor.ActionType.UpdateSource;
      actDesc.setTgtColumnName(colName);
    }
    // With column city, value Paris and operator equals, this yields "city", 'Paris', 'equals';
    // cellValue must already be populated when this runs.
    actDesc.setOperationParameters("\"" + colName + "\""
                                  + ", '" + cellValue.value + "'"
                                  + ", '" + cellValue.operator + "'");
    return list;
  }

}
