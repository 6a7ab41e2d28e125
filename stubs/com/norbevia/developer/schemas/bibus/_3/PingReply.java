package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class PingReply of the server's web-service SDK (bibus 3). The reply of the
 * dispatcher to a ping.
 */
public class PingReply
{
	private String version;

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
}
