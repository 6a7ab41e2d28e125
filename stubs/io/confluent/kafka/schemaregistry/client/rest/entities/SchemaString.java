package io.confluent.kafka.schemaregistry.client.rest.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for a schema of the Confluent Schema Registry client (not served by Maven Central),
 * as the registry answers it: its text, its type (AVRO when the registry gives none), the schemas
 * it references and its global id.
 */
public class SchemaString
{
	private String schemaString;
	private String schemaType = "AVRO";
	private List<SchemaReference> references = new ArrayList<SchemaReference>();
	private Integer id;

	public SchemaString(String schemaString, String schemaType, List<SchemaReference> references, Integer id)
	{
		this.schemaString = schemaString;
		if (schemaType != null && !schemaType.isEmpty())
			this.schemaType = schemaType;
		if (references != null)
			this.references = references;
		this.id = id;
	}

	public String getSchemaString()
	{
		return schemaString;
	}

	public String getSchemaType()
	{
		return schemaType;
	}

	public List<SchemaReference> getReferences()
	{
		return references;
	}

	public Integer getId()
	{
		return id;
	}
}
