package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/**
 * A layer of a live widget's slot mapping; slots name it by id.
 */
public class Layer {
  private String id;
  private String type;

  public Layer(JSONObject jsonObject) {
    this.id = (String)jsonObject.get("id");
    this.type = (String)jsonObject.get("type");
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }
}
