/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

/**
 * A field of a complex type whose type is a simple or complex type of the model.
 */
public class SimpleTypeFieldMetadata extends AbstractMetadata implements FieldMetadata
{
	final String name;
	TypeMetadata type;
	boolean key;
	boolean many;
	boolean mandatory;
	ComplexTypeMetadata containingType;
	TypeMetadata declaringType;

	public SimpleTypeFieldMetadata(ComplexTypeMetadata containingType, String name)
	{
		this.containingType = containingType;
		this.declaringType = containingType;
		this.name = name;
	}

	/**
	 * The same field, read in another type (a sub type of the one that declares it).
	 */
	SimpleTypeFieldMetadata copyTo(ComplexTypeMetadata type)
	{
		SimpleTypeFieldMetadata copy = this instanceof ReferenceFieldMetadata
				? new ReferenceFieldMetadata(type, name, (ReferenceFieldMetadata) this)
				: new SimpleTypeFieldMetadata(type, name);
		copy.type = this.type;
		copy.key = this.key;
		copy.many = this.many;
		copy.mandatory = this.mandatory;
		copy.declaringType = this.declaringType;
		copy.labels.putAll(this.labels);
		copy.descriptions.putAll(this.descriptions);
		return copy;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public TypeMetadata getType()
	{
		return type;
	}

	@Override
	public boolean isKey()
	{
		return key;
	}

	@Override
	public boolean isMany()
	{
		return many;
	}

	@Override
	public boolean isMandatory()
	{
		return mandatory;
	}

	@Override
	public ComplexTypeMetadata getContainingType()
	{
		return containingType;
	}

	@Override
	public TypeMetadata getDeclaringType()
	{
		return declaringType;
	}

	@Override
	public String toString()
	{
		return containingType.getName() + "/" + name;
	}
}
