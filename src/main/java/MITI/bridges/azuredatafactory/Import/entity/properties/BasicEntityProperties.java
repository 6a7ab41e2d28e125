package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "properties" of a factory entity that every kind has: its description, the folder it is
 * shown in and the parameters it declares. The kinds the import reads extend it.
 */
public class BasicEntityProperties
{
	@SerializedName("description")
	String description;

	@SerializedName("folder")
	Folder folder;

	@JsonAdapter(EntityParameter.ParameterDeserializer.class)
	@SerializedName("parameters")
	List<EntityParameter> parameters = new ArrayList<EntityParameter>();

	/**
	 * The folder of an entity in the factory's authoring view.
	 */
	public static class Folder
	{
		@SerializedName("name")
		String name;

		public String getName()
		{
			return name;
		}
	}

	public String getDescription()
	{
		return description == null ? "" : description;
	}

	/**
	 * The folder path ("Sales/Daily"), empty when the entity is not in a folder.
	 */
	public String getFolderName()
	{
		return folder == null || folder.name == null ? "" : folder.name;
	}

	public List<EntityParameter> getParameters()
	{
		return parameters;
	}
}
