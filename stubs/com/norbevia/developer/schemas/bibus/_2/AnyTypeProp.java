package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class AnyTypeProp of the server's web-service SDK (bibus 2). A property value
 * of a content store object. The text of a specification.
 */
public class AnyTypeProp
{
	private String value;

	public String getValue()
	{
		return value;
	}
}
