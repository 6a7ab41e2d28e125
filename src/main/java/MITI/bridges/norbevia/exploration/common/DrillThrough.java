package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A drill-through definition read from JSON. String fields stay null when absent; the two lists
 * start empty and stay non-null unless a setter passes null.
 */
public class DrillThrough
{
  private String id;

  private String name;

  private String type;

  private String assetId;

  private List<String> modelRefs = new ArrayList<String>();

  private List<DrillThroughMapping> mappings = new ArrayList<DrillThroughMapping>();

  private String ownerId;

  @SuppressWarnings("unchecked")
  public DrillThrough(final JSONObject json)
  {
    id = (String) json.get("id");
    name = (String) json.get("name");
    type = (String) json.get("type");
    assetId = (String) json.get("assetId");
    final Object modelRefsObj = json.get("modelRefs");
    if (modelRefsObj instanceof JSONArray)
    {
      for (final Object modelRefObj : (JSONArray) modelRefsObj)
      {
        // Only string entries are kept, in order; other entries are dropped without notice.
        if (modelRefObj instanceof String)
          modelRefs.add((String) modelRefObj);
      }
    }
    final Object mappingsObj = json.get("mappings");
    if (mappingsObj instanceof JSONArray)
    {
      for (final Object mappingObj : (JSONArray) mappingsObj)
      {
        // Mapping entries that are not JSON objects are skipped.
        if (mappingObj instanceof JSONObject)
        {
          final DrillThroughMapping mapping = new DrillThroughMapping((JSONObject) mappingObj);
          mappings.add(mapping);
        }
      }
    }
    ownerId = (String) json.get("ownerId");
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

  /**
   * @return the assetId
   */
  public String getAssetId()
  {
    return assetId;
  }

  /**
   * @param assetId the assetId to set
   */
  public void setAssetId(final String assetId)
  {
    this.assetId = assetId;
  }

  /**
   * @return the modelRefs
   */
  public List<String> getModelRefs()
  {
    // Returns the live list, so callers can add references here.
    return modelRefs;
  }

  /**
   * @param modelRefs the modelRefs to set
   */
  public void setModelRefs(final List<String> modelRefs)
  {
    this.modelRefs = modelRefs;
  }

  /**
   * @return the mappings
   */
  public List<DrillThroughMapping> getMappings()
  {
    return mappings;
  }

  /**
   * @param mappings the mappings to set
   */
  public void setMappings(final List<DrillThroughMapping> mappings)
  {
    this.mappings = mappings;
  }

  /**
   * @return the ownerId
   */
  public String getOwnerId()
  {
    return ownerId;
  }

  /**
   * @param ownerId the ownerId to set
   */
  public void setOwnerId(final String ownerId)
  {
    this.ownerId = ownerId;
  }

}
