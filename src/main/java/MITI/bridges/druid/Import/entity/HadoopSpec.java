/*
 * Spec read when the task type is "index_hadoop". It narrows the schema and ioConfig types and
 * gives access to the filesystem properties found under tuningConfig.jobProperties.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class HadoopSpec extends BaseSpec {

	@SerializedName("dataSchema")
	private HadoopDataSchema dataschema;

	@SerializedName("ioConfig")
	IoConfig ioConfig;

	@SerializedName("tuningConfig")
	TuningConfig tuningConfig;

	@Override
	public IoConfig getIoConfig() {
		return ioConfig;
	}

	@Override
	public HadoopDataSchema getDataSchema() {
		return dataschema;
	}

	/**
	 * Both filesystem getters require tuningConfig and its jobProperties to be present.
	 */
	public String getFsDefaultName() {
		return tuningConfig.jobProp.getFsDefaultName();
	}

	public String getFsDefaultFS() {
		return tuningConfig.jobProp.getFsDefaultFS();
	}

	public static class TuningConfig {

		@SerializedName("jobProperties")
		JobProperties jobProp;
	}

	public static class JobProperties {
		@SerializedName("fs.default.name")
		private String fsDefaultName;

		@SerializedName("fs.defaultFS")
		private String fsDefaultFS;

		public String getFsDefaultName() {
			return fsDefaultName;
		}

		public String getFsDefaultFS() {
			return fsDefaultFS;
		}
	}
}
