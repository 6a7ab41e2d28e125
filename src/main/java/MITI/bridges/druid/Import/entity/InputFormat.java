/*
 * Gson mapping of an inputFormat: its type, header flag, explicit column names, and the
 * flattenSpec fields that pull values out of nested records.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InputFormat {


	@SerializedName("type")
	private String type;

	/**
	 * Kept as a string, not a boolean, and "" when the key is absent.
	 */
	@SerializedName("findColumnsFromHeader")
	private String findColumnsFromHeader = "";

	/**
	 * The columns list and flattenSpec both start non-null, so their getters need no null check
	 * when the keys are missing.
	 */
	@SerializedName("columns")
	private List<String> columns = new ArrayList<>();

	@SerializedName("flattenSpec")
	private FlattenSpec flattenSpec = new FlattenSpec();

	public static class FlattenSpec {

		@SerializedName("fields")
		private List<Field> fields = new ArrayList<>();

		public List<Field> getFields() {
			return fields;
		}
	}

	/**
	 * One flattenSpec entry: a field type, the output name and the expression that selects the
	 * value.
	 */
	public static class Field {

		@SerializedName("type")
		private String type;

		@SerializedName("name")
		private String name;

		@SerializedName("expr")
		private String expr;

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public String getExpr() {
			return expr;
		}
	}

	public String getType() {
		return type;
	}

	public FlattenSpec getFlattenSpec() {
		return flattenSpec;
	}

	public String getFindColumnsFromHeader() {
		return findColumnsFromHeader;
	}

	public List<String> getColumns() {
		return columns;
	}
}
