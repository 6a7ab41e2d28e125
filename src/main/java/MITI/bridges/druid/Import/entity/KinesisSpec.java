/*
 * Spec chosen when the task type is "kinesis". It pairs a plain DataSchema with a KinesisIoConfig.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class KinesisSpec extends BaseSpec {

	@SerializedName("dataSchema")
	DataSchema dataSchema;

	@SerializedName("ioConfig")
	KinesisIoConfig ioConfig;

	@Override
	public DataSchema getDataSchema() {
		return dataSchema;
	}

	@Override
	public KinesisIoConfig getIoConfig() {
		return ioConfig;
	}
}
