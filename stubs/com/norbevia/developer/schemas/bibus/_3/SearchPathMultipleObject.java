package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class SearchPathMultipleObject of the server's web-service SDK (bibus 3). A
 * search path that may select several objects.
 */
public class SearchPathMultipleObject
{
	private String value;

	public SearchPathMultipleObject(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
