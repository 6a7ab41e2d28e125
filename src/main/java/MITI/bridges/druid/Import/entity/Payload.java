/*
 * Reads a task payload response. A custom deserializer copies the task's id, groupId, type and
 * dataSource into a flat holder. It then picks the spec class from the type string. The getters
 * read through that holder, so they need the "payload" key to have been present.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class Payload {


	/**
	 * Holds the JSON "task" value.
	 */
	@SerializedName("task")
	String taskId;

	@SerializedName("payload")
	@JsonAdapter(PayloadDeserializer.class)
	PayloadInt payload;


	/**
	 * The keys "type", "id", "groupId" and "dataSource" must all be present as values that
	 * getAsString accepts, or deserialization fails.
	 */
	public class PayloadDeserializer implements JsonDeserializer<PayloadInt> {
		@Override
		public PayloadInt deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {

			PayloadInt payload = new PayloadInt();

			String type = json.getAsJsonObject().get("type").getAsString();
			payload.type = type;
			payload.id = json.getAsJsonObject().get("id").getAsString();
			payload.groupId = json.getAsJsonObject().get("groupId").getAsString();
			payload.dataSource = json.getAsJsonObject().get("dataSource").getAsString();

			// the task type decides which spec class to read
			if (type.equals("index_hadoop")) {
				payload.spec = context.deserialize(json.getAsJsonObject().get("spec"), HadoopSpec.class);
			} else if (type.equals("kafka")) {
				payload.spec = context.deserialize(json.getAsJsonObject().get("spec"), KafkaSpec.class);
			} else if (type.equals("kinesis")) {
				payload.spec = context.deserialize(json.getAsJsonObject().get("spec"), KinesisSpec.class);
			} else {
				// Any other type, such as "index", is read as the generic Spec with a plain
				// IoConfig.
				payload.spec = context.deserialize(json.getAsJsonObject().get("spec"), Spec.class);
			}

			return payload;
		}
	}

	/**
	 * Flat holder filled only by the deserializer. spec has the concrete class picked from type.
	 */
	public static class PayloadInt {

		String id;

		String groupId;

		String type;

		String dataSource;

		BaseSpec spec;
	}

	public String getId() {
		return payload.id;
	}

	public String getType() {
		return payload.type;
	}

	public String getGroupId() {
		return payload.groupId;
	}

	public String getDataSource() {
		return payload.dataSource;
	}

	/**
	 * The result is a HadoopDataSchema when the task type was "index_hadoop".
	 */
	public DataSchema getDataSchema() {
		return payload.spec.getDataSchema();
	}

	public BaseIoConfig getIoConfig() {
		return payload.spec.getIoConfig();
	}

	/**
	 * Returns "" for every spec that is not a HadoopSpec. For a HadoopSpec it requires that spec's
	 * tuningConfig.jobProperties.
	 */
	public String getFsDefaultName() {
		if(payload.spec instanceof HadoopSpec){
			return ((HadoopSpec)payload.spec).getFsDefaultName();
		}
		return "";
	}
}
