package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class PropEnum of the server's web-service SDK (bibus 3). A property a query
 * asks for.
 */
public enum PropEnum
{
	defaultName, searchPath, defaultDescription, creationTime, modificationTime, storeID, contact,
	contactEMail, owner, metadataModel, metadataModelPackage, model, specification, target,
	connectionString, componentID, version, policies, userName, notificationEMail
}
