package MITI.bridges.qliksense.Import.QlikSenseObject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GSON model of a QVD dataset. Any field absent from the JSON stays null.
 */
public class QVDDataset {

  /** The ID of this QVD. */
  @SerializedName("id")
  public String id;

  /** The name of this QVD. */
  @SerializedName("name")
  public String name;

  /** The description of this QVD. */
  @SerializedName("description")
  public String description;

  /** The person who created this QVD. */
  @SerializedName("createdBy")
  public String createdBy;

  /** The last date and time when this QVD was modified, in UTC format. */
  @SerializedName("lastModifiedTime")
  public String lastModifiedTime;

  /** The technical name of this QVD. */
  @SerializedName("technicalName")
  public String technicalName;

  /** The technical display description of this QVD. */
  @SerializedName("technicalDescription")
  public String technicalDescription;

  /**
   * Null when the response has no schema, so check before reading dataFields.
   */
  @SerializedName("schema")
  public Schema schema;

  public static class Schema {
    @SerializedName("dataFields")
    public List<DataField> dataFields;
  }

  public static class DataField {
    @SerializedName("name")
    public String name;
    /**
     * Alias and name are read separately, and either may be null.
     */
    @SerializedName("alias")
    public String alias;
    /**
     * Kept as text; GSON reads a numeric index into this String unchanged.
     */
    @SerializedName("index")
    public String index;
    @SerializedName("dataType")
    public DataType dataType;
  }

  public static class DataType {
    @SerializedName("type")
    public String type;
  }

}
