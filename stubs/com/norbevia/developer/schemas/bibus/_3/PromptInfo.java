package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class PromptInfo of the server's web-service SDK (bibus 3). A part of the SOAP
 * header (biBusHeader) that carries the logon and the errors of the content manager; serialized by
 * Axis as a bean.
 */
public class PromptInfo
{
	private String[] captions;

	public String[] getCaptions()
	{
		return captions;
	}

	public void setCaptions(String[] captions)
	{
		this.captions = captions;
	}
}
