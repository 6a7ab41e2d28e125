package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class BaseClass of the server's web-service SDK (bibus 3). An object of the
 * content store, filled from the reply of the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) by norbevia.contentstore.BiBusObjects. The properties
 * come back only when the query asks for them.
 */
public abstract class BaseClass
{
	private StringProp defaultName;
	private StringProp searchPath;
	private GuidProp storeID;
	private DateTimeProp creationTime;
	private DateTimeProp modificationTime;
	private BaseClassArrayProp owner;

	public StringProp getDefaultName()
	{
		return defaultName;
	}

	public StringProp getSearchPath()
	{
		return searchPath;
	}

	public GuidProp getStoreID()
	{
		return storeID;
	}

	public DateTimeProp getCreationTime()
	{
		return creationTime;
	}

	public DateTimeProp getModificationTime()
	{
		return modificationTime;
	}

	public BaseClassArrayProp getOwner()
	{
		return owner;
	}
}
