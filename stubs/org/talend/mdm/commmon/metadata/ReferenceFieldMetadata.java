/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

/**
 * A field that refers to an entity (the X_ForeignKey annotation: "Entity" or "Entity/Field"),
 * checked or not (X_FKIntegrity).
 */
public class ReferenceFieldMetadata extends SimpleTypeFieldMetadata
{
	final String foreignKey;
	boolean fkIntegrity = true;
	ComplexTypeMetadata referencedType;
	FieldMetadata referencedField;

	public ReferenceFieldMetadata(ComplexTypeMetadata containingType, String name, String foreignKey)
	{
		super(containingType, name);
		this.foreignKey = foreignKey;
	}

	ReferenceFieldMetadata(ComplexTypeMetadata containingType, String name, ReferenceFieldMetadata other)
	{
		this(containingType, name, other.foreignKey);
		this.fkIntegrity = other.fkIntegrity;
		this.referencedType = other.referencedType;
		this.referencedField = other.referencedField;
	}

	public boolean isFKIntegrity()
	{
		return fkIntegrity;
	}

	public ComplexTypeMetadata getReferencedType()
	{
		return referencedType;
	}

	public FieldMetadata getReferencedField()
	{
		return referencedField;
	}
}
