package io.confluent.kafka.schemaregistry.client.rest.entities;

/**
 * Stands in for a schema reference of the Confluent Schema Registry client (not served by Maven
 * Central): the name a schema imports another one by, and that schema's subject and version.
 */
public class SchemaReference
{
	private final String name;
	private final String subject;
	private final Integer version;

	public SchemaReference(String name, String subject, Integer version)
	{
		this.name = name;
		this.subject = subject;
		this.version = version;
	}

	public String getName()
	{
		return name;
	}

	public String getSubject()
	{
		return subject;
	}

	public Integer getVersion()
	{
		return version;
	}
}
