package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import MITI.bridges.qliksense.Import.QlikSenseObject.Connection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Used by GSON to parse a list of connections from the REST calls. 
 *
 */
public class Connections {
	/**
	 * The list sits under the "data" key and stays null if that key is missing.
	 */
	@SerializedName("data")
	public List<Connection> connections;
}
