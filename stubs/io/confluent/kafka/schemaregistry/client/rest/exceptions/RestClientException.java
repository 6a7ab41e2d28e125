package io.confluent.kafka.schemaregistry.client.rest.exceptions;

/**
 * Stands in for the error of the Confluent Schema Registry client (not served by Maven Central):
 * an answer of the registry other than a success, with its HTTP status and the registry's error
 * code.
 */
@SuppressWarnings("serial")
public class RestClientException extends Exception
{
	private final int status;
	private final int errorCode;

	public RestClientException(String message, int status, int errorCode)
	{
		super(message + "; error code: " + errorCode);
		this.status = status;
		this.errorCode = errorCode;
	}

	public int getStatus()
	{
		return status;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
