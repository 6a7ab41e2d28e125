package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Used by GSON to parse the list of Reloaded entries from the REST calls. 
 * <p>
 * There is no 'next' element so paging should not be possible.
 */
public class Reloads {
	/**
	 * The whole list comes in one response, and this class carries no paging links.
	 */
	@SerializedName("data")
	public List<Reload> reloads;
}
