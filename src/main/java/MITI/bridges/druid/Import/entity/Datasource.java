/*
 * Gson mapping of a datasource entry: its name and the list of segments stored for it. Each
 * segment has a loadSpec giving its storage type and path.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datasource {

	@SerializedName("name")
	String name;

	@SerializedName("segments")
	List<Segment> segments;

	public String getName() {
		return name;
	}

	public List<Segment> getSegments() {
		return segments;
	}

	public static class LoadSpec {

		@SerializedName("type")
		String type;

		@SerializedName("path")
		String path;

		public String getType() {
			return type;
		}

		public String getPath() {
			return path;
		}
	}

	/**
	 * Every attribute is kept as raw text, including "dimensions" and "metrics", which are read as
	 * single strings rather than lists.
	 */
	public static class Segment {

		@SerializedName("dataSource")
		String dataSource;

		@SerializedName("interval")
		String interval;

		@SerializedName("version")
		String version;

		@SerializedName("loadSpec")
		LoadSpec loadSpec;

		@SerializedName("dimensions")
		String dimensions;

		@SerializedName("metrics")
		String metrics;

		/**
		 * The segment's identifier exactly as the server reports it. Nothing here splits it into
		 * parts.
		 */
		@SerializedName("identifier")
		String identifier;

		public String getDataSource() {
			return dataSource;
		}

		public String getInterval() {
			return interval;
		}

		public String getVersion() {
			return version;
		}

		public LoadSpec getLoadSpec() {
			return loadSpec;
		}

		public String getDimensions() {
			return dimensions;
		}

		public String getMetrics() {
			return metrics;
		}

		public String getIdentifier() {
			return identifier;
		}
	}

}
