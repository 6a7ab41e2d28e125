/*
 * Holds the selection settings of a data item, read from a JSON object: the operation and, when a
 * topBottom object is present, its type and value. Setters can override these values after
 * construction.
 */
package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DataItemSelection
{
  private String operation;
  private String topBottomType;
  private String topBottomValue;

  @SuppressWarnings("unchecked")
  public DataItemSelection(final JSONObject json)
  {
    // The value must be a string or absent, in which case it is null; any other JSON type fails
    // the cast.
    operation = (String) json.get("operation");
    final Object topBottomObj = json.get("topBottom");
    if (topBottomObj instanceof JSONObject)
    {
      topBottomType = (String) ((JSONObject) topBottomObj).get("type");
      // json-simple reads integral numbers as Long, so a value of 10 is stored as "10" and a
      // string is kept as is. Any other type, such as a decimal read as Double, leaves
      // topBottomValue null.
      final Object valueObj = ((JSONObject) topBottomObj).get(("value"));
      if (valueObj instanceof Long)
      {
        topBottomValue = ((Long) valueObj).toString();
      }
      else if (valueObj instanceof String)
      {
        topBottomValue = (String) valueObj;
      }
    }
    final Object sortObj = json.get("sort");
    if (sortObj instanceof JSONObject)
    {
      ((JSONObject) sortObj).get("type");
      ((JSONObject) sortObj).get("by");
    }
    final Object contextObj = json.get("context");
    if (contextObj instanceof JSONArray)
    {
    }
  }

  /**
   * @return the operation
   */
  public String getOperation()
  {
    return operation;
  }

  /**
   * @param operation the operation to set
   */
  public void setOperation(final String operation)
  {
    this.operation = operation;
  }

  /**
   * @return the topBottomType
   */
  public String getTopBottomType()
  {
    return topBottomType;
  }

  /**
   * @param topBottomType the topBottomType to set
   */
  public void setTopBottomType(final String topBottomType)
  {
    this.topBottomType = topBottomType;
  }

  /**
   * @return the topBottomValue
   */
  public String getTopBottomValue()
  {
    return topBottomValue;
  }

  /**
   * @param topBottomValue the topBottomValue to set
   */
  public void setTopBottomValue(final String topBottomValue)
  {
    this.topBottomValue = topBottomValue;
  }
}
