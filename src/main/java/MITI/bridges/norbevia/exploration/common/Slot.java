package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A slot of a live widget: its name, the layer it belongs to and the ids of the data items placed
 * in it.
 */
public class Slot {
  private String name;
  private String layerId;
  private List<String> dataItems = new ArrayList<String>();

  /**
   * Entries of "dataItems" that are not strings are skipped.
   */
  public Slot(JSONObject jsonObject) {
    this.name = (String)jsonObject.get("name");
    this.layerId = (String)jsonObject.get("layerId");
    Object dataItemsObject = jsonObject.get("dataItems");
    if (dataItemsObject instanceof JSONArray) {
      for (Object object : (JSONArray)dataItemsObject) {
        if (object instanceof String) {
          dataItems.add((String)object);
        }
      }
    }
  }

  public String getName() {
    return name;
  }

  public String getLayerId() {
    return layerId;
  }

  public List<String> getDataItems() {
    return dataItems;
  }
}
