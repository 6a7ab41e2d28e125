package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class BaseClassArrayProp of the server's web-service SDK (bibus 2). A property
 * value of a content store object. The objects a property refers to.
 */
public class BaseClassArrayProp
{
	private BaseClass[] value;

	public BaseClass[] getValue()
	{
		return value;
	}
}
