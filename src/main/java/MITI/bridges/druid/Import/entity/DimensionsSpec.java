/*
 * Reads a dimensionsSpec, turning its "dimensions" array into Dimension objects through a custom
 * deserializer. The spec also keeps the list of excluded dimension names.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DimensionsSpec {


	/**
	 * Starts as an empty list, so the getter is not null when the key is absent.
	 */
	@SerializedName("dimensions")
	@JsonAdapter(PayloadDeserializer.class)
	private List<Dimension> dimensions = new ArrayList<>();

	/**
	 * Same default as dimensions: an empty list when the key is missing.
	 */
	@SerializedName("dimensionExclusions")
	private List<String> dimensionExclusions = new ArrayList<>();

	public List<Dimension> getDimensions() {
		return dimensions;
	}

	public List<String> getDimensionExclusions() {
		return dimensionExclusions;
	}

	/**
	 * Walks the array in order and builds one Dimension per entry, so duplicates stay in the list.
	 * For example, ["a", {"name":"b","type":"long"}] gives a with no type set, then b with type
	 * "long". Input that is not an array fails at getAsJsonArray.
	 */
	public class PayloadDeserializer implements JsonDeserializer<List<Dimension>> {
		@Override
		public List<Dimension> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {

			List<Dimension> dims = new ArrayList<>();

			// entries are either plain names or objects with name and type
			for (JsonElement element : json.getAsJsonArray()) {
				Dimension dim = new Dimension();
				if (element.isJsonObject()) {
					// An object entry must carry "name"; a missing one fails on
					// get(...).getAsString(). A missing "type" leaves the type unset.
					String name = element.getAsJsonObject().get("name").getAsString();
					dim.setName(name);
					if (element.getAsJsonObject().has("type")) {
						String type = element.getAsJsonObject().get("type").getAsString();
						dim.setType(type);
					}
				} else {
					// A non-object entry is taken as the whole name. getAsString also turns a
					// number or boolean into its text.
					dim.setName(element.getAsString());
				}
				dims.add(dim);
			}
			return dims;
		}
	}
}
