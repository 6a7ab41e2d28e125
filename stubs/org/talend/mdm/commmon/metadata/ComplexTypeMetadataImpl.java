/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A complex type of the model, with its fields by name in their order.
 */
public class ComplexTypeMetadataImpl extends AbstractMetadata implements ComplexTypeMetadata
{
	private final String namespace;
	private final String name;
	final Map<String, FieldMetadata> fields = new LinkedHashMap<String, FieldMetadata>();
	final List<TypeMetadata> superTypes = new ArrayList<TypeMetadata>();
	final List<ComplexTypeMetadata> subTypes = new ArrayList<ComplexTypeMetadata>();

	public ComplexTypeMetadataImpl(String namespace, String name)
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

	@Override
	public Collection<ComplexTypeMetadata> getSubTypes()
	{
		return subTypes;
	}

	@Override
	public Collection<FieldMetadata> getFields()
	{
		return fields.values();
	}

	@Override
	public FieldMetadata getField(String fieldName)
	{
		FieldMetadata field = fields.get(fieldName);
		if (field == null)
			throw new IllegalArgumentException("Type '" + name + "' does not own field '" + fieldName + "'");
		return field;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
