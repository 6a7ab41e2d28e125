package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Used by GSON to parse a list of items from the REST calls. 
 *
 */
public class QlikItems extends Paging {
  /**
   * Holds one page of items; the rest come from getNextPageUrl.
   */
  @SerializedName("data")
  public List<CloudDocument> qlikItems;
}
