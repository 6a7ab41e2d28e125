package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Used by GSON to parse a list of spaces returned from the API return JSON. 
 * 
 */
public class Spaces extends Paging{
	/**
	 * Holds one page of spaces; the next page comes from getNextPageUrl.
	 */
	@SerializedName("data")
	public List<Space> spaces;
}
