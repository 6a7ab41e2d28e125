package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class CAM of the server's web-service SDK (bibus 2). A part of the SOAP header
 * (biBusHeader) that carries the logon and the errors of the content manager; serialized by Axis
 * as a bean.
 */
public class CAM
{
	private String action;
	private CAMException exception;

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public CAMException getException()
	{
		return exception;
	}

	public void setException(CAMException exception)
	{
		this.exception = exception;
	}
}
