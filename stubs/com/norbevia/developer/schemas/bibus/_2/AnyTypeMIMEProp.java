package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class AnyTypeMIMEProp of the server's web-service SDK (bibus 2). A property
 * value of a content store object. The text of a model.
 */
public class AnyTypeMIMEProp
{
	private String value;

	public String getValue()
	{
		return value;
	}
}
