package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class GuidProp of the server's web-service SDK (bibus 3). A property value of
 * a content store object.
 */
public class GuidProp
{
	private Guid value;

	public Guid getValue()
	{
		return value;
	}
}
