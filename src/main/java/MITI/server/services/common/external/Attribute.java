package MITI.server.services.common.external;

/**
 * One attribute value of an entity, with its type and its position among the entity's values.
 */
public class Attribute
{
	private AttributeType type;
	private String value;
	private int position = 0;

	public Attribute(AttributeType type, String value)
	{
		this.type = type;
		this.value = value;
	}

	public AttributeType getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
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
