/*
 * Models one Data Factory resource read from JSON with Gson. The Deserializer copies id, eTag,
 * name and type, then uses the type string to pick a properties subclass from the static map and
 * lets Gson fill it from the "properties" member. Setting the id also parses it into an EntityId,
 * which toString prints. Equality and hashing use only the raw id string. EntityType lists the
 * path segments an id can contain, and EntityList holds one page of a listing with its
 * continuation link.
 */
package MITI.bridges.azuredatafactory.Import.entity;

import MITI.bridges.azuredatafactory.Import.entity.properties.BasicEntityProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.DataflowProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.TriggerProperties;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

@JsonAdapter(BasicEntity.Deserializer.class)
public class BasicEntity
{
	public static class Deserializer implements JsonDeserializer<BasicEntity>
	{
		@Override
		public BasicEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			BasicEntity entity = new BasicEntity();
			JsonObject obj = json.getAsJsonObject();

			// Only id and eTag are optional; name and type are read without a presence check, so a
			// missing one makes obj.get return null and getAsString throw.
			if( obj.has("id") )
				entity.setTheId(obj.get("id").getAsString());

			if( obj.has("eTag") )
				entity.eTag = obj.get("eTag").getAsString();

			entity.name = obj.get("name").getAsString();
			entity.type = obj.get("type").getAsString();

			// The lookup is an exact, case-sensitive match on the full type string; unlisted types
			// fall back to the base properties class.
			Class<? extends BasicEntityProperties> propertyClass = map.get(entity.type);
			
			if( propertyClass == null )
			{
				propertyClass = BasicEntityProperties.class;
			}

			// Replaces the empty default from the field initializer with the chosen subclass.
			entity.properties = context.deserialize(obj.get("properties"), propertyClass);
			
			return entity;
		}
	}

	/**
	 * Subset of EntityType offered for browsing, in this order.
	 */
	public static final EntityType[] browseableEntityTypes
		= new EntityType[] { 
			EntityType.PIPELINES,
			EntityType.TRIGGERS,
			EntityType.DATAFLOWS };
	
	public enum EntityType
	{
		RESOURCE_GROUPS("resourceGroups"),
		FACTORIES("factories"),
		TRIGGERS("triggers"),
		PIPELINES("pipelines"),
		DATAFLOWS("dataflows"),
		DATASETS("datasets"),
		LINKED_SERVICES("linkedServices");
		
		private String type;
		/**
		 * Case-insensitive keys, so get("LinkedServices") and get("linkedservices") both return
		 * LINKED_SERVICES; the key set also iterates in case-insensitive sorted order.
		 */
		static final Map<String,EntityType> lookup;
		
		static 
		{
	        lookup = new TreeMap<String,EntityType>(String.CASE_INSENSITIVE_ORDER);
	        
	        for( EntityType type : EntityType.values() )
	            lookup.put(type.getTypeText(), type);
		}
		
		public static EntityType get(String type) 
		{
	        return lookup.get(type);
	    }
		
		private EntityType(String type)
		{
			this.type = type;
		}
		public String getTypeText()
		{
			return type;
		}
		/**
		 * Returns the key set view backed by lookup; EntityId joins it into a regex alternation.
		 */
		public static Set<String> getTypesText()
		{
			return lookup.keySet();
		}
	}
	
	/**
	 * One page of a listing response; nextLink stays null when the JSON has no such member.
	 */
	public static class EntityList<T extends BasicEntity>
	{
		@SerializedName("value")
		public List<T> list = new ArrayList<T>();
		
		@SerializedName("nextLink")
		public String nextLink = null; 
	}

	@SerializedName("name")
	String name;

	@SerializedName("eTag")
	String eTag;

	/**
	 * Parsed form of id; null until setTheId is called.
	 */
	EntityId eId;
	String id;

	@SerializedName("type")
	String type;

	/**
	 * id must be non-null, since EntityId's constructor calls replace on it.
	 */
	public void setTheId(String id)
	{
		this.id = id;
		eId = new EntityId(id);
	}
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String geteTag()
	{
		return eTag;
	}
	
	public EntityId getEntityId()
	{
		return eId;
	}
	
	public String getType()
	{
		return type;
	}

	/**
	 * Keys are full resource type strings; linked services appear in both casings because the
	 * lookup is case-sensitive.
	 */
	static private Map<String,Class<? extends BasicEntityProperties>> map = new HashMap<String,Class<? extends BasicEntityProperties>>();
	static
	{
		map.put("Microsoft.DataFactory/factories/datasets", DatasetProperties.class);
		map.put("Microsoft.DataFactory/factories/dataflows", DataflowProperties.class);
		map.put("Microsoft.DataFactory/factories/pipelines", PipelineProperties.class);
		map.put("Microsoft.DataFactory/factories/triggers", TriggerProperties.class);
		map.put("Microsoft.DataFactory/factories/linkedservices", LinkedServiceProperties.class);
		map.put("Microsoft.DataFactory/factories/linkedServices", LinkedServiceProperties.class);
	}

	BasicEntityProperties properties = new BasicEntityProperties();

	public BasicEntityProperties getProperties()
	{
		return properties;	
	}

	@Override
	public int hashCode()
	{
		// Consistent with equals: both depend only on id, so all entities without an id hash alike
		// and compare equal.
		return Objects.hashCode(id);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if( obj instanceof BasicEntity )
			return Objects.equals(((BasicEntity)obj).id, this.id);
		
		return false;
	}
	
	@Override
	public String toString()
	{
		// String.valueOf yields "null" when no id has been set.
		return String.valueOf(eId);
	}
}
