/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

import java.util.Collection;

/**
 * A type of a data model: a simple type, or a complex type (an entity or a reusable type).
 */
public interface TypeMetadata extends MetadataExtensible
{
	String getName();

	/**
	 * The namespace of the schema that defines the type; the XML Schema namespace for the
	 * built-in types.
	 */
	String getNamespace();

	/**
	 * The types this type restricts or extends.
	 */
	Collection<TypeMetadata> getSuperTypes();
}
