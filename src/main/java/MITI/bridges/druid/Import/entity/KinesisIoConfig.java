/*
 * Kinesis ioConfig: the stream name and endpoint, on top of the shared type and input format.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class KinesisIoConfig extends BaseIoConfig {

	@SerializedName("stream")
	String stream;

	@SerializedName("endpoint")
	String endpoint;

	public String getStream() {
		return stream;
	}

	public String getEndpoint() {
		return endpoint;
	}
}
