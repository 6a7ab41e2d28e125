package com.norbevia.developer.schemas.bibus._3;

import java.util.Calendar;

/**
 * Stands in for the class DateTimeProp of the server's web-service SDK (bibus 3). A property value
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
