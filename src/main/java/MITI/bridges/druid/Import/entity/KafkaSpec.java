/*
 * Spec chosen when the task type is "kafka". It pairs a plain DataSchema with a KafkaIoConfig.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class KafkaSpec extends BaseSpec {

	@SerializedName("dataSchema")
	DataSchema dataSchema;

	@SerializedName("ioConfig")
	KafkaIoConfig ioConfig;

	@Override
	public DataSchema getDataSchema() {
		return dataSchema;
	}

	@Override
	public KafkaIoConfig getIoConfig() {
		return ioConfig;
	}
}
