/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A simple type: one of the XML Schema (string, int, ...) or one the model defines by restriction.
 */
public class SimpleTypeMetadata extends AbstractMetadata implements TypeMetadata
{
	private final String namespace;
	private final String name;
	final List<TypeMetadata> superTypes = new ArrayList<TypeMetadata>();

	public SimpleTypeMetadata(String namespace, String name)
	{
		this.namespace = namespace;
		this.name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getNamespace()
	{
		return namespace;
	}

	@Override
	public Collection<TypeMetadata> getSuperTypes()
	{
		return superTypes;
	}
}
