/*
 * Turns one widget's JSON object into a plain data holder. Scalar strings are cast straight from
 * their keys, name and content go through InternationalString, and nested objects and arrays
 * become DataSet, Mapping, DataView, SlotMapping and LocalFilter instances. All parsing happens in
 * the constructor, and afterwards the getters and setters only read or replace fields. Optional
 * parts stay null (dataSet, slotMapping) or stay empty lists when their key is absent or holds the
 * wrong JSON type.
 */
package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Widget {
  private String id;
  private InternationalString name;
  private String type;
  private String archetype;
  private String visId;
  private InternationalString content;
  private String imageLink;
  private String mediaLink;
  private DataSet dataSet;
  private List<Mapping> mappings = new ArrayList<Mapping>();
  private List<DataView> dataViews = new ArrayList<DataView>();
  private SlotMapping slotMapping;
  private List<LocalFilter> localFilters = new ArrayList<LocalFilter>();

  public Widget(JSONObject jsonObject) {
    // Casting a missing key gives null, but a value of another JSON type, such as a number, throws
    // ClassCastException.
    this.id = (String)jsonObject.get("id");
    
    Object nameObject = jsonObject.get("name");
    // The raw value, whatever its type and even when null, goes to InternationalString unchecked,
    // so name is never null after construction; the same holds for content below.
    this.name = new InternationalString(nameObject);
    
    this.type = (String)jsonObject.get("type");
    this.archetype = (String)jsonObject.get("archetype");
    this.visId = (String)jsonObject.get("visId");
    
    Object contentObject = jsonObject.get("content");
    this.content = new InternationalString(contentObject);
    
    this.imageLink = (String)jsonObject.get("imageLink");
    this.mediaLink = (String)jsonObject.get("mediaLink");
    
    Object dataSetObject = jsonObject.get("dataSet");
    if (dataSetObject instanceof JSONObject) {
      this.dataSet = new DataSet((JSONObject)dataSetObject);
    }
    
    // The array under the singular key "mapping" becomes Mapping objects in array order.
    Object mappingObject = jsonObject.get("mapping");
    if (mappingObject instanceof JSONArray) {
      for (Object object : (JSONArray)mappingObject) {
        Mapping mapping = new Mapping((JSONObject)object);
        mappings.add(mapping);
      }
    }
    
    // Data views sit one level down, under data.dataViews; if data is not an object or dataViews
    // is not an array, the list stays empty.
    Object dataObject = jsonObject.get("data");
    if (dataObject instanceof JSONObject) {
      Object dataViewsObject = ((JSONObject)dataObject).get("dataViews");
      if (dataViewsObject instanceof JSONArray) {
        for (Object object : (JSONArray)dataViewsObject) {
          if (object instanceof JSONObject) {
            DataView dataView = new DataView((JSONObject)object);
            dataViews.add(dataView);
          }
        }
      }
    }
    
    // The key is all lowercase "slotmapping"; when it is absent slotMapping stays null, so callers
    // must check it before calling getLayer on it.
    Object slotMappingObject = jsonObject.get("slotmapping");
    if (slotMappingObject instanceof JSONObject) {
      this.slotMapping = new SlotMapping((JSONObject)slotMappingObject);
    }
    
    // Entries of localFilters that are not JSON objects are dropped without notice.
    Object localFiltersObject = jsonObject.get("localFilters");
    if (localFiltersObject instanceof JSONArray) {
      for (Object object : (JSONArray)localFiltersObject) {
        if (object instanceof JSONObject) {
          LocalFilter localFilter = new LocalFilter((JSONObject)object);
          localFilters.add(localFilter);
        }
      }
    }
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public InternationalString getName() {
    return name;
  }

  public void setName(InternationalString name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getArchetype() {
    return archetype;
  }

  public void setArchetype(String archetype) {
    this.archetype = archetype;
  }

  public DataSet getDataSet() {
    return dataSet;
  }

  public void setDataSet(DataSet dataSet) {
    this.dataSet = dataSet;
  }

  /**
   * Returns the field itself, and mappings has no setter, so changes go through this list and show
   * in the widget.
   */
  public List<Mapping> getMappings() {
    return mappings;
  }

  public InternationalString getContent() {
    return content;
  }

  public void setContent(InternationalString content) {
    this.content = content;
  }

  public SlotMapping getSlotMapping() {
    return slotMapping;
  }

  public void setSlotMapping(SlotMapping slotMapping) {
    this.slotMapping = slotMapping;
  }

  /**
   * Returns the list itself, so a caller that adds to it changes this widget.
   */
  public List<DataView> getDataViews() {
    return dataViews;
  }

  public void setDataViews(List<DataView> dataViews) {
    this.dataViews = dataViews;
  }

  public String getImageLink() {
    return imageLink;
  }

  public void setImageLink(String imageLink) {
    this.imageLink = imageLink;
  }

  public List<LocalFilter> getLocalFilters() {
    return localFilters;
  }

  public void setLocalFilters(List<LocalFilter> localFilters) {
    this.localFilters = localFilters;
  }

  public String getMediaLink() {
    return mediaLink;
  }

  public void setMediaLink(String mediaLink) {
    this.mediaLink = mediaLink;
  }

  public String getVisId() {
    return visId;
  }

  public void setVisId(String visId) {
    this.visId = visId;
  }
  
  
}
