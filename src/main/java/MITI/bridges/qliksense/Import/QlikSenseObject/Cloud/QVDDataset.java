package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cloud form of a QVD dataset. Any field missing from the JSON is left null.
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
   * May be null if the response carries no schema, so guard before using dataFields.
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
    @SerializedName("alias")
    public String alias;
    /**
     * Read as a String; a numeric index in the JSON becomes its text.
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
