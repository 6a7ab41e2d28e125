/*
 * Gson mapping of a task's dataSchema. Its getters reach into the nested timestamp and transform
 * specs and return null when those sections are absent.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSchema {


	@SerializedName("dataSource")
	private String dataSource;

	@SerializedName("dimensionsSpec")
	private DimensionsSpec dimensionsSpec;

	@SerializedName("transformSpec")
	private TransformSpec transformSpec;

	@SerializedName("metricsSpec")
	private List<Metric> metrics;

	/**
	 * Package-private, unlike the other fields.
	 */
	@SerializedName("timestampSpec")
	TimestampSpec timestampSpec;

	public String getDataSource() {
		return dataSource;
	}

	/**
	 * Returns null when the JSON has no "timestampSpec". HadoopDataSchema overrides this method to
	 * read the column from the parser instead.
	 */
	public String getTimestampColumn() {
		if (timestampSpec == null) {
			return null;
		}
		return timestampSpec.column;
	}

	/**
	 * Both this method and getFilter return null when there is no "transformSpec". A transformSpec
	 * with no "transforms" key also gives null here.
	 */
	public List<Transform> getTransformation() {
		if (transformSpec == null) {
			return null;
		}
		return transformSpec.getTransforms();
	}

	public Filter getFilter() {
		if (transformSpec == null) {
			return null;
		}
		return transformSpec.getFilter();
	}

	public DimensionsSpec getDimensionsSpec() {
		return dimensionsSpec;
	}

	public List<Metric> getMetrics() {
		return metrics;
	}

	/**
	 * Shared with Parser.ParserSpec, which reuses this type for its own timestampSpec.
	 */
	public static class TimestampSpec {

		@SerializedName("column")
		private String column;

		public String getColumn() {
			return column;
		}
	}
}
