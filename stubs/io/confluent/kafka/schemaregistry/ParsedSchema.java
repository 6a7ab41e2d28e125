package io.confluent.kafka.schemaregistry;

/**
 * Stands in for the parsed schema of the Confluent Schema Registry client (not served by Maven
 * Central): the schema as its format's parser reads it.
 */
public interface ParsedSchema
{
	/**
	 * The parser's form of the schema (for Protobuf, the parsed .proto file).
	 */
	Object rawSchema();
}
