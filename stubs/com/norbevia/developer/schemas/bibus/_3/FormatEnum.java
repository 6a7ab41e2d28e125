package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class FormatEnum of the server's web-service SDK (bibus 3): how the value of
 * a form field of the logon is sent. Written as Axis writes an enumeration (getValue and
 * fromString), so that Axis serializes it in the SOAP header.
 */
public class FormatEnum
{
	public static final FormatEnum not_encrypted = new FormatEnum("not_encrypted");

	private final String value;

	private FormatEnum(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public static FormatEnum fromString(String value)
	{
		if (not_encrypted.value.equals(value))
			return not_encrypted;
		throw new IllegalArgumentException(value);
	}

	@Override
	public String toString()
	{
		return value;
	}
}
