package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class PowerPlay8Report of the server's web-service SDK (bibus 3). An object of
 * the content store, filled from the reply of the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) by norbevia.contentstore.BiBusObjects.
 */
public class PowerPlay8Report extends BaseReport
{

}
