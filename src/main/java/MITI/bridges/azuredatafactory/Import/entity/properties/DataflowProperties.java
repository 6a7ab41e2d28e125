package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.DatasetReference;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a mapping data flow: its sources and sinks (each a dataset under the name the
 * script knows it by) and its script, whole or in lines.
 */
public class DataflowProperties extends BasicEntityProperties
{
	@SerializedName("type")
	String type;

	@SerializedName("typeProperties")
	TypeProperties typeProperties = new TypeProperties();

	/**
	 * A source or sink of the flow.
	 */
	public static class Endpoint
	{
		@SerializedName("name")
		String name;

		@SerializedName("dataset")
		DatasetReference dataset;

		public String getName()
		{
			return name;
		}

		/**
		 * The dataset it reads or writes; null for an inline dataset.
		 */
		public DatasetReference getDataset()
		{
			return dataset;
		}
	}

	public static class TypeProperties
	{
		@SerializedName("sources")
		List<Endpoint> sources = new ArrayList<Endpoint>();

		@SerializedName("sinks")
		List<Endpoint> sinks = new ArrayList<Endpoint>();

		@SerializedName("script")
		String script;

		@SerializedName("scriptLines")
		List<String> scriptLines;
	}

	public String getType()
	{
		return type;
	}

	public List<Endpoint> getSources()
	{
		return typeProperties.sources;
	}

	public List<Endpoint> getSinks()
	{
		return typeProperties.sinks;
	}

	/**
	 * The script, joined from its lines when the factory stores it so.
	 */
	public String getScript()
	{
		if (typeProperties.script != null)
			return typeProperties.script;
		return typeProperties.scriptLines == null ? "" : String.join("\n", typeProperties.scriptLines);
	}
}
