/*
 * Captures the shaping data of a data source from JSON: a shaping id, the embedded module's id and
 * name, an up-to-date flag and the nested moserJSON object. That object is kept unparsed, as the
 * same JSONObject found in the input.
 */
package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

public class DataSourceShaping
{
  private String shapingId;

  private String embeddedModuleId;

  private String embeddedModuleName;

  private boolean embeddedModuleUpToDate;

  private JSONObject moserJson;

  @SuppressWarnings("unchecked")
  public DataSourceShaping(final JSONObject json)
  {
    // These three keys must hold strings or be absent, in which case the field stays null.
    shapingId = (String) json.get("shapingId");
    embeddedModuleId = (String) json.get("embeddedModuleId");
    embeddedModuleName = (String) json.get("embeddedModuleName");
    final Object embeddedModuleUpToDateObj = json.get("embeddedModuleUpToDate");
    // Only a real JSON boolean sets the flag; a missing key or another type leaves it at the field
    // default, false.
    if (embeddedModuleUpToDateObj instanceof Boolean)
      embeddedModuleUpToDate = (Boolean) embeddedModuleUpToDateObj;
    // The key is spelled moserJSON in the input. A value that is not an object leaves moserJson
    // null.
    final Object moserJsonObj = json.get("moserJSON");
    if (moserJsonObj instanceof JSONObject)
      moserJson = (JSONObject) moserJsonObj;

  }

  /**
   * @return the shapingId
   */
  public String getShapingId()
  {
    return shapingId;
  }

  /**
   * @param shapingId the shapingId to set
   */
  public void setShapingId(final String shapingId)
  {
    this.shapingId = shapingId;
  }

  /**
   * @return the embeddedModuleId
   */
  public String getEmbeddedModuleId()
  {
    return embeddedModuleId;
  }

  /**
   * @param embeddedModuleId the embeddedModuleId to set
   */
  public void setEmbeddedModuleId(final String embeddedModuleId)
  {
    this.embeddedModuleId = embeddedModuleId;
  }

  /**
   * @return the embeddedModuleName
   */
  public String getEmbeddedModuleName()
  {
    return embeddedModuleName;
  }

  /**
   * @param embeddedModuleName the embeddedModuleName to set
   */
  public void setEmbeddedModuleName(final String embeddedModuleName)
  {
    this.embeddedModuleName = embeddedModuleName;
  }

  /**
   * Returns false both when the input said false and when the flag was missing or not a boolean.
   */
  public boolean getEmbeddedModuleUpToDate()
  {
    return embeddedModuleUpToDate;
  }

  public void setEmbeddedModuleUpToDate(final boolean embeddedModuleUpToDate)
  {
    this.embeddedModuleUpToDate = embeddedModuleUpToDate;
  }

  /**
   * @return the moserJson
   */
  public JSONObject getMoserJson()
  {
    return moserJson;
  }

  /**
   * @param moserJson the moserJson to set
   */
  public void setMoserJson(final JSONObject moserJson)
  {
    this.moserJson = moserJson;
  }

}
