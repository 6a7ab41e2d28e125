package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

public class LocalFilterValue
{
  // The display value is kept as read from the JSON, whatever its type.
  private Object display;

  private String uniqueId;

  /**
   * Reads the short keys "d" for the display and "u" for the unique id; "u" must be a string if
   * present, or this throws ClassCastException.
   */
  public LocalFilterValue(final JSONObject json)
  {
    display = json.get("d");
    uniqueId = (String) json.get("u");
  }

  public LocalFilterValue(final String display, final String uniqueId)
  {
    this.display = display;
    this.uniqueId = uniqueId;
  }

  /**
   * @return the display
   */
  public Object getDisplay()
  {
    return display;
  }

  /**
   * @param display the display to set
   */
  public void setDisplayName(final Object display)
  {
    this.display = display;
  }

  /**
   * @return the uniqueId
   */
  public String getUniqueId()
  {
    return uniqueId;
  }

  /**
   * @param uniqueId the uniqueId to set
   */
  public void setUniqueId(final String uniqueId)
  {
    this.uniqueId = uniqueId;
  }

}
