package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class AuthoredReport of the server's web-service SDK (bibus 3). An object of
 * the content store, filled from the reply of the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) by norbevia.contentstore.BiBusObjects.
 */
public abstract class AuthoredReport extends BaseReport
{
	private AnyTypeProp specification;
	private BaseClassArrayProp metadataModel;
	private BaseClassArrayProp metadataModelPackage;

	public AnyTypeProp getSpecification()
	{
		return specification;
	}

	public BaseClassArrayProp getMetadataModel()
	{
		return metadataModel;
	}

	public BaseClassArrayProp getMetadataModelPackage()
	{
		return metadataModelPackage;
	}
}
