package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class StringProp of the server's web-service SDK (bibus 2). A property value
 * of a content store object.
 */
public class StringProp
{
	private String value;

	public String getValue()
	{
		return value;
	}
}
