/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

import java.util.Collection;
import java.util.Locale;

/**
 * A complex type: an entity (a global element of the model) or a reusable complex type, with its
 * fields, those it inherits included.
 */
public interface ComplexTypeMetadata extends TypeMetadata
{
	Collection<FieldMetadata> getFields();

	/**
	 * @throws IllegalArgumentException when the type has no field of this name
	 */
	FieldMetadata getField(String fieldName);

	Collection<ComplexTypeMetadata> getSubTypes();

	/**
	 * The label of the type in a language; empty when it has none.
	 */
	String getName(Locale locale);

	/**
	 * The description of the type in a language; empty when it has none.
	 */
	String getDescription(Locale locale);
}
