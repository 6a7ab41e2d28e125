/*
 * Builds two lists, slots and layers, from the "slots" and "layers" arrays of a JSON object, and
 * lets callers find a layer by its id. A missing key, a value that is not an array, and array
 * entries that are not JSON objects are all skipped, so both lists start empty rather than null.
 */
package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class SlotMapping {
  private List<Slot> slots = new ArrayList<Slot>();
  private List<Layer> layers = new ArrayList<Layer>();
  
  public SlotMapping(JSONObject jsonObject) {
    // Entries keep their array order.
    Object slotsObject = jsonObject.get("slots");
    if (slotsObject instanceof JSONArray) {
      for (Object object : (JSONArray)slotsObject) {
        if (object instanceof JSONObject) {
          Slot mapping = new Slot((JSONObject)object);
          slots.add(mapping);
        }
      }
    }
    
    Object layersObject = jsonObject.get("layers");
    if (layersObject instanceof JSONArray) {
      for (Object object : (JSONArray)layersObject) {
        if (object instanceof JSONObject) {
          Layer layer = new Layer((JSONObject)object);
          layers.add(layer);
        }
      }
    }
    
  }

  public List<Slot> getSlots() {
    return slots;
  }

  public void setSlots(List<Slot> slots) {
    this.slots = slots;
  }

  public List<Layer> getLayers() {
    return layers;
  }

  public void setLayers(List<Layer> layers) {
    this.layers = layers;
  }
  
  /**
   * Linear search that returns the first match in list order, so when ids repeat a later layer is
   * never returned; null when nothing matches.
   */
  public Layer getLayer(String id) {
    for (Layer layer : layers) {
      if (layer.getId().equals(id)) {
        return layer;
      }
    }
    return null;
  }
  
  
}
