package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class OrderEnum of the server's web-service SDK (bibus 3). The direction of a
 * sort.
 */
public enum OrderEnum
{
	ascending, descending
}
