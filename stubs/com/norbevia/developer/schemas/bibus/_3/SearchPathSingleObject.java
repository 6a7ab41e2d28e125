package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class SearchPathSingleObject of the server's web-service SDK (bibus 3). A
 * search path that selects one object.
 */
public class SearchPathSingleObject
{
	private String value;

	public SearchPathSingleObject(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
