/*
 * Maps one segment metadata result: its id, intervals, and per-column details. The "columns"
 * object keyed by column name becomes a list of Column values.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SegmentMetadata {

	@SerializedName("id")
	String id;

	@SerializedName("intervals")
	List<String> intervals;

	@SerializedName("columns")
	@JsonAdapter(ColumnsDeserializer.class)
	List<Column> col;

	/**
	 * Builds one Column per key, in the JSON object's entry order. For example,
	 * {"ts":{"type":"LONG","size":10}} gives a column named ts with type "LONG" and size "10".
	 * Every other attribute is null.
	 */
	public class ColumnsDeserializer implements JsonDeserializer<List<Column>> {
		@Override
		public List<Column> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {

			List<Column> columns = new ArrayList<>();

			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
				Column col = new Column();
				col.setName(entry.getKey());
				// Each column value must be an object, or getAsJsonObject fails.
				JsonObject columObject = entry.getValue().getAsJsonObject();
				col.setType(getJsonField(columObject, "type"));
				col.setHasMultipleValues(getJsonField(columObject, "hasMultipleValues"));
				col.setHasNulls(getJsonField(columObject, "hasNulls"));
				col.setSize(getJsonField(columObject, "size"));
				col.setCardinality(getJsonField(columObject, "cardinality"));
				col.setMinValue(getJsonField(columObject, "minValue"));
				col.setMaxValue(getJsonField(columObject, "maxValue"));
				col.setErrorMessage(getJsonField(columObject, "errorMessage"));

				columns.add(col);

			}
			return columns;
		}

		// returns null when the field is missing or JSON null
		private String getJsonField(JsonObject json, String field){
			// getAsString turns numbers and booleans into text, so every attribute is stored as a
			// string.
			String val = null;
			if(json.has(field) && !json.get(field).isJsonNull()) {
				val = json.get(field).getAsString();
			}
			return val;
		}
	}


	public List<Column> getColumns() {
		return col;
	}

	public String getId() {
		return id;
	}

	public List<String> getIntervals() {
		return intervals;
	}
}
