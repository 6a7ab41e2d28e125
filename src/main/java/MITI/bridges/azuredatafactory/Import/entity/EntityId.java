/*
 * Splits a Data Factory resource id into resource group, factory and, optionally, one child entity
 * name, each stored under its EntityType. It rebuilds a normalized path from these parts. The
 * child-type alternation in the full regex is built from EntityType texts when the class loads.
 * Equality and hashing compare the rebuilt path, so anything before "resourceGroups/" and the
 * providers segment is ignored. Callers can retarget an id to another child through setNameByType.
 */
package MITI.bridges.azuredatafactory.Import.entity;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntityId
{
	/**
	 * Also matches child ids, because the greedy last group swallows everything after
	 * "factories/"; that is why the constructor tries the full regex first.
	 */
	private static String factoryRegexText = "(?:.*)resourceGroups/(.+)/factories/(.+)\\z";
	private static String fullRegexText;
	Map<EntityType, String> parts = new HashMap<EntityType, String>();
	EntityType type;

	static
	{
		String typesText = String.join("|", EntityType.getTypesText());
		// (?i) makes the type segment match in any case, and EntityType.get is case-insensitive as
		// well.
		fullRegexText = "(?:.*)resourceGroups/(.+)/factories/(.+)/(?i)(" + typesText + ")/(.+)\\z";
	}
	
	/**
	 * The map copy lets the new id be renamed without affecting the source; the name strings are
	 * shared.
	 */
	public EntityId(EntityId id)
	{
		this.type = id.type;
		this.parts = new HashMap<EntityType, String>(id.parts);
	}
	
	/**
	 * Example:
	 * "/subscriptions/s/resourceGroups/rg/providers/Microsoft.DataFactory/factories/f/pipelines/p"
	 * becomes ".../resourceGroups/rg/factories/f/pipelines/p", giving rg, f, type PIPELINES and
	 * name p. If neither pattern matches, parts stay empty and type stays null.
	 */
	public EntityId(String nativeId)
	{
		String id = nativeId.replace("providers/Microsoft.DataFactory/", "");

		if (id.matches(fullRegexText))
		{
			Pattern pattern = Pattern.compile(fullRegexText);
			Matcher matcher = pattern.matcher(id);

			matcher.matches();

			parts.put(EntityType.RESOURCE_GROUPS, matcher.group(1));
			parts.put(EntityType.FACTORIES, matcher.group(2));
			type = EntityType.get(matcher.group(3));
			parts.put(type, matcher.group(4));
		}
		else if (id.matches(factoryRegexText))
		{
			Pattern pattern = Pattern.compile(factoryRegexText);
			Matcher matcher = pattern.matcher(id);

			matcher.matches();

			parts.put(EntityType.RESOURCE_GROUPS, matcher.group(1));
			parts.put(EntityType.FACTORIES, matcher.group(2));
			type = EntityType.FACTORIES;
		}
	}
	
	/**
	 * The path always starts at "resourceGroups" and uses the enum's type text. For the example
	 * above it yields "resourceGroups/rg/factories/f/pipelines/p", and a parsed "LinkedServices"
	 * segment comes out as "linkedServices".
	 */
	public String getNativeId()
	{
		String id = "";

		switch (type)
		{
			case RESOURCE_GROUPS:
				id = String.format("%s/%s", EntityType.RESOURCE_GROUPS.getTypeText(), getResourceGroupName());
				break;

			case FACTORIES:
				id = String.format("%s/%s/%s/%s",
					EntityType.RESOURCE_GROUPS.getTypeText(), getResourceGroupName(),
					EntityType.FACTORIES.getTypeText(), getFactoryName());
				break;
			
			case DATAFLOWS:				
			case LINKED_SERVICES:
			case PIPELINES:
			case TRIGGERS:
			case DATASETS:
				String factoryNativeId = String.format("%s/%s/%s/%s",
						EntityType.RESOURCE_GROUPS.getTypeText(), getResourceGroupName(),
						EntityType.FACTORIES.getTypeText(), getFactoryName());

				id = factoryNativeId + String.format("/%s/%s", type.getTypeText(), getNameByType(type));
				break;

			default:		
				break;
		}

		return id;
	}

	public EntityType getEntityType() 
	{
		return type;
	}

	public static boolean isValid(String id)
	{
		return id.matches(factoryRegexText) || id.matches(fullRegexText);
	}

	public String getResourceGroupName()
	{
		return getNameByType(EntityType.RESOURCE_GROUPS);
	}

	public String getFactoryName()
	{
		return getNameByType(EntityType.FACTORIES);
	}

	private String getNameByType(EntityType type)
	{		
		return parts.get(type);
	}

	public EntityType setType(EntityType type)
	{
		EntityType previous = this.type; 
		this.type = type;
		return previous;
	}

	/**
	 * For a resource group or factory, only that part changes, the type is kept, and the name
	 * stored under the current type is returned. For a child type, the old child entry is removed
	 * and the id switches to the new type. Example: a pipeline id given ("t", TRIGGERS) becomes
	 * ".../triggers/t" and returns "p". A null name only removes.
	 */
	public String setNameByType(String name, EntityType type)
	{
		String oldName;

		if( type == EntityType.RESOURCE_GROUPS || type == EntityType.FACTORIES )
		{
			oldName = parts.get(this.type);
		}
		else
		{
			oldName = parts.remove(this.type);
			this.type = type;
		}
		
		if( name != null )
			parts.put(type, name);
		
		return oldName;
	}

	public String getName()
	{
		return parts.get(type);
	}

	@Override
	public String toString()
	{
		return getNativeId();
	}

	@Override
	public int hashCode()
	{
		return getNativeId().hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if( obj instanceof EntityId )
			return this.getNativeId().equals(((EntityId)obj).getNativeId());			
		
		return false;
	}
}
