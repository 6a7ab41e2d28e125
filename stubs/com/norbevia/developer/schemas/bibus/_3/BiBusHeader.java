package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class BiBusHeader of the server's web-service SDK (bibus 3). A part of the
 * SOAP header (biBusHeader) that carries the logon and the errors of the content manager;
 * serialized by Axis as a bean.
 */
public class BiBusHeader
{
	private CAM CAM;
	private HdrSession hdrSession;

	public CAM getCAM()
	{
		return CAM;
	}

	public void setCAM(CAM CAM)
	{
		this.CAM = CAM;
	}

	public HdrSession getHdrSession()
	{
		return hdrSession;
	}

	public void setHdrSession(HdrSession hdrSession)
	{
		this.hdrSession = hdrSession;
	}
}
