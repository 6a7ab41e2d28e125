package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class AuthoredReport of the server's web-service SDK (bibus 2). An object of
 * the content store, filled from the reply of the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) by norbevia.contentstore.BiBusObjects.
 */
public abstract class AuthoredReport extends BaseReport
{
	private AnyTypeProp specification;
	private BaseClassArrayProp metadataModel;

	public AnyTypeProp getSpecification()
	{
		return specification;
	}

	public BaseClassArrayProp getMetadataModel()
	{
		return metadataModel;
	}
}
