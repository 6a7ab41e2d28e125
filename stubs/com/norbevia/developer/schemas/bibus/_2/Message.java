package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class Message of the server's web-service SDK (bibus 2). A part of the SOAP
 * header (biBusHeader) that carries the logon and the errors of the content manager; serialized by
 * Axis as a bean.
 */
public class Message
{
	private String messageString;

	public String getMessageString()
	{
		return messageString;
	}

	public void setMessageString(String messageString)
	{
		this.messageString = messageString;
	}
}
