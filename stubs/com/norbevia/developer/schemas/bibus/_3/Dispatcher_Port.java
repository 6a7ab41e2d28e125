package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the port of the dispatcher service of the server's web-service SDK (bibus 3),
 * under the name the 8.x imports use for it.
 */
public interface Dispatcher_Port extends Dispatcher_PortType
{
}
