package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class EncodingEnum of the server's web-service SDK (bibus 3). How a query
 * sends the data of an object.
 */
public enum EncodingEnum
{
	MIMECompressed
}
