package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/**
 * A mapping of a data widget: the column placed in a slot, with its label.
 */
public class Mapping {
  private String columnId;
  private String label;
  private String slotType;

  public Mapping(JSONObject jsonObject) {
    this.columnId = (String)jsonObject.get("columnId");
    this.label = (String)jsonObject.get("label");
    this.slotType = (String)jsonObject.get("slotType");
  }

  public String getColumnId() {
    return columnId;
  }

  public String getLabel() {
    return label;
  }

  public String getSlotType() {
    return slotType;
  }
}
