/*
 * Holds one accessed object that Gson reads from access-history JSON, with its column list and
 * domain; the getters split the dotted object name, so "DB.S.T" yields DB, S and T.
 */
package MITI.bridges.Import.snowflake.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjectAccess {
	@SerializedName("objectName")
	private String objectName;
	@SerializedName("columns")
	private List<Column> columns;
	@SerializedName("objectDomain")
	public String objectDomain;

	public List<Column> getColumns() {
		return columns;
	}

	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}

	public String getDB() {
		String result = "";
		String[] fqon = objectName.split("\\.");
		// A name that does not split into exactly three parts, such as "S.T", returns "" from each
		// getter rather than a partial result.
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
