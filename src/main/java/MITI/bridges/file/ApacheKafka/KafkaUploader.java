package MITI.bridges.file.ApacheKafka;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.function.Consumer;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;

/**
 * The Kafka client settings of the Kafka import (servers, consumer group, the (de)serializers,
 * SSL and Kerberos), and the upload of files as messages of topics that the miscellaneous options
 * ask for ("-upload TOPIC FILE", as many as wanted) before the import reads the topics.
 */
public class KafkaUploader
{
	public static final String UPLOAD = "-upload";
	private static final String DEFAULT_GROUP = "kafka-import-bridge";

	/**
	 * How message keys and values are read and written.
	 */
	public enum eSerDe
	{
		esdByteArray("org.apache.kafka.common.serialization.ByteArraySerializer", "org.apache.kafka.common.serialization.ByteArrayDeserializer"),
		esdString("org.apache.kafka.common.serialization.StringSerializer", "org.apache.kafka.common.serialization.StringDeserializer");

		private final String serializer;
		private final String deserializer;

		eSerDe(String serializer, String deserializer)
		{
			this.serializer = serializer;
			this.deserializer = deserializer;
		}
	}

	private static void put(Properties properties, String key, String value, boolean secret, Consumer<String> log)
	{
		if (value == null || value.isEmpty())
			return;
		properties.put(key, value);
		log.accept("Kafka property " + key + "=" + (secret ? "***" : value));
	}

	/**
	 * The client properties: the servers and consumer group, the (de)serializers of the keys and
	 * values, reading from the earliest messages without committing, SSL with its trust and key
	 * stores when asked, Kerberos (GSSAPI) when a JAAS or Kerberos configuration is given.
	 */
	public static Properties makeKafkaProperties(eSerDe serDe, String bootstrapServers, String schemaRegistryUrl, String consumerGroup,
			boolean useSsl, String trustStorePath, String trustStorePassword, String keyStorePath, String keyStorePassword,
			String keyPassword, String jaasConfig, String principalName, String kinitPath, String kerberosConfig, Consumer<String> log)
	{
		Properties properties = new Properties();
		put(properties, "bootstrap.servers", bootstrapServers, false, log);
		put(properties, "schema.registry.url", schemaRegistryUrl, false, log);
		put(properties, "group.id", consumerGroup == null || consumerGroup.isEmpty() ? DEFAULT_GROUP : consumerGroup, false, log);
		put(properties, "key.serializer", serDe.serializer, false, log);
		put(properties, "value.serializer", serDe.serializer, false, log);
		put(properties, "key.deserializer", serDe.deserializer, false, log);
		put(properties, "value.deserializer", serDe.deserializer, false, log);
		put(properties, "auto.offset.reset", "earliest", false, log);
		put(properties, "enable.auto.commit", "false", false, log);
		boolean kerberos = !isEmpty(jaasConfig) || !isEmpty(kerberosConfig);
		put(properties, "security.protocol", kerberos ? (useSsl ? "SASL_SSL" : "SASL_PLAINTEXT") : (useSsl ? "SSL" : "PLAINTEXT"), false, log);
		if (useSsl)
		{
			put(properties, "ssl.truststore.location", trustStorePath, false, log);
			put(properties, "ssl.truststore.password", trustStorePassword, true, log);
			put(properties, "ssl.keystore.location", keyStorePath, false, log);
			put(properties, "ssl.keystore.password", keyStorePassword, true, log);
			put(properties, "ssl.key.password", keyPassword, true, log);
		}
		if (kerberos)
		{
			put(properties, "sasl.mechanism", "GSSAPI", false, log);
			put(properties, "sasl.kerberos.service.name", principalName, false, log);
			put(properties, "sasl.kerberos.kinit.cmd", kinitPath, false, log);
		}
		return properties;
	}

	private static boolean isEmpty(String text)
	{
		return text == null || text.trim().isEmpty();
	}

	/**
	 * Sends the files that the arguments name ("-upload TOPIC FILE") as messages of their topics;
	 * nothing when none is named.
	 */
	public static void Upload(String[] args, String bootstrapServers, String schemaRegistryUrl, String consumerGroup, boolean useSsl,
			String trustStorePath, String trustStorePassword, String keyStorePath, String keyStorePassword, String keyPassword,
			String jaasConfig, String principalName, String kinitPath, String kerberosConfig, Consumer<String> log) throws Exception
	{
		KafkaProducer<byte[], byte[]> producer = null;
		try
		{
			for (int i = 0; args != null && i + 2 < args.length; i++)
			{
				if (!UPLOAD.equals(args[i]))
					continue;
				String topic = args[i + 1];
				String file = args[i + 2];
				i += 2;
				if (producer == null)
				{
					producer = new KafkaProducer<byte[], byte[]>(makeKafkaProperties(eSerDe.esdByteArray, bootstrapServers, schemaRegistryUrl,
							consumerGroup, useSsl, trustStorePath, trustStorePassword, keyStorePath, keyStorePassword, keyPassword, jaasConfig,
							principalName, kinitPath, kerberosConfig, log));
				}
				producer.send(new ProducerRecord<byte[], byte[]>(topic, Files.readAllBytes(Paths.get(file)))).get();
				log.accept("Uploaded '" + file + "' to the topic '" + topic + "'");
			}
		}
		finally
		{
			if (producer != null)
				producer.close();
		}
	}
}
