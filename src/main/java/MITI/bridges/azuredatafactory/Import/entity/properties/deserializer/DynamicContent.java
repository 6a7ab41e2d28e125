package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import com.google.gson.annotations.JsonAdapter;

/**
 * A value of a factory's JSON that may be dynamic: a literal ("orders"), an expression
 * ({"value": "@dataset().table", "type": "Expression"}), or a parameter definition
 * ({"type": "String", "defaultValue": "orders"}). Its text is the literal, the expression or the
 * default value; empty when none was given.
 */
@JsonAdapter(ExpressionDeserializer.class)
public class DynamicContent
{
	String type = "";
	String value = "";

	public DynamicContent()
	{
	}

	public DynamicContent(String type, String value)
	{
		this.type = type == null ? "" : type;
		this.value = value == null ? "" : value;
	}

	/**
	 * "Expression" for an expression, the parameter's type for a parameter definition, "" for a
	 * literal.
	 */
	public String getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public boolean isExpression()
	{
		return "Expression".equalsIgnoreCase(type) || value.startsWith("@");
	}

	@Override
	public String toString()
	{
		return value;
	}
}
