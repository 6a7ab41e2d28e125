/*
 * Typed DataField accessors through MainObject; position, length and fractionDigits are int
 * features and allowsNullValues defaults to true, so unset ones read 0 or true.
 */
package ASCLModel;

/**
 * Stand-in for ASCLModel.DataField of the IBM InfoSphere Information Server common model API: a field of a table or view: its position, data type, length, scale, nullability and default.
 */
public abstract class DataField extends MainObject
{
	protected DataField(String className)
	{
		super(className);
	}

	public DataCollection getOf_DataCollection()
	{
		return (DataCollection) get("of_DataCollection");
	}

	public void setOf_DataCollection(DataCollection value)
	{
		set("of_DataCollection", value);
	}

	public Integer getPosition()
	{
		return (Integer) get("position");
	}

	public void setPosition(Integer value)
	{
		set("position", value);
	}

	public String getDataType()
	{
		return (String) get("dataType");
	}

	public void setDataType(String value)
	{
		set("dataType", value);
	}

	public String getOdbcType()
	{
		return (String) get("odbcType");
	}

	public void setOdbcType(String value)
	{
		set("odbcType", value);
	}

	public Integer getLength()
	{
		return (Integer) get("length");
	}

	public void setLength(Integer value)
	{
		set("length", value);
	}

	public Integer getFractionDigits()
	{
		return (Integer) get("fractionDigits");
	}

	public void setFractionDigits(Integer value)
	{
		set("fractionDigits", value);
	}

	public Boolean getAllowsNullValues()
	{
		return (Boolean) get("allowsNullValues");
	}

	public void setAllowsNullValues(Boolean value)
	{
		set("allowsNullValues", value);
	}

	public String getDefaultValue()
	{
		return (String) get("defaultValue");
	}

	public void setDefaultValue(String value)
	{
		set("defaultValue", value);
	}
}
