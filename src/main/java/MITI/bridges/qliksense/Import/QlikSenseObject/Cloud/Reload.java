package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import com.google.gson.annotations.SerializedName;

/**
 * Used by GSON to parse a reload entry from the REST calls. 
 * 
 */
public class Reload {
	// Id uniquely identifies the reload.
  @SerializedName("reloadId")
  public String id;
	/**
	 * Read as text, not a boolean, so compare its string value.
	 */
	@SerializedName("success")
	public String success;
	@SerializedName("endTime")
	public String endTime;
}
