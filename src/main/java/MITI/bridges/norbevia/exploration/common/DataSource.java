package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/**
 * A data source of the exploration (an entry of "dataSources"/"sources"); data views refer to it
 * by id through their modelRef.
 */
public class DataSource
{
  private String id;

  private String name;

  private String type;

  private String assetId;

  private DataSourceShaping shaping;

  public DataSource(final JSONObject json)
  {
    id = (String) json.get("id");
    name = (String) json.get("name");
    type = (String) json.get("type");
    assetId = (String) json.get("assetId");
    // A shaping that is not a JSON object leaves the field null.
    final Object shapingObj = json.get("shaping");
    if (shapingObj instanceof JSONObject)
      shaping = new DataSourceShaping((JSONObject) shapingObj);
  }

  public String getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  public String getType()
  {
    return type;
  }

  public String getAssetId()
  {
    return assetId;
  }

  public DataSourceShaping getShaping()
  {
    return shaping;
  }

}
