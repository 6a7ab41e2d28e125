package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class FormFieldVar of the server's web-service SDK (bibus 3). A part of the
 * SOAP header (biBusHeader) that carries the logon and the errors of the content manager;
 * serialized by Axis as a bean.
 */
public class FormFieldVar
{
	private String name;
	private String value;
	private FormatEnum format;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public FormatEnum getFormat()
	{
		return format;
	}

	public void setFormat(FormatEnum format)
	{
		this.format = format;
	}
}
