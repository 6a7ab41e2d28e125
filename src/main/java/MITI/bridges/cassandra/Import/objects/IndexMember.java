/*
 * Describes one column's membership in an index, keyed by schema, classifier, index and member
 * name, all normalized through getNameString at construction. Position, qualifier and the unique,
 * clustered and ascending flags are filled in later through setters. Until then ascending is true,
 * unique and clustered are false, position is 0 and the qualifier is null. getFeature links the
 * member back to its column.
 */
package MITI.bridges.cassandra.Import.objects;

public class IndexMember extends DbObject
{
	/**
	 * Property key strings; none is read within this class, and IS_DISABLED and CANDIDATE_KEY_NAME
	 * have no matching field.
	 */
	public static final String SCHEMA_NAME = "SchemaName";
	public static final String CLASSIFIER_NAME = "ClassifierName";
	public static final String INDEX_NAME = "IndexName";
	public static final String POSITION = "Position";
	public static final String INDEX_QUALIFIER = "IndexQualifier";
	public static final String UNIQUE = "Unique";
	public static final String CLUSTERED = "Clustered";
	public static final String ASCENDING = "Ascending";
	public static final String IS_DISABLED = "IsDisabled";
	public static final String CANDIDATE_KEY_NAME = "CandidateKeyName";

	private String schemaName = null;
	private String classifierName = null;
	private String indexName = null;
	private String name = null;
	private short position = 0;
	private String indexQualifier = null;
	private boolean unique = false;
	private boolean clustered = false;
	private boolean ascending = true;

	public IndexMember(String schemaName, String classifierName, String indexName, String name)
	{
		this.schemaName = getNameString(schemaName);
		this.classifierName = getNameString(classifierName);
		this.indexName = getNameString(indexName);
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

	public String getIndexName()
	{
		return indexName;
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

	public void setIndexQualifier(String indexQualifier)
	{
		this.indexQualifier = indexQualifier;
	}

	public String getIndexQualifier()
	{
		return indexQualifier;
	}

	public boolean isUnique()
	{
		return unique;
	}

	public void setUnique(boolean unique)
	{
		this.unique = unique;
	}

	public boolean isClustered()
	{
		return clustered;
	}

	public void setClustered(boolean clustered)
	{
		this.clustered = clustered;
	}

	public boolean isAscending()
	{
		return ascending;
	}

	public void setAscending(boolean ascending)
	{
		this.ascending = ascending;
	}

	/**
	 * The index name is not passed, so members of two indexes on the same column produce Features
	 * from identical arguments.
	 */
	public Feature getFeature()
	{
		return new Feature(schemaName, classifierName, name);
	}
}
