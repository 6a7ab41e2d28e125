package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/**
 * One mapping of a drill-through, read from JSON. Each field is null when its key is absent; a
 * non-string value throws ClassCastException.
 */
public class DrillThroughMapping
{
  private String name;

  private String modelFilterItem;

  private String type;

  public DrillThroughMapping(final JSONObject json)
  {
    name = (String) json.get("name");
    modelFilterItem = (String) json.get("modelFilterItem");
    type = (String) json.get("type");
  }

  /**
   * @return the name
   */
  public String getName()
  {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(final String name)
  {
    this.name = name;
  }

  /**
   * @return the modelFilterItem
   */
  public String getModelFilterItem()
  {
    return modelFilterItem;
  }

  /**
   * @param modelFilterItem the modelFilterItem to set
   */
  public void setModelFilterItem(final String modelFilterItem)
  {
    this.modelFilterItem = modelFilterItem;
  }

  /**
   * @return the type
   */
  public String getType()
  {
    return type;
  }

  /**
   * @param type the type to set
   */
  public void setType(final String type)
  {
    this.type = type;
  }

}
