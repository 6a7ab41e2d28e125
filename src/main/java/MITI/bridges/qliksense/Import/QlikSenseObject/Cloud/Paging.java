package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import com.google.gson.annotations.SerializedName;

/**
 * Used by GSON to parse the JSON returned from the cloud REST for the 'links'->'next' fields.
 * 
 */
public abstract class Paging {
  public Paging() {
  }

  @SerializedName("links")
  public Links links;
  public class Links {
    @SerializedName("next")
    public Next next;
  }
  public class Next {
    @SerializedName("href")
    String href;
  }
  /**
   * Returns null when either "links" or "next" is absent, which callers can treat as the last
   * page.
   */
  public String getNextPageUrl() {
    if (links != null && links.next != null) {
      return links.next.href;
    }
    return null;
  }
}
