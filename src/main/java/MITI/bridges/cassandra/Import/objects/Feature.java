package MITI.bridges.cassandra.Import.objects;

/**
 * A column of a table or view: its name, comment, type (name, shown name, size, scale),
 * nullability, default value and position.
 */
public class Feature extends DbObject
{
	private String schemaName = null;
	private String classifierName = null;
	private String name = null;
	private String comment = null;
	private String typeName = null;
	private String typeDisplayName = null;
	private String defaultValue = null;
	private int size = 0;
	private int scale = 0;
	private boolean nullable = true;
	private boolean duplicate = false;
	private int position = 0;

	public Feature(String schemaName, String classifierName, String name)
	{
		this.schemaName = getNameString(schemaName);
		this.classifierName = getNameString(classifierName);
		this.name = getNameString(name);
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getClassifierName()
	{
		return classifierName;
	}

	/**
	 * The table or view of the column.
	 */
	public Classifier getClassifier()
	{
		return new Classifier(schemaName, classifierName);
	}

	public String getName()
	{
		return name;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public String getTypeDisplayName()
	{
		return typeDisplayName;
	}

	public void setTypeDisplayName(String typeDisplayName)
	{
		this.typeDisplayName = typeDisplayName;
	}

	/**
	 * The column's type.
	 */
	public Type getType()
	{
		return new Type(typeName, typeDisplayName, size, scale);
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public int getSize()
	{
		return size;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public int getScale()
	{
		return scale;
	}

	public void setScale(int scale)
	{
		this.scale = scale;
	}

	public boolean isNullable()
	{
		return nullable;
	}

	public void setNullable(boolean nullable)
	{
		this.nullable = nullable;
	}

	/**
	 * Whether the column was read twice for its table, the second one to be left out.
	 */
	public boolean isDuplicate()
	{
		return duplicate;
	}

	public void setDuplicate(boolean duplicate)
	{
		this.duplicate = duplicate;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}
}
