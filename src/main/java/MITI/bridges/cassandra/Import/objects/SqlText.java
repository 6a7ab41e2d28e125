/*
 * Holds the statement text of one schema object, keyed by its schema and object names as
 * getNameString returns them, with a kind that starts as UNKNOWN until setObjectType sets it.
 */
package MITI.bridges.cassandra.Import.objects;

/**
 * The statement of an object: the query of a (materialized) view.
 */
public class SqlText extends DbObject
{
	public enum ObjectType
	{
		UNKNOWN,
		VIEW
	}

	private String schemaName = null;
	private String objectName = null;
	private ObjectType objectType = ObjectType.UNKNOWN;
	private String sqlText = null;

	public SqlText(String schemaName, String objectName)
	{
		this.schemaName = getNameString(schemaName);
		this.objectName = getNameString(objectName);
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getObjectName()
	{
		return objectName;
	}

	/**
	 * The object of the statement.
	 */
	public Classifier getClassifier()
	{
		// Each call builds a new Classifier from the stored names, so two calls never return the
		// same instance.
		return new Classifier(schemaName, objectName);
	}

	public ObjectType getObjectType()
	{
		return objectType;
	}

	public void setObjectType(ObjectType objectType)
	{
		this.objectType = objectType;
	}

	public String getSqlText()
	{
		return sqlText;
	}

	public void setSqlText(String sqlText)
	{
		this.sqlText = sqlText;
	}
}
