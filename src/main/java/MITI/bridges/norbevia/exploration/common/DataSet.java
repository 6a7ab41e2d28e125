/*
 * Holds a data set's id, name and type, read once from its JSON object and returned by the
 * getters.
 */
package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/**
 * The data set a data widget reads from.
 */
public class DataSet
{
  private String id;

  private String name;

  private String type;

  public DataSet(final JSONObject json)
  {
    // A missing key leaves the field null, while a value that is not a string makes the cast throw
    // ClassCastException.
    id = (String) json.get("id");
    name = (String) json.get("name");
    type = (String) json.get("type");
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

}
