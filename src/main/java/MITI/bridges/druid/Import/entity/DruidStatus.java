/*
 * Gson mapping of a server status response; only the version string is read.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class DruidStatus {

	@SerializedName("version")
	String version;

	public String getVersion() {
		return version;
	}


}
