/*
 * A named parameter whose type and default value are read from a DynamicContent. The nested
 * deserializer builds the list either from a JSON array of parameter objects or from an object
 * whose keys are parameter names.
 */
package MITI.bridges.azuredatafactory.Import.entity;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EntityParameter
{
	public String name;
	public DynamicContent content;
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Both accessors delegate to content, so they throw if content was never set.
	 */
	public String getType()
	{
		return content.getType();
	}
	
	public String getDefaultValue()
	{
		return content.getValue();	
	}

	public static class ParameterDeserializer implements JsonDeserializer<List<EntityParameter>>
	{
		@Override
		public List<EntityParameter> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			List<EntityParameter> parameters = new ArrayList<EntityParameter>();

			// Any element that is neither an array nor an object yields an empty list.
			if( json.isJsonArray() )
			{
				parameters = context.deserialize(json, new TypeToken<List<EntityParameter>>(){}.getType());
			}	
			else
			if( json.isJsonObject() )
			{
				for( Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet() )
				{
					EntityParameter p = new EntityParameter();
					
					// Example: {"p1": {...}} gives one parameter named "p1" whose content is the
					// nested value.
					p.name = entry.getKey();
					p.content = context.deserialize(entry.getValue(), DynamicContent.class);

					parameters.add(p);
				}				
			}
			
			return parameters;
		}
	}
}
