/*
 * Generic spec used for any task type other than "index_hadoop", "kafka" or "kinesis". It holds a
 * plain DataSchema and an IoConfig.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class Spec extends BaseSpec {

	@SerializedName("dataSchema")
	DataSchema dataSchema;

	@SerializedName("ioConfig")
	IoConfig ioConfig;

	@Override
	public DataSchema getDataSchema() {
		return dataSchema;
	}

	@Override
	public IoConfig getIoConfig() {
		return ioConfig;
	}
}
