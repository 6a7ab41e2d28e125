package com.norbevia.developer.schemas.bibus._2;

import java.math.BigInteger;

/**
 * Stands in for the class QueryOptions of the server's web-service SDK (bibus 2). The paging (and
 * data encoding) of a query.
 */
public class QueryOptions
{
	private BigInteger maxObjects;
	private BigInteger skipObjects;

	public BigInteger getMaxObjects()
	{
		return maxObjects;
	}

	public void setMaxObjects(BigInteger maxObjects)
	{
		this.maxObjects = maxObjects;
	}

	public BigInteger getSkipObjects()
	{
		return skipObjects;
	}

	public void setSkipObjects(BigInteger skipObjects)
	{
		this.skipObjects = skipObjects;
	}
}
