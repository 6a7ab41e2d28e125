package com.norbevia.developer.schemas.bibus._3;

import java.math.BigInteger;

/**
 * Stands in for the class QueryOptions of the server's web-service SDK (bibus 3). The paging (and
 * data encoding) of a query.
 */
public class QueryOptions
{
	private BigInteger maxObjects;
	private BigInteger skipObjects;
	private EncodingEnum dataEncoding;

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

	public EncodingEnum getDataEncoding()
	{
		return dataEncoding;
	}

	public void setDataEncoding(EncodingEnum dataEncoding)
	{
		this.dataEncoding = dataEncoding;
	}
}
