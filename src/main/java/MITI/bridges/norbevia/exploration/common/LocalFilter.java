/*
 * Represents a local filter parsed from JSON: its id, the id of the filtered column, an operator
 * and the list of values it applies.
 */
package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class LocalFilter
{

  private String id;

  private String columnId;

  private String operator;

  /**
   * Never null after construction; a missing or non-array values key leaves it empty.
   */
  private List<LocalFilterValue> values = new ArrayList<LocalFilterValue>();

  @SuppressWarnings("unchecked")
  public LocalFilter(final JSONObject json)
  {
    // These keys must hold strings or be absent, giving null; any other type fails the cast.
    id = (String) json.get("id");
    columnId = (String) json.get("columnId");
    operator = (String) json.get("operator");
    final Object valuesObj = json.get("values");
    // Two entry shapes are accepted: objects, parsed by the JSON constructor of LocalFilterValue,
    // and plain strings. Other types, such as numbers, are skipped.
    if (valuesObj instanceof JSONArray)
    {
      for (final Object valueObj : (JSONArray) valuesObj)
      {
        if (valueObj instanceof JSONObject)
        {
          final LocalFilterValue value = new LocalFilterValue((JSONObject) valueObj);
          values.add(value);
        }
        else if (valueObj instanceof String)
        {
          // A plain string becomes the display value with an empty unique id, so "East" gives
          // display "East" and unique id "".
          final LocalFilterValue value = new LocalFilterValue((String)valueObj, "");
          values.add(value);
        }
      }
    }
  }

  /**
   * @return the id
   */
  public String getId()
  {
    return id;
  }

  /**
   * @param id the id to set
   */
  public void setId(final String id)
  {
    this.id = id;
  }

  /**
   * @return the columnId
   */
  public String getColumnId()
  {
    return columnId;
  }

  /**
   * @param columnId the columnId to set
   */
  public void setColumnId(final String columnId)
  {
    this.columnId = columnId;
  }

  /**
   * @return the operator
   */
  public String getOperator()
  {
    return operator;
  }

  /**
   * @param operator the operator to set
   */
  public void setOperator(final String operator)
  {
    this.operator = operator;
  }

  /**
   * @return the values
   */
  public List<LocalFilterValue> getValues()
  {
    return values;
  }

  /**
   * @param values the values to set
   */
  public void setValues(final List<LocalFilterValue> values)
  {
    // Replaces the list reference, which may leave it null if null is passed.
    this.values = values;
  }

}
