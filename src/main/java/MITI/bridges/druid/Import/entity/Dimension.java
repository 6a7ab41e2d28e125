package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One dimension of a dimensionsSpec: a bare name (type left unset, which Druid reads as "string")
 * or an object with name and type.
 */
public class Dimension {

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Null when the spec gave the dimension as a bare name.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
