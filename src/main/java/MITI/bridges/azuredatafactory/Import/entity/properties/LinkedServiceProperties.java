package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.RestService;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.SapEcc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The properties of a linked service: its type (AzureSqlDatabase, AzureBlobFS, RestService, ...)
 * and the connection properties of that type, read into their class for the types the import
 * reads, else kept as their JSON object.
 */
@JsonAdapter(LinkedServiceProperties.Deserializer.class)
public class LinkedServiceProperties extends BasicEntityProperties
{
	private static final Map<String, Class<?>> map = new HashMap<String, Class<?>>();
	static
	{
		map.put("RestService", RestService.class);
		map.put("SapEcc", SapEcc.class);
	}

	public static class Deserializer implements JsonDeserializer<LinkedServiceProperties>
	{
		@Override
		public LinkedServiceProperties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			JsonObject obj = json.getAsJsonObject();
			LinkedServiceProperties properties = new LinkedServiceProperties();
			BasicEntityProperties basic = context.deserialize(obj, BasicEntityProperties.class);
			properties.description = basic.description;
			properties.folder = basic.folder;
			properties.parameters = basic.parameters;
			properties.type = obj.has("type") ? obj.get("type").getAsString() : "";
			JsonElement typeProperties = obj.get("typeProperties");
			Class<?> typeClass = map.get(properties.type);
			if (typeProperties != null)
				properties.typedProperties = typeClass != null ? context.deserialize(typeProperties, typeClass) : typeProperties;
			return properties;
		}
	}

	String type = "";
	Object typedProperties;

	public String getType()
	{
		return type;
	}

	/**
	 * The connection properties: a RestService or SapEcc for those types, else the JSON object
	 * (null when the service has none).
	 */
	public Object getTypedProperties()
	{
		return typedProperties;
	}
}
