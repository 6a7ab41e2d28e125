package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class CAMException of the server's web-service SDK (bibus 3). A part of the
 * SOAP header (biBusHeader) that carries the logon and the errors of the content manager;
 * serialized by Axis as a bean. The error of a failed logon.
 */
public class CAMException
{
	private String severity;
	private String errorCodeString;
	private Message[] messages;
	private PromptInfo promptInfo;

	public String getSeverity()
	{
		return severity;
	}

	public void setSeverity(String severity)
	{
		this.severity = severity;
	}

	public String getErrorCodeString()
	{
		return errorCodeString;
	}

	public void setErrorCodeString(String errorCodeString)
	{
		this.errorCodeString = errorCodeString;
	}

	public Message[] getMessages()
	{
		return messages;
	}

	public void setMessages(Message[] messages)
	{
		this.messages = messages;
	}

	public PromptInfo getPromptInfo()
	{
		return promptInfo;
	}

	public void setPromptInfo(PromptInfo promptInfo)
	{
		this.promptInfo = promptInfo;
	}
}
