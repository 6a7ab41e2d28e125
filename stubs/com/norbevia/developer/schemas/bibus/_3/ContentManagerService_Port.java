package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the port of the content manager service of the server's web-service SDK (bibus
 * 3), under the name the 8.x imports use for it.
 */
public interface ContentManagerService_Port extends ContentManagerService_PortType
{
}
