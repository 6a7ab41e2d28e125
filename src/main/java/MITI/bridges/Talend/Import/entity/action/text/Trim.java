/*
 * Adjusts the base class's first action descriptor for a trim action. It either targets a new
 * column named after the inherited column name or updates the source column in place.
 */
package MITI.bridges.Talend.Import.entity.action.text;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trim extends BasicActionParameters {

  @SerializedName("padding_character")
  public String padding_character;
  @SerializedName("create_new_column")
  public Boolean create_new_column;

  @Override
  protected List<ActionDescriptor> getActionDescriptorList(String myTgtGuid, PreparationImport prepImport) {
    List<ActionDescriptor> list = super.getActionDescriptorList(myTgtGuid, prepImport);
    ActionDescriptor actDesc = list.get(0);
    if (create_new_column ) {
      actDesc.actionType = ActionDescriptor.ActionType.NewColumn;
      // For a column named name, the target becomes name_trim.
      actDesc.setTgtColumnName(actionOnColumnName + "_trim");
    } else {
      // No target column is set here, so whatever the base descriptor already holds is kept.
      actDesc.actionType = ActionDescriptor.ActionType.UpdateSource;
    }

    return list;
  }

}
