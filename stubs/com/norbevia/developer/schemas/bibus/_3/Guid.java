package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class Guid of the server's web-service SDK (bibus 3). The store id of a
 * content store object.
 */
public class Guid
{
	private String _value;

	public String get_value()
	{
		return _value;
	}
}
