package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import com.google.gson.annotations.SerializedName;

/**
 * Used by GSON to parse a space entry from the REST calls; documents and connections refer to it
 * by id.
 */
public class Space {
	@SerializedName("id")
	public String id;

	@SerializedName("name")
	public String name;

	/** shared, managed or data. */
	@SerializedName("type")
	public String type;
}
