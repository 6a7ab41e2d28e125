package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a DynamicContent from a literal, an expression object or a parameter definition. A value
 * that is neither (an array, a nested object) keeps its JSON text.
 */
public class ExpressionDeserializer implements JsonDeserializer<DynamicContent>
{
	@Override
	public DynamicContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		if (json == null || json.isJsonNull())
			return new DynamicContent();
		if (json.isJsonPrimitive())
			return new DynamicContent("", json.getAsString());
		if (json.isJsonObject())
		{
			JsonObject obj = json.getAsJsonObject();
			String type = obj.has("type") && obj.get("type").isJsonPrimitive() ? obj.get("type").getAsString() : "";
			JsonElement value = obj.has("value") ? obj.get("value") : obj.get("defaultValue");
			if (value == null || value.isJsonNull())
				return new DynamicContent(type, "");
			return new DynamicContent(type, value.isJsonPrimitive() ? value.getAsString() : value.toString());
		}
		return new DynamicContent("", json.toString());
	}
}
