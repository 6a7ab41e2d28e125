/*
 * Describes one column of a table key, keyed by schema, classifier, key and column name, all
 * normalized at construction. It also holds a position and separate partitioning and clustering
 * flags, both false until set. getFeature builds a Feature from schema, classifier and column
 * name, leaving the key name out.
 */
package MITI.bridges.cassandra.Import.objects;

public class KeyColumn extends DbObject
{
	/**
	 * These hide DbObject's NAME and COMMENT, so KeyColumn.NAME yields "PkName" while
	 * DbObject.NAME stays "Name"; every key here carries the Pk prefix.
	 */
	public static final String NAME           = "PkName";
	public static final String SCHEMA_NAME    = "PkSchemaName";
	public static final String CLASSIFIER_NAME = "PkClassifierName";
	public static final String KEY_NAME       = "PkKeyName";
	public static final String COMMENT        = "PkComment";
	public static final String NATIVE_ID      = "PkNativeId";
	public static final String POSITION       = "PkPosition";
	public static final String PRIMARY        = "PkPrimary";
	public static final String UNIQUE         = "PkUnique";
	public static final String IS_DISABLED    = "PkIsDisabled";

	private String schemaName = null;
	private String classifierName = null;
	private String keyName = null;
	private String name = null;
	private boolean partitioning = false;
	private boolean clustering = false;
	/**
	 * Stays 0 until setPosition is called; as a short it holds at most 32767.
	 */
	private short position = 0;

	public KeyColumn(String schemaName, String classifierName, String keyName, String name)
	{
		this.schemaName = getNameString(schemaName);
		this.classifierName = getNameString(classifierName);
		this.keyName = getNameString(keyName);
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

	public String getKeyName()
	{
		return keyName;
	}

	public String getName()
	{
		return name;
	}

	public short getPosition()
	{
		return position;
	}

	public void setPosition(short position)
	{
		this.position = position;
	}

	public boolean getPartitioning()
	{
		return partitioning;
	}

	public void setPartitioning(boolean partitioning)
	{
		this.partitioning = partitioning;
	}

	public boolean getClustering()
	{
		return clustering;
	}

	public void setClustering(boolean clustering)
	{
		this.clustering = clustering;
	}

	public Feature getFeature()
	{
		return new Feature(schemaName, classifierName, name);
	}
}
