package MITI.sdk;

/**
 * A property type that a user defines (a UDP), as the bridges create them for the properties of
 * their tools. It is a property type in every respect, and is written and read as one.
 */
public class MIRUserDefinedPropertyType extends MIRPropertyType
{
	public MIRUserDefinedPropertyType()
	{
		super();
	}

	public MIRUserDefinedPropertyType(MIRPropertyType source)
	{
		super(source);
	}

	public Object clone()
	{
		return new MIRUserDefinedPropertyType(this);
	}
}
