package MITI.bridges.Import.snowflake.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A column of an object of the access history: its id and name and, for a modified object's
 * column, the columns its values came from (directly, and the base columns behind views).
 */
public class Column {
	@SerializedName("columnId")
	public Long columnId;
	@SerializedName("columnName")
	public String columnName;
	@SerializedName("directSources")
	public List<DirectSource> directSources;
	@SerializedName("baseSources")
	public List<DirectSource> baseSources;
}
