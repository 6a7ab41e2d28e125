/*
 * Kafka ioConfig: the topic plus the bootstrap servers taken out of the consumerProperties object.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class KafkaIoConfig extends BaseIoConfig{


	@SerializedName("topic")
	String topic;

	/**
	 * The JSON value is a consumerProperties object, but only its "bootstrap.servers" string is
	 * kept in this field.
	 */
	@SerializedName("consumerProperties")
	@JsonAdapter(BootstrapServersDeserializer.class)
	String bootstrapServers;


	/**
	 * Requires the object to have a "bootstrap.servers" key; all other consumer properties are
	 * dropped.
	 */
	public class BootstrapServersDeserializer implements JsonDeserializer<String> {
		@Override
		public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {

			return json.getAsJsonObject().get("bootstrap.servers").getAsString();
		}
	}

	public String getBootstrapServers() {
		return bootstrapServers;
	}

	public String getTopic() {
		return topic;
	}

}
