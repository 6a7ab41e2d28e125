/*
 * Parses a data view from JSON into an id, a model reference and a list of DataItem objects in
 * array order, and looks up items by id.
 */
package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DataView
{
  private String id;

  private String modelRef;

  private List<DataItem> dataItems = new ArrayList<DataItem>();

  @SuppressWarnings("unchecked")
  public DataView(final JSONObject json)
  {
    id = (String) json.get("id");
    modelRef = (String) json.get("modelRef");
    // The list starts empty and stays empty when dataItems is missing or not an array; entries
    // that are not objects are skipped.
    final Object dataItemsObj = json.get("dataItems");
    if (dataItemsObj instanceof JSONArray)
    {
      for (final Object dataItemObj : (JSONArray) dataItemsObj)
      {
        if (dataItemObj instanceof JSONObject)
        {
          final DataItem dataItem = new DataItem((JSONObject) dataItemObj);
          dataItems.add(dataItem);
        }
      }
    }
  }

  /**
   * @return the modelRef
   */
  public String getModelRef()
  {
    return modelRef;
  }

  /**
   * @param modelRef the modelRef to set
   */
  public void setModelRef(final String modelRef)
  {
    this.modelRef = modelRef;
  }

  /**
   * @return the dataItems
   */
  public List<DataItem> getDataItems()
  {
    return dataItems;
  }

  /**
   * @param dataItems the dataItems to set
   */
  public void setDataItems(final List<DataItem> dataItems)
  {
    // Replaces the list reference, so getDataItem then searches the new list.
    this.dataItems = dataItems;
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
   * Scans in order and returns the first item whose id equals the argument, so with duplicate ids
   * the earlier one wins; returns null when none matches. Each item's getId is dereferenced, so
   * items are expected to have a non-null id.
   */
  public DataItem getDataItem(final String id)
  {
    for(final DataItem dataItem : dataItems)
    {
      if (dataItem.getId().equals(id))
        return dataItem;
    }
    return null;
  }

}
