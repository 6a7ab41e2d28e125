/*
 * Schema for Hadoop index tasks. It takes the timestamp, dimensions, format and columns from
 * parser.parseSpec instead of the top-level dataSchema keys.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HadoopDataSchema extends DataSchema {

	@SerializedName("parser")
	private Parser parser;

	public Parser getParser() {
		return parser;
	}

	/**
	 * Requires both parser and its parseSpec to be present; there are no null checks on this path.
	 */
	@Override
	public String getTimestampColumn() {
		return parser.getParserSpec().timestampSpec.getColumn();
	}

	/**
	 * Overrides the inherited getter, so a top-level "dimensionsSpec" is ignored for this schema.
	 */
	@Override
	public DimensionsSpec getDimensionsSpec() {
		return parser.getParserSpec().dimensionsSpec;
	}

	public String getFormat() {
		return parser.getParserSpec().format;
	}

	public List<String> getColumns() {
		return parser.getParserSpec().columns;
	}
}
