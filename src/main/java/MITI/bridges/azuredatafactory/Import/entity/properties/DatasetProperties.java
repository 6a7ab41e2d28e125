/*
 * Gson reads a dataset's properties object through the custom Deserializer. It first reads the
 * shared description, folder and parameters as BasicEntityProperties and copies them over. It then
 * reads the linked service, the type, the type-specific properties and the columns. The type
 * string selects, through a fixed table, the class that typeProperties is read into, so callers
 * can downcast getTypeProperties() by dataset type. Absent parts keep their field defaults: an
 * empty type, an empty base type-properties object and an empty column list.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.AzureSqlTable;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTable;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.HiveObject;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.SqlServerTable;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.AzureBlobFSFile;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.DelimitedText;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.Parquet;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.RestResource;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.SapEccResource;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The properties of a dataset: the linked service it reads through, its type and the type's
 * properties (where the data is: a table, a file), and its columns ("schema", or "structure" in
 * older factories).
 */
@JsonAdapter(DatasetProperties.Deserializer.class)
public class DatasetProperties extends BasicEntityProperties
{
	/**
	 * Maps each dataset type to the class its typeProperties is read into. The lookup is exact and
	 * case-sensitive, so "azuresqltable" falls back to the base class.
	 */
	private static final Map<String, Class<? extends BasicDatasetTypeProperties>> map = new HashMap<String, Class<? extends BasicDatasetTypeProperties>>();
	static
	{
		map.put("AzureSqlTable", AzureSqlTable.class);
		map.put("SqlServerTable", SqlServerTable.class);
		map.put("HiveObject", HiveObject.class);
		// These three relational types share BasicTable rather than having a class of their own.
		map.put("AzureSqlDWTable", BasicTable.class);
		map.put("AzurePostgreSqlTable", BasicTable.class);
		map.put("MySqlTable", BasicTable.class);
		map.put("DelimitedText", DelimitedText.class);
		map.put("Parquet", Parquet.class);
		map.put("AzureBlobFSFile", AzureBlobFSFile.class);
		map.put("RestResource", RestResource.class);
		map.put("SapEccResource", SapEccResource.class);
	}

	/**
	 * A reference to another entity by name, with the parameter values it passes.
	 */
	public static class Reference
	{
		/**
		 * Only the name is read; Gson skips any other keys of the reference object.
		 */
		@SerializedName("referenceName")
		String referenceName;

		public String getReferenceName()
		{
			return referenceName;
		}
	}

	/**
	 * A column of the dataset.
	 */
	public static class Column
	{
		@SerializedName("name")
		String name;

		@SerializedName("type")
		String type;

		@SerializedName("precision")
		Integer precision;

		@SerializedName("scale")
		Integer scale;

		public String getName()
		{
			return name;
		}

		public String getType()
		{
			return type == null ? "" : type;
		}

		/**
		 * A missing precision or scale reads as 0, the same as an explicit 0.
		 */
		public int getPrecision()
		{
			return precision == null ? 0 : precision;
		}

		public int getScale()
		{
			return scale == null ? 0 : scale;
		}
	}

	public static class Deserializer implements JsonDeserializer<DatasetProperties>
	{
		@Override
		public DatasetProperties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			JsonObject obj = json.getAsJsonObject();
			DatasetProperties properties = new DatasetProperties();
			// Reading the same object as BasicEntityProperties uses Gson's reflective reading for
			// the shared keys. Asking the context for DatasetProperties instead would call this
			// deserializer again without end.
			BasicEntityProperties basic = context.deserialize(obj, BasicEntityProperties.class);
			properties.description = basic.description;
			properties.folder = basic.folder;
			properties.parameters = basic.parameters;
			// When the key is absent, linkedService stays null, and getLinkedServiceName returns
			// null.
			if (obj.has("linkedServiceName"))
				properties.linkedService = context.deserialize(obj.get("linkedServiceName"), Reference.class);
			if (obj.has("type"))
				properties.type = obj.get("type").getAsString();
			// A missing type stays "" and, like an unlisted type such as "Json", gets
			// BasicDatasetTypeProperties. "MySqlTable" gets BasicTable.
			Class<? extends BasicDatasetTypeProperties> typeClass = map.getOrDefault(properties.type, BasicDatasetTypeProperties.class);
			// Without typeProperties, the empty base instance from the field initializer remains.
			if (obj.has("typeProperties"))
				properties.typeProperties = context.deserialize(obj.get("typeProperties"), typeClass);
			// "schema" wins when both keys exist. With neither key, or a non-array value, columns
			// keeps its empty list.
			JsonElement columns = obj.has("schema") ? obj.get("schema") : obj.get("structure");
			// The TypeToken carries the full type List<Column>, which a plain class literal would
			// lose to erasure.
			if (columns != null && columns.isJsonArray())
				properties.columns = context.deserialize(columns, new TypeToken<List<Column>>() {}.getType());
			return properties;
		}
	}

	Reference linkedService;
	String type = "";
	BasicDatasetTypeProperties typeProperties = new BasicDatasetTypeProperties();
	List<Column> columns = new ArrayList<Column>();

	/**
	 * The name of the linked service; null when the dataset names none.
	 */
	public String getLinkedServiceName()
	{
		return linkedService == null ? null : linkedService.getReferenceName();
	}

	public String getType()
	{
		return type;
	}

	public BasicDatasetTypeProperties getTypeProperties()
	{
		return typeProperties;
	}

	public List<Column> getColumns()
	{
		return columns;
	}
}
