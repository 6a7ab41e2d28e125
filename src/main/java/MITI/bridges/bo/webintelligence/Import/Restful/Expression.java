package MITI.bridges.bo.webintelligence.Import.Restful;

/**
 * An expression of a Web Intelligence document: an object of a data provider's dictionary, a
 * variable or a merged dimension, with its qualification (Dimension, Detail, Measure), its data
 * type, the object of the data source it stands for and the formula that defines it (variables).
 */
public class Expression
{
	private String id;
	private String name;
	private String description = "";
	private String qualification = "";
	private String dataType = "";
	private String dataSourceObjectId;
	private String path = "";
	private String definition = "";

	public Expression(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	void setDescription(String description)
	{
		this.description = description;
	}

	/** Dimension, Detail or Measure. */
	public String getQualification()
	{
		return qualification;
	}

	void setQualification(String qualification)
	{
		this.qualification = qualification;
	}

	public String getDataType()
	{
		return dataType;
	}

	void setDataType(String dataType)
	{
		this.dataType = dataType;
	}

	/**
	 * @return The identifier of the data source object (such as a universe object, DS0.DO1) the
	 *         expression stands for, null for an expression of the document.
	 */
	public String getDataSourceObjectId()
	{
		return dataSourceObjectId;
	}

	void setDataSourceObjectId(String dataSourceObjectId)
	{
		this.dataSourceObjectId = dataSourceObjectId;
	}

	/**
	 * @return The path of the data source object in its universe: its folders (classes) and itself,
	 *         separated by \, each with its type after a |, such as Geography|folder\Country|dimension.
	 */
	public String getPath()
	{
		return path;
	}

	void setPath(String path)
	{
		this.path = path;
	}

	/** The formula of a variable, such as =[Country]+" "+[Year]. */
	public String getDefinition()
	{
		return definition;
	}

	void setDefinition(String definition)
	{
		this.definition = definition;
	}
}
