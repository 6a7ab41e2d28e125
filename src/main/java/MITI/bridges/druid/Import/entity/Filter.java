package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Only a flat filter is read: type, dimension and value, all as strings.
 */
public class Filter {



	@SerializedName("type")
	private String type;

	@SerializedName("dimension")
	private String dimension;

	@SerializedName("value")
	private String value;

	/**
	 * Read as a string, so an object value here will not map.
	 */
	@SerializedName("extractionFn")
	String extractionFn;

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getDimension() {
		return dimension;
	}
}
