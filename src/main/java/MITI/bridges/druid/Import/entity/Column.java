/*
 * Plain holder for one column of a Druid segment metadata answer; the import reads only its name,
 * type and hasNulls to build a data source attribute, and the remaining fields are kept but unused
 * there.
 */
package MITI.bridges.druid.Import.entity;

/**
 * One column of a segment metadata answer. Every attribute is kept as the answer's text, null when
 * the answer did not give it.
 */
public class Column {

	/**
	 * The ingestion model looks up the data source attribute by this name to describe its output
	 * column with the attribute's native type.
	 */
	private String name;
	/**
	 * The import uses this text both as the attribute's native type and as the input from which
	 * the type converter makes its store type.
	 */
	private String type;
	private String hasMultipleValues;
	/**
	 * The attribute is made optional unless this is exactly "false", so null or "true" both count
	 * as nullable.
	 */
	private String hasNulls;
	private String size;
	private String cardinality;
	private String minValue;
	private String maxValue;
	private String errorMessage;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHasMultipleValues() {
		return hasMultipleValues;
	}

	public void setHasMultipleValues(String hasMultipleValues) {
		this.hasMultipleValues = hasMultipleValues;
	}

	public String getHasNulls() {
		return hasNulls;
	}

	public void setHasNulls(String hasNulls) {
		this.hasNulls = hasNulls;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getCardinality() {
		return cardinality;
	}

	public void setCardinality(String cardinality) {
		this.cardinality = cardinality;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
