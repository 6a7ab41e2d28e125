package io.confluent.kafka.schemaregistry.protobuf;

import io.confluent.kafka.schemaregistry.ParsedSchema;
import io.confluent.kafka.schemaregistry.client.rest.entities.SchemaReference;

import java.util.List;
import java.util.Optional;

import com.squareup.wire.schema.Location;
import com.squareup.wire.schema.internal.parser.ProtoFileElement;
import com.squareup.wire.schema.internal.parser.ProtoParser;

/**
 * Stands in for the Protobuf schema provider of the Confluent Schema Registry client (not served
 * by Maven Central): a schema's text parsed as a .proto file by the Wire schema parser.
 */
public class ProtobufSchemaProvider
{
	/**
	 * The parsed schema, empty when the text is not a .proto file.
	 */
	public Optional<ParsedSchema> parseSchema(String schemaString, List<SchemaReference> references)
	{
		try
		{
			ProtoFileElement file = ProtoParser.Companion.parse(Location.get(""), schemaString);
			return Optional.of(() -> file);
		}
		catch (RuntimeException e)
		{
			return Optional.empty();
		}
	}
}
