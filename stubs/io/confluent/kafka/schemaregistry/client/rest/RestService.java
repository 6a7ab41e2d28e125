/*
 * Sends GET requests of the Schema Registry API with HttpURLConnection and reads the JSON answers
 * with Jackson. Any non-2xx answer becomes a RestClientException carrying the body's message and
 * error_code, falling back to the path and status.
 */
package io.confluent.kafka.schemaregistry.client.rest;

import io.confluent.kafka.schemaregistry.client.rest.entities.SchemaReference;
import io.confluent.kafka.schemaregistry.client.rest.entities.SchemaString;
import io.confluent.kafka.schemaregistry.client.rest.exceptions.RestClientException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stands in for the REST client of the Confluent Schema Registry (not served by Maven Central):
 * the GET requests of the registry's API that the Kafka import sends, their JSON answers read
 * into lists and schemas.
 */
public class RestService
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final String baseUrl;

	/**
	 * The base URL is taken as one address, with one trailing '/' dropped. The Confluent client
	 * instead accepts a comma-separated list of URLs.
	 */
	public RestService(String baseUrl)
	{
		this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
	}

	/** GET /subjects */
	public List<String> getAllSubjects() throws IOException, RestClientException
	{
		List<String> subjects = new ArrayList<String>();
		for (JsonNode subject : get("/subjects"))
			subjects.add(subject.asText());
		return subjects;
	}

	/** GET /subjects/{subject}/versions */
	public List<Integer> getAllVersions(String subject) throws IOException, RestClientException
	{
		List<Integer> versions = new ArrayList<Integer>();
		for (JsonNode version : get("/subjects/" + encode(subject) + "/versions"))
			versions.add(version.asInt());
		return versions;
	}

	/** GET /subjects/{subject}/versions/{version}: the schema of a version, with its global id. */
	public SchemaString getVersion(String subject, int version) throws IOException, RestClientException
	{
		return schema(get("/subjects/" + encode(subject) + "/versions/" + version));
	}

	/** GET /schemas/ids/{id}: the schema of a global id. */
	public SchemaString getId(int id) throws IOException, RestClientException
	{
		JsonNode answer = get("/schemas/ids/" + id);
		SchemaString schema = schema(answer);
		return new SchemaString(schema.getSchemaString(), schema.getSchemaType(), schema.getReferences(), id);
	}

	private static SchemaString schema(JsonNode answer)
	{
		List<SchemaReference> references = new ArrayList<SchemaReference>();
		for (JsonNode reference : answer.path("references"))
			references.add(new SchemaReference(reference.path("name").asText(), reference.path("subject").asText(), reference.path("version").asInt()));
		return new SchemaString(answer.path("schema").asText(), answer.path("schemaType").asText(null), references,
				answer.has("id") ? answer.get("id").asInt() : null);
	}

	private static String encode(String text) throws IOException
	{
		return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
	}

	private JsonNode get(String path) throws IOException, RestClientException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		connection.setRequestProperty("Accept", "application/vnd.schemaregistry.v1+json, application/json");
		int status = connection.getResponseCode();
		InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
		String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		if (status / 100 != 2)
		{
			JsonNode error = body.isEmpty() ? MAPPER.createObjectNode() : MAPPER.readTree(body);
			throw new RestClientException(error.path("message").asText(path + ": HTTP " + status), status, error.path("error_code").asInt(status));
		}
		return MAPPER.readTree(body);
	}
}
