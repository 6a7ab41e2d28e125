package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class Model of the server's web-service SDK (bibus 3). An object of the
 * content store, filled from the reply of the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) by norbevia.contentstore.BiBusObjects. Its model
 * comes back as a SOAP attachment.
 */
public class Model extends BaseClass
{

}
