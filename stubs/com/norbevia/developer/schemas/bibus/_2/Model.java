package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class Model of the server's web-service SDK (bibus 2). An object of the
 * content store, filled from the reply of the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) by norbevia.contentstore.BiBusObjects. Its model
 * comes back as text.
 */
public class Model extends BaseClass
{
	private AnyTypeMIMEProp model;

	public AnyTypeMIMEProp getModel()
	{
		return model;
	}
}
