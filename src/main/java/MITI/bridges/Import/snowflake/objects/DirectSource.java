/*
 * Gson-mapped record of a source object with its column and domain; the getters split the dotted
 * object name into database, schema and object parts.
 */
package MITI.bridges.Import.snowflake.objects;

import com.google.gson.annotations.SerializedName;

public class DirectSource {
	@SerializedName("objectName")
	private String objectName;
	@SerializedName("columnName")
	public String  columnName;
	@SerializedName("objectDomain")
	public String  objectDomain;


	public String getDB() {
		String result = "";
		String[] fqon = objectName.split("\\.");
		// Only a name with exactly three dot-separated parts counts, so "DB.T" gives "" from every
		// getter.
		if (fqon.length == 3) {
			result = fqon[0];
		}
		return result;
	}

	public String getSchema() {
		String result = "";
		String[] fqon = objectName.split("\\.");
		if (fqon.length == 3) {
			result = fqon[1];
		}
		return result;
	}

	public String getObject() {
		String result = "";
		String[] fqon = objectName.split("\\.");
		if (fqon.length == 3) {
			result = fqon[2];
		}
		return result;
	}

}
