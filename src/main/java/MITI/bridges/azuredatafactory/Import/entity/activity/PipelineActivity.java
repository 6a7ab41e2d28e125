/*
 * Deserializes one pipeline activity. The Deserializer reads the name and type, the optional
 * inputs, outputs and dependencies, then uses the type text to pick a typeProperties subclass from
 * the static map and lets Gson fill it. ActivityType names the types that have a dedicated
 * subclass, and getType returns null for any other text. Input and output getters return copies,
 * while dependencies are returned as the live list.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity;

import MITI.bridges.azuredatafactory.Import.entity.DatasetReference;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.BasicActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.CopyActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.DataflowActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.PipelineExecutionActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties.DependsOn;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAdapter(PipelineActivity.Deserializer.class)
public class PipelineActivity
{
	public static class Deserializer implements JsonDeserializer<PipelineActivity>
	{
		@Override
		public PipelineActivity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			JsonObject obj = json.getAsJsonObject();
			PipelineActivity pActivity = new PipelineActivity();

			// Both are required; if either is absent, getAsString is called on null and throws.
			pActivity.name = obj.get("name").getAsString();
			pActivity.type = obj.get("type").getAsString();
			
			Type listType = new TypeToken<List<DatasetReference>>(){}.getType();

			// When a member is absent, the empty list from the field initializer remains.
			if( obj.has("inputs") )
				pActivity.inputs = context.deserialize(obj.get("inputs"), listType);
			
			if( obj.has("outputs") )
				pActivity.outputs = context.deserialize(obj.get("outputs"), listType);

			if( obj.has("dependsOn") )
				pActivity.dependencies = context.deserialize(obj.get("dependsOn"), new TypeToken<List<DependsOn>>(){}.getType());

			// An exact, case-sensitive match, so "copy" or an unlisted type such as "Wait" falls
			// back to the base class.
			Class<? extends BasicActivityTypeProperties> propertyClass = map.get(pActivity.type);
			
			if( propertyClass == null )
			{
				propertyClass = BasicActivityTypeProperties.class;
			}

			pActivity.properties = context.deserialize(obj.get("typeProperties"), propertyClass);
			
			return pActivity;
		}
	}
	
	public enum ActivityType
	{
		EXECUTE_DATAFLOW("ExecuteDataFlow"),
		COPY("Copy"),
		EXECUTE_PIPELINE("ExecutePipeline");

		private String type;
		private static final Map<String, ActivityType> lookup;
		
		static 
		{
			// Unlike EntityType's lookup, this map is case-sensitive.
			lookup = new HashMap<String,ActivityType>();
			
			for( ActivityType type : ActivityType.values() )
				lookup.put(type.getTypeText(), type);
		}
		
		public static ActivityType get(String type)
		{
			return lookup.get(type);
		}
		
		private ActivityType(String type)
		{
			this.type = type;
		}
		public String getTypeText()
		{
			return type;
		}
		
		@Override
		public String toString() 
		{
			return getTypeText();
		}
	}

	String name;
	String type;
	List<DatasetReference> inputs = new ArrayList<DatasetReference>();
	List<DatasetReference> outputs = new ArrayList<DatasetReference>();
	List<DependsOn> dependencies = new ArrayList<DependsOn>(); 

	/**
	 * Keyed by the same texts as ActivityType, so a non-null getType always has a dedicated
	 * properties class.
	 */
	private static Map<String,Class<? extends BasicActivityTypeProperties>> map = new HashMap<String,Class<? extends BasicActivityTypeProperties>>();
	static
	{
		map.put(ActivityType.EXECUTE_DATAFLOW.getTypeText(), DataflowActivityTypeProperties.class);
		map.put(ActivityType.COPY.getTypeText(), CopyActivityTypeProperties.class);
		map.put(ActivityType.EXECUTE_PIPELINE.getTypeText(), PipelineExecutionActivityTypeProperties.class);
	}

	public String getName()
	{
		return name;
	}
	
	public ActivityType getType()
	{
		// Returns null when the type text is not one of the three ActivityType values.
		return ActivityType.get(type);
	}
	
	public String getTypeText()
	{
		return type;
	}
	
	public List<DependsOn> getDependencies()
	{
		// Returned directly, so changes a caller makes to it change the activity.
		return dependencies;
	}
	
	public List<DatasetReference> getInputs()
	{
		// A new list each call, so callers can't add or remove references; the DatasetReference
		// objects are shared.
		return new ArrayList<DatasetReference>(inputs);
	}

	public List<DatasetReference> getOutputs()
	{
		return new ArrayList<DatasetReference>(outputs);
	}
	
	BasicActivityTypeProperties properties;

	public BasicActivityTypeProperties getTypeProperties()
	{
		return properties;	
	}
}
