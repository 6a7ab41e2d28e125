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
	 * Not read from the payload, since the server sends an object here.
	 */
	@SerializedName("extractionFn")
	transient String extractionFn;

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
