package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One transform of a transformSpec: the column it makes (name) and the Druid expression computing
 * it from the input columns.
 */
public class Transform {

	@SerializedName("type")
	private String type;

	@SerializedName("name")
	private String name;

	@SerializedName("expression")
	private String expression;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getExpression() {
		return expression;
	}
}
