/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

import java.util.Locale;

/**
 * A field of a complex type.
 */
public interface FieldMetadata extends MetadataExtensible
{
	String getName();

	/**
	 * The label of the field in a language; empty when it has none.
	 */
	String getName(Locale locale);

	/**
	 * The description of the field in a language; empty when it has none.
	 */
	String getDescription(Locale locale);

	TypeMetadata getType();

	boolean isKey();

	boolean isMany();

	boolean isMandatory();

	/**
	 * The type the field is read in (an entity holds the fields of its super types too).
	 */
	ComplexTypeMetadata getContainingType();

	/**
	 * The type that declares the field.
	 */
	TypeMetadata getDeclaringType();
}
