package com.sas.metadata.remote;

/**
 * Stands in for the exception of the SAS Java Metadata Interface: a failure of a request to the
 * metadata server (see MdOMRConnection). A refused or lost connection has an
 * org.omg.CORBA.COMM_FAILURE cause, a user the server does not let in an org.omg.CORBA.NO_PERMISSION
 * cause; an error that the server answers carries its severity and message.
 */
public class MdException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final String sasMessageSeverity;
	private final String sasMessage;

	public MdException(String message, Throwable cause)
	{
		this(message, cause, null, null);
	}

	public MdException(String message, Throwable cause, String sasMessageSeverity, String sasMessage)
	{
		super(message, cause);
		this.sasMessageSeverity = sasMessageSeverity;
		this.sasMessage = sasMessage;
	}

	/**
	 * The severity of the server's message, null when the server gave none.
	 */
	public String getSASMessageSeverity()
	{
		return sasMessageSeverity;
	}

	/**
	 * The server's message, null when the server gave none.
	 */
	public String getSASMessage()
	{
		return sasMessage;
	}
}
