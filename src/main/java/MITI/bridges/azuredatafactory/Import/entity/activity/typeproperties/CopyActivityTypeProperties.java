package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The properties of a copy activity: its source (with the query it may read through) and its
 * sink, and the column mappings of its translator (none when the copy maps columns by name).
 */
public class CopyActivityTypeProperties extends BasicActivityTypeProperties
{
	@SerializedName("source")
	Endpoint source;

	@SerializedName("sink")
	Endpoint sink;

	@SerializedName("translator")
	Translator translator;

	public static class Endpoint
	{
		@SerializedName("type")
		String type;

		@SerializedName("sqlReaderQuery")
		Object sqlReaderQuery;

		@SerializedName("query")
		Object query;

		public String getType()
		{
			return type;
		}

		/**
		 * The query the source reads through; null when it reads the whole dataset.
		 */
		public String getQuery()
		{
			Object text = sqlReaderQuery != null ? sqlReaderQuery : query;
			if (text instanceof Map)
				text = ((Map<?, ?>) text).get("value");
			return text == null ? null : text.toString();
		}
	}

	public static class Column
	{
		@SerializedName("name")
		String name;

		@SerializedName("path")
		String path;

		public String getName()
		{
			return name != null ? name : path;
		}
	}

	public static class ColumnMapping
	{
		@SerializedName("source")
		Column source;

		@SerializedName("sink")
		Column sink;

		public String getSourceName()
		{
			return source == null ? null : source.getName();
		}

		public String getSinkName()
		{
			return sink == null ? null : sink.getName();
		}
	}

	public static class Translator
	{
		@SerializedName("type")
		String type;

		@SerializedName("mappings")
		List<ColumnMapping> mappings = new ArrayList<ColumnMapping>();
	}

	public Endpoint getSource()
	{
		return source;
	}

	public Endpoint getSink()
	{
		return sink;
	}

	public List<ColumnMapping> getMappings()
	{
		return translator == null ? new ArrayList<ColumnMapping>() : translator.mappings;
	}
}
