package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One aggregator of a metricsSpec: its type (count, longSum, doubleMax, ...), the name of the
 * metric it makes and the input field it reads (none for "count").
 */
public class Metric {

	@SerializedName("type")
	private String type;

	@SerializedName("name")
	private String name;

	@SerializedName("fieldName")
	private String fieldName;

	/**
	 * Druid expression of the aggregators that compute instead of reading one field.
	 */
	@SerializedName("expression")
	private String expression;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getExpression() {
		return expression;
	}
}
