/*
 * Maps a Hadoop parser and its "parseSpec". That section holds the timestamp, dimensions, format
 * and column list that HadoopDataSchema reads.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Parser {

	@SerializedName("type")
	private String type;

	@SerializedName("parseSpec")
	private ParserSpec parserSpec;

	/**
	 * Its fields are package-private with no getters; HadoopDataSchema reads them directly.
	 */
	public static class ParserSpec {

		@SerializedName("format")
		String format;

		@SerializedName("timestampSpec")
		DataSchema.TimestampSpec timestampSpec;

		@SerializedName("dimensionsSpec")
		DimensionsSpec dimensionsSpec;

		@SerializedName("columns")
		List<String> columns;
	}

	public String getType() {
		return type;
	}

	public ParserSpec getParserSpec() {
		return parserSpec;
	}
}
