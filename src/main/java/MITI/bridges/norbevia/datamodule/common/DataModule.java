package MITI.bridges.norbevia.datamodule.common;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A data module read from its JSON form (as embedded in an exploration's data source shaping):
 * query subjects ("querySubject", each with an "identifier") holding query items ("item" entries
 * with a "queryItem" that has an "identifier"). Items are known by "subject.item", the form the
 * exploration's data items use as item id.
 */
public class DataModule
{
  private Map<String, JSONObject> dataItems = new HashMap<String, JSONObject>();

  public DataModule(final JSONObject json)
  {
    final Object subjectsObj = json.get("querySubject");
    if (!(subjectsObj instanceof JSONArray))
      return;
    for (final Object subjectObj : (JSONArray) subjectsObj)
    {
      if (!(subjectObj instanceof JSONObject))
        continue;
      final Object subjectId = ((JSONObject) subjectObj).get("identifier");
      final Object itemsObj = ((JSONObject) subjectObj).get("item");
      if (!(subjectId instanceof String) || !(itemsObj instanceof JSONArray))
        continue;
      for (final Object itemObj : (JSONArray) itemsObj)
      {
        // Only query items count; folders and other entries are skipped.
        final Object queryItem = itemObj instanceof JSONObject ? ((JSONObject) itemObj).get("queryItem") : null;
        if (queryItem instanceof JSONObject && ((JSONObject) queryItem).get("identifier") instanceof String)
          dataItems.put(subjectId + "." + ((JSONObject) queryItem).get("identifier"), (JSONObject) queryItem);
      }
    }
  }

  /**
   * Returns the query item with the given "subject.item" id, or null when the module has none.
   */
  public JSONObject getDataItem(final String id)
  {
    return dataItems.get(id);
  }

}
