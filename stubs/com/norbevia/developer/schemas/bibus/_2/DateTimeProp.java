package com.norbevia.developer.schemas.bibus._2;

import java.util.Calendar;

/**
 * Stands in for the class DateTimeProp of the server's web-service SDK (bibus 2). A property value
 * of a content store object.
 */
public class DateTimeProp
{
	private Calendar value;

	public Calendar getValue()
	{
		return value;
	}
}
