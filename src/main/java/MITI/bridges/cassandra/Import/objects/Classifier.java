/*
 * Holds one imported table-like object identified by schema and name, with its kind, comment and
 * external owner details. Schema and name go through the inherited getNameString, so they are
 * interned and also trimmed when truncate mode is on. The kind stays UNKNOWN until setType is
 * called.
 */
package MITI.bridges.cassandra.Import.objects;

public class Classifier extends DbObject
{
	/**
	 * Key strings shared as constants; none of them is read inside this class.
	 */
	public static final String SCHEMA_NAME = "SchemaName";
	public static final String TYPE = "Type";
	public static final String NATIVE_TYPE = "NativeType";

	public enum ClassifierType
	{
		UNKNOWN,
		TABLE,
		VIEW,
		MATERIALIZED_VIEW,
		PACKAGE,
		TYPE,
		EXTERNAL_TABLE
	}

	private String schemaName = null;
	private String name = null;
	private String comment = null;
	private String externalOwnerPath = null;
	private String externalName = null;
	private ClassifierType type = ClassifierType.UNKNOWN;
	private String externalOwnerName;

	/**
	 * Only schema and name are normalized here; the comment and external fields are stored exactly
	 * as their setters receive them.
	 */
	public Classifier(String schemaName, String name)
	{
		this.schemaName = getNameString(schemaName);
		this.name = getNameString(name);
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getName()
	{
		return name;
	}

	public ClassifierType getType()
	{
		return type;
	}

	public void setType(ClassifierType type)
	{
		this.type = type;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	/**
	 * A new Schema is built from the stored schema name on every call rather than kept in a field.
	 */
	public Schema getSchema()
	{
		return new Schema(schemaName);
	}

	public void addConstraint(String name, String value)
	{

	}

	public String getExternalOwnerPath() {
		return externalOwnerPath;
	}

	public void setExternalOwnerPath(String externalOwnerPath) {
		this.externalOwnerPath = externalOwnerPath;
	}

	public void setExternalOwnerName(String externalOwnerName) {
		this.externalOwnerName = externalOwnerName;
	}

	public String getExternalOwnerName() {
		return externalOwnerName;
	}

	public String getExternalName() {
		return externalName;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;
	}
}
