package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/**
 * A data item of a data view: its own id, the id of the model item it shows ("Subject.Item") and
 * its label.
 */
public class DataItem
{
  private String id;

  private String itemId;

  private String itemLabel;

  public DataItem(final JSONObject json)
  {
    id = (String) json.get("id");
    itemId = (String) json.get("itemId");
    itemLabel = (String) json.get("itemLabel");
  }

  public String getId()
  {
    return id;
  }

  public String getItemId()
  {
    return itemId;
  }

  public String getItemLabel()
  {
    return itemLabel;
  }

}
