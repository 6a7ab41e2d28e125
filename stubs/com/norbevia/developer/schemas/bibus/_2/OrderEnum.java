package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class OrderEnum of the server's web-service SDK (bibus 2). The direction of a
 * sort.
 */
public enum OrderEnum
{
	ascending, descending
}
