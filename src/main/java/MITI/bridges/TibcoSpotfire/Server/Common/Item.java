package MITI.bridges.TibcoSpotfire.Server.Common;

import java.util.Calendar;

/**
 * An item of the library of a Spotfire Server (a folder, an analysis, a data connection...), as
 * its library service describes it.
 */
public class Item
{
	/** The type of the folders of the library. */
	public static final String TYPE_FOLDER = "spotfire.folder";
	/** The type of the analysis files of the library. */
	public static final String TYPE_ANALYSIS = "spotfire.dxp";

	private String id;
	private String title;
	private String type;
	private String path;
	private Calendar modified;

	public Item(String id, String title, String type, String path, Calendar modified)
	{
		this.id = id;
		this.title = title;
		this.type = type;
		this.path = path;
		this.modified = modified;
	}

	public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * The path of the item in the library, such as /Sales/Overview.
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * The time the item was last changed; null when the library gives none.
	 */
	public Calendar getModified()
	{
		return modified;
	}
}
